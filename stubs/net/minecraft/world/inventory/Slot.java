// Stand-in for Minecraft's Slot, with a player's placing of a stack.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container container;
    private final int slot;

    /**
     * x and y are dropped in this stub. Minecraft's Slot keeps them as fields that the screen
     * uses.
     */
    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public ItemStack getItem() {
        return container.getItem(slot);
    }

    public boolean hasItem() {
        return !getItem().isEmpty();
    }

    public void set(ItemStack stack) {
        container.setItem(slot, stack);
        setChanged();
    }

    public void setChanged() {
        container.setChanged();
    }

    public ItemStack remove(int amount) {
        return container.removeItem(slot, amount);
    }

    public boolean mayPlace(ItemStack stack) {
        return true;
    }

    public int getMaxStackSize() {
        return container.getMaxStackSize();
    }

    public int getMaxStackSize(ItemStack stack) {
        return Math.min(getMaxStackSize(), stack.getMaxStackSize());
    }

    // The player places the given stack here; what does not fit stays in it.
    public ItemStack safeInsert(ItemStack stack) {
        ItemStack current = getItem();
        int amount = Math.min(stack.getCount(), getMaxStackSize(stack) - current.getCount());
        if (amount > 0 && mayPlace(stack) && (current.isEmpty() || ItemStack.isSameItemSameComponents(current, stack))) {
            ItemStack placed = stack.split(amount);
            placed.grow(current.getCount());
            set(placed);
        }
        return stack;
    }
}
