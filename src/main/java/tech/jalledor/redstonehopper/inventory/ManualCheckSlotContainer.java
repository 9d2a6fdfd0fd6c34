/*
 * Declares read, set, remove-by-amount and take operations for a single check-slot item.
 */
package tech.jalledor.redstonehopper.inventory;

import net.minecraft.world.item.ItemStack;

public interface ManualCheckSlotContainer {
    ItemStack redstonehopper$getCheckSlotItem();

    void redstonehopper$setCheckSlotItem(ItemStack stack);

    ItemStack redstonehopper$removeCheckSlotItem(int amount);

    ItemStack redstonehopper$takeCheckSlotItemNoUpdate();
}
