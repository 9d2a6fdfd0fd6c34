/*
 * Reads and writes a 27-slot item list stored in an item stack's container component.
 */
package tech.jalledor.redstonehopper.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

public final class ItemFilterStorage {
    public static final int SIZE = 27;

    private ItemFilterStorage() {
    }

    public static NonNullList<ItemStack> getItems(ItemStack filterStack) {
        // Pre-sizing to SIZE empty slots gives callers a list of fixed length even when the stack
        // has no stored contents.
        NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.EMPTY);
        ItemContainerContents contents = filterStack.getOrDefault(
                DataComponents.CONTAINER,
                ItemContainerContents.EMPTY
        );
        contents.copyInto(items);
        return items;
    }

    public static void setItems(ItemStack filterStack, NonNullList<ItemStack> items) {
        // Copying each stack keeps later edits to the caller's list from changing the stored
        // component.
        List<ItemStack> copied = new ArrayList<>(SIZE);
        for (ItemStack stack : items) {
            copied.add(stack.copy());
        }
        filterStack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(copied));
    }
}
