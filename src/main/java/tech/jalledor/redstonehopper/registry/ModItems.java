/*
 * Registers the item filter and the redstone hopper minecart as items, and lists both in the
 * redstone blocks creative tab. Both fields are registered during static initialization, so
 * calling initialize also causes that registration to happen before the tab listener is added.
 */
package tech.jalledor.redstonehopper.registry;

import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;

import tech.jalledor.redstonehopper.RedstoneHopperIds;
import tech.jalledor.redstonehopper.item.ItemFilterItem;
import tech.jalledor.redstonehopper.item.RedstoneHopperMinecartItem;

public final class ModItems {
    public static final Item ITEM_FILTER = register("item_filter",
            key -> new ItemFilterItem(new Item.Properties().setId(key).stacksTo(1)));

    public static final Item REDSTONE_HOPPER_MINECART = register("redstone_hopper_minecart",
            key -> new RedstoneHopperMinecartItem(new Item.Properties().setId(key).stacksTo(1)));

    private ModItems() {
    }

    /**
     * The key is built once and passed to the factory, so the id set on Item.Properties matches
     * the key the item is registered under.
     */
    private static Item register(String name, Function<ResourceKey<Item>, Item> factory) {
        var key = ResourceKey.create(Registries.ITEM, RedstoneHopperIds.id(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(key));
    }

    public static void initialize() {
        // The Fabric event adds entries to the tab's output each time it is built, in the order
        // accepted here: filter first, then the minecart.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.REDSTONE_BLOCKS).register(entries -> {
            entries.accept(ITEM_FILTER);
            entries.accept(REDSTONE_HOPPER_MINECART);
        });
    }
}
