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
    private static final ResourceKey<Block> REDSTONE_HOPPER_KEY = ResourceKey.create(Registries.BLOCK, RedstoneHopperIds.id("redstone_hopper"));

    public static final Block REDSTONE_HOPPER = Registry.register(BuiltInRegistries.BLOCK, REDSTONE_HOPPER_KEY,
            new RedstoneHopperBlock(Block.Properties.of().setId(REDSTONE_HOPPER_KEY)));

    public static final Item REDSTONE_HOPPER_ITEM = registerItem(REDSTONE_HOPPER);

    private ModBlocks() {
    }

    private static Item registerItem(Block block) {
        var key = ResourceKey.create(Registries.ITEM, REDSTONE_HOPPER_KEY.location());
        return Registry.register(BuiltInRegistries.ITEM, key, new BlockItem(block, new Item.Properties().setId(key)));
    }

    public static void initialize() {
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.REDSTONE_BLOCKS).register(entries -> entries.accept(REDSTONE_HOPPER_ITEM));
    }
}
