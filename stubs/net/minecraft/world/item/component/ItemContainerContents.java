// Stand-in for Minecraft's ItemContainerContents: the stacks kept on an item.
package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public record ItemContainerContents(List<ItemStack> items) {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());

    public static ItemContainerContents fromItems(List<ItemStack> items) {
        return new ItemContainerContents(List.copyOf(items));
    }

    public void copyInto(NonNullList<ItemStack> list) {
        // Slots beyond the stored stacks keep their items here; Minecraft empties them.
        for (int i = 0; i < Math.min(items.size(), list.size()); i++) {
            list.set(i, items.get(i).copy());
        }
    }
}
