/*
 * Decides whether an item passes a filter by item type alone, with the filter being either a
 * single stack or an item filter holding stored entries.
 */
package tech.jalledor.redstonehopper.util;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

import tech.jalledor.redstonehopper.registry.ModItems;

public final class FilterLogic {
    private FilterLogic() {
    }

    public static boolean passes(ItemStack candidate, ItemStack filterStack, boolean allowMode) {
        // An empty candidate or empty filter passes in both modes.
        if (candidate.isEmpty() || filterStack.isEmpty()) {
            return true;
        }

        boolean matches;
        if (filterStack.is(ModItems.ITEM_FILTER)) {
            NonNullList<ItemStack> entries = ItemFilterStorage.getItems(filterStack);
            // Empty entries never match, so a filter with no stored items passes nothing in allow
            // mode and everything in deny mode.
            matches = entries.stream().anyMatch(entry -> sameItemOnly(candidate, entry));
        } else {
            matches = sameItemOnly(candidate, filterStack);
        }

        // Deny mode inverts the match, for example a stone candidate against a stone filter
        // returns false.
        return allowMode ? matches : !matches;
    }


    /**
     * Compares item type only.
     *
     * Name, lore and other components are ignored.
     */
    public static boolean sameItemOnly(ItemStack a, ItemStack b) {
        return !a.isEmpty() && !b.isEmpty() && a.getItem() == b.getItem();
    }
}
