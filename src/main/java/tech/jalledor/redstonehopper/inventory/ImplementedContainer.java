/*
 * Serves every Container operation from the one list that getItems returns, so an implementor
 * supplies only that list and setChanged. setItem and clearContent always call setChanged,
 * removeItem calls it only when it took something, and removeItemNoUpdate never does.
 */
package tech.jalledor.redstonehopper.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * A container served from the list that getItems returns.
 */
public interface ImplementedContainer extends Container {
    /**
     * Must return the same live list on each call, since the defaults write into it and changes to
     * a copy would be lost.
     */
    NonNullList<ItemStack> getItems();

    @Override
    default int getContainerSize() {
        return getItems().size();
    }

    @Override
    default boolean isEmpty() {
        return getItems().stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    default ItemStack getItem(int slot) {
        return getItems().get(slot);
    }

    @Override
    default ItemStack removeItem(int slot, int count) {
        ItemStack result = ContainerHelper.removeItem(getItems(), slot, count);
        // An empty result means nothing was taken, so nothing is marked changed.
        if (!result.isEmpty()) {
            setChanged();
        }
        return result;
    }

    @Override
    default ItemStack removeItemNoUpdate(int slot) {
        return ContainerHelper.takeItem(getItems(), slot);
    }

    @Override
    default void setItem(int slot, ItemStack stack) {
        getItems().set(slot, stack);
        // Trimming happens after storing, which works because the stack object now in the list is
        // the one being trimmed.
        stack.limitSize(getMaxStackSize(stack));
        setChanged();
    }

    @Override
    default void clearContent() {
        getItems().clear();
        setChanged();
    }

    @Override
    default boolean stillValid(Player player) {
        // There is no distance or ownership check, so any player stays valid.
        return true;
    }
}
