// Stand-in for the game's model layers: a layer is only a name.
package net.minecraft.client.model.geom;

public final class ModelLayers {
    public static final String MINECART = "minecart";

    private ModelLayers() {
    }
}
