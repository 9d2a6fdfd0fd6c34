/*
 * Makes a hopper block whose block entity is a RedstoneHopperBlockEntity. On the server its ticks
 * run that entity's static tick, and a right-click opens the entity itself as the menu. Placement,
 * facing and the enabled state all come from the inherited hopper block.
 */
package tech.jalledor.redstonehopper.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import tech.jalledor.redstonehopper.block.entity.RedstoneHopperBlockEntity;
import tech.jalledor.redstonehopper.registry.ModBlockEntities;

/**
 * The game's hopper block with RedstoneHopperBlockEntity in place of the game's hopper entity.
 */
public class RedstoneHopperBlock extends HopperBlock {
    public RedstoneHopperBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The game calls this for each placed block, and the new entity takes this position and
        // state.
        return new RedstoneHopperBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Only the server moves items.
        return level.isClientSide() || type != ModBlockEntities.REDSTONE_HOPPER
                ? null
                : (tickLevel, pos, tickState, hopper) -> RedstoneHopperBlockEntity.tick(tickLevel, pos, tickState, (RedstoneHopperBlockEntity) hopper);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player) {
        // The block entity is the menu provider.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof RedstoneHopperBlockEntity hopper) {
            player.openMenu(hopper);
        }
        // Returns SUCCESS on both sides, even when no menu opens because the entity at pos is
        // missing or of another class.
        return InteractionResult.SUCCESS;
    }
}
