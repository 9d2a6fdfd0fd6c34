package tech.jalledor.redstonehopper.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseRailBlock;

import tech.jalledor.redstonehopper.entity.RedstoneHopperMinecart;

/**
 * Places a redstone hopper minecart on the rail it is used on; on any other block it does nothing.
 */
public class RedstoneHopperMinecartItem extends Item {
    public RedstoneHopperMinecartItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        if (!BaseRailBlock.isRail(level.getBlockState(pos))) {
            return InteractionResult.FAIL;
        }
        if (!level.isClientSide()) {
            // The cart stands centred on the rail, a sixteenth above the block's floor.
            level.addFreshEntity(new RedstoneHopperMinecart(level, pos.getX() + 0.5, pos.getY() + 0.0625, pos.getZ() + 0.5));
        }
        context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
