/*
 * Builds resource identifiers in this mod's namespace from a path.
 */
package tech.jalledor.redstonehopper;

import net.minecraft.resources.Identifier;

public final class RedstoneHopperIds {
    private RedstoneHopperIds() {
    }

    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(RedstoneHopperMod.MOD_ID, path);
    }
}
