/*
 * Registers the redstone hopper's block entity type under the id redstone_hopper, valid only for
 * ModBlocks.REDSTONE_HOPPER. Reading ModBlocks here runs that class's registrations first if they
 * have not run yet.
 */
package tech.jalledor.redstonehopper.registry;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;

import tech.jalledor.redstonehopper.RedstoneHopperIds;
import tech.jalledor.redstonehopper.block.entity.RedstoneHopperBlockEntity;

public final class ModBlockEntities {
    /**
     * RedstoneHopperBlock.getTicker compares against this exact instance, so the ticker exists
     * only for the registered type.
     */
    public static final BlockEntityType<RedstoneHopperBlockEntity> REDSTONE_HOPPER = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE,
            RedstoneHopperIds.id("redstone_hopper"),
            new BlockEntityType<>(RedstoneHopperBlockEntity::new, Set.of(ModBlocks.REDSTONE_HOPPER))
    );

    private ModBlockEntities() {
    }

    /**
     * Empty on purpose: calling it forces static initialisation, which registers the type.
     */
    public static void initialize() {
    }
}
