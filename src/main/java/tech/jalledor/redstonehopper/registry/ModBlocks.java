/*
 * Registers the redstone hopper block and its block item under one id when the class is first
 * used. initialize then adds that item to the redstone blocks creative tab.
 */
package tech.jalledor.redstonehopper.registry;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

import tech.jalledor.redstonehopper.RedstoneHopperIds;
import tech.jalledor.redstonehopper.block.RedstoneHopperBlock;

public final class ModBlocks {
    /**
     * Must stay above the fields that read it. Static fields initialise in textual order, so a
     * later declaration would still be null during registration.
     */
    private static final ResourceKey<Block> REDSTONE_HOPPER_KEY = ResourceKey.create(Registries.BLOCK, RedstoneHopperIds.id("redstone_hopper"));

    public static final Block REDSTONE_HOPPER = Registry.register(BuiltInRegistries.BLOCK, REDSTONE_HOPPER_KEY,
            new RedstoneHopperBlock(Block.Properties.of().setId(REDSTONE_HOPPER_KEY)));

    /**
     * Reuses the block key's location, so the item and the block share one id.
     */
    private static final ResourceKey<Item> REDSTONE_HOPPER_ITEM_KEY = ResourceKey.create(Registries.ITEM, REDSTONE_HOPPER_KEY.location());

    public static final Item REDSTONE_HOPPER_ITEM = Registry.register(BuiltInRegistries.ITEM, REDSTONE_HOPPER_ITEM_KEY,
            new BlockItem(REDSTONE_HOPPER, new Item.Properties().setId(REDSTONE_HOPPER_ITEM_KEY)));

    private ModBlocks() {
    }

    public static void initialize() {
        // Only registers a listener, so the item appears whenever the tab's contents are built.
        // Calling this also forces the registrations above.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.REDSTONE_BLOCKS).register(entries -> entries.accept(REDSTONE_HOPPER_ITEM));
    }
}
