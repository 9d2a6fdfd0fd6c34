// Stand-in for the game's EntityRendererProvider: makes a renderer; nothing is rendered.
package net.minecraft.client.renderer.entity;

public interface EntityRendererProvider {
    Object create(Context context);

    class Context {
    }
}
