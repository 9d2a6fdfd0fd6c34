// Stand-in for the game's render pipelines: nothing is rendered, so a pipeline is only a name.
package net.minecraft.client.renderer;

public final class RenderPipelines {
    public static final String GUI_TEXTURED = "gui_textured";

    private RenderPipelines() {
    }
}
