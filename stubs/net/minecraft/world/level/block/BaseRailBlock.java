// Stand-in for Minecraft's rails: a rail block, powered or not.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class BaseRailBlock extends Block {
    /**
     * Minecraft gives only powered and activator rails this property.
     */
    public static final Property<Boolean> POWERED = new Property<>("powered");

    public BaseRailBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(POWERED, false));
    }

    public static boolean isRail(BlockState state) {
        return state.getBlock() instanceof BaseRailBlock;
    }
}
