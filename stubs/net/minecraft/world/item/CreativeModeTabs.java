// Stand-in for Minecraft's CreativeModeTabs: a tab is named by its id.
package net.minecraft.world.item;

public final class CreativeModeTabs {
    public static final String REDSTONE_BLOCKS = "redstone_blocks";

    private CreativeModeTabs() {
    }
}
