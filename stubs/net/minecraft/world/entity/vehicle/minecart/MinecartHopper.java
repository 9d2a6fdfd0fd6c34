// Stand-in for Minecraft's MinecartHopper: only the activator-rail call of the cart's movement.
package net.minecraft.world.entity.vehicle.minecart;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseRailBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class MinecartHopper extends Entity implements Container {
    protected MinecartHopper(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public void tick() {
        BlockPos pos = BlockPos.containing(getX(), getY(), getZ());
        BlockState state = level().getBlockState(pos);
        if (state.getBlock() == Blocks.ACTIVATOR_RAIL) {
            activateMinecart(pos.getX(), pos.getY(), pos.getZ(), state.getValue(BaseRailBlock.POWERED));
        }
    }

    /**
     * This is empty in the stub. Minecraft's hopper cart turns itself off on a powered rail and on
     * when the rail is unpowered.
     */
    public void activateMinecart(int x, int y, int z, boolean powered) {
    }

    public abstract BlockState getDefaultDisplayBlockState();

    public abstract int getDefaultDisplayOffset();

    protected abstract Item getDropItem();

    public abstract ItemStack getPickResult();
}
