/*
 * Wraps an item stack as a container: the stack's stored filter contents are loaded once into a
 * list, which callers edit directly. Edits reach the stack only when setChanged or stopOpen writes
 * the whole list back through ItemFilterStorage.
 */
package tech.jalledor.redstonehopper.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import tech.jalledor.redstonehopper.util.ItemFilterStorage;

public class ItemFilterContainer implements ImplementedContainer {
    private final ItemStack backingStack;
    private final NonNullList<ItemStack> items;

    public ItemFilterContainer(ItemStack backingStack) {
        this.backingStack = backingStack;
        this.items = ItemFilterStorage.getItems(backingStack);
    }

    @Override
    public NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    public void setChanged() {
        // Replaces the stack's stored contents with copies of every slot, so it must run after
        // edits or they are lost.
        ItemFilterStorage.setItems(this.backingStack, this.items);
    }

    public void stopOpen(Player player) {
        this.setChanged();
    }
}
