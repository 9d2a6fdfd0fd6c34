// Stand-in for Minecraft's HopperBlock: its state properties only.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class HopperBlock extends Block implements EntityBlock {
    public static final Property<Boolean> ENABLED = new Property<>("enabled");
    public static final Property<Direction> FACING = new Property<>("facing");

    protected HopperBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(FACING, Direction.DOWN).setValue(ENABLED, true));
    }
}
