// Stand-in for Minecraft's FeatureFlagSet: no experimental features exist here.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
    public static FeatureFlagSet of() {
        return new FeatureFlagSet();
    }
}
