// Stand-in for the game's MinecartRenderer: draws nothing.
package net.minecraft.client.renderer.entity;

public class MinecartRenderer {
    public MinecartRenderer(EntityRendererProvider.Context context, String layer) {
    }
}
