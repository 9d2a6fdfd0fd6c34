/*
 * Registers the menu types for the redstone hopper screen and the item filter screen, each built
 * from its menu constructor. Registration happens in static field initializers, so the empty
 * initialize method exists only to force class loading at startup.
 */
package tech.jalledor.redstonehopper.registry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import tech.jalledor.redstonehopper.RedstoneHopperIds;
import tech.jalledor.redstonehopper.screen.ItemFilterMenu;
import tech.jalledor.redstonehopper.screen.RedstoneHopperMenu;

public final class ModMenuTypes {
    public static final MenuType<RedstoneHopperMenu> REDSTONE_HOPPER = register(
            "redstone_hopper",
            RedstoneHopperMenu::new
    );

    public static final MenuType<ItemFilterMenu> ITEM_FILTER = register(
            "item_filter",
            ItemFilterMenu::new
    );

    private ModMenuTypes() {
    }

    /**
     * Each menu type is given an empty feature flag set, and the registry id comes from
     * RedstoneHopperIds.
     */
    private static <T extends AbstractContainerMenu> MenuType<T> register(String name, MenuType.MenuSupplier<T> constructor) {
        return Registry.register(
                BuiltInRegistries.MENU,
                RedstoneHopperIds.id(name),
                new MenuType<>(constructor, FeatureFlagSet.of())
        );
    }

    public static void initialize() {
    }
}
