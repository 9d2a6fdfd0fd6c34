// Stand-in for Minecraft's Blocks: the few that test worlds need.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block(Block.Properties.of());
    public static final Block CHEST = new ChestBlock(Block.Properties.of());
    public static final Block RAIL = new BaseRailBlock(Block.Properties.of());
    public static final Block ACTIVATOR_RAIL = new BaseRailBlock(Block.Properties.of());

    private Blocks() {
    }
}
