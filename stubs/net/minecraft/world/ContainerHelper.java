// Stand-in for Minecraft's ContainerHelper: saves stacks as copies.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
    private ContainerHelper() {
    }

    public static ItemStack removeItem(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && amount > 0 ? items.get(slot).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    /**
     * Every slot is stored by position as a copy here, empty ones included, while the game saves
     * only non-empty stacks tagged with their slot.
     */
    public static void saveAllItems(ValueOutput output, List<ItemStack> items) {
        List<ItemStack> copies = new ArrayList<>();
        items.forEach(stack -> copies.add(stack.copy()));
        ((CompoundTag) output).put("Items", copies);
    }

    public static void loadAllItems(ValueInput input, List<ItemStack> items) {
        if (((CompoundTag) input).get("Items") instanceof List<?> saved) {
            for (int i = 0; i < Math.min(saved.size(), items.size()); i++) {
                if (saved.get(i) instanceof ItemStack stack && !stack.isEmpty()) {
                    items.set(i, stack.copy());
                }
            }
        }
    }
}
