// Stand-in for the game's EntityRendererProvider: nothing is rendered.
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider {
    Object create(Context context);

    class Context {
    }
}
