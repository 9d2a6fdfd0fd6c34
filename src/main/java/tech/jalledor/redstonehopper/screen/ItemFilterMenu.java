package tech.jalledor.redstonehopper.screen;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import tech.jalledor.redstonehopper.inventory.ItemFilterContainer;
import tech.jalledor.redstonehopper.registry.ModItems;
import tech.jalledor.redstonehopper.registry.ModMenuTypes;
import tech.jalledor.redstonehopper.util.ItemFilterStorage;

/**
 * Menu of an item filter: 27 filter slots in three rows (menu slots 0 to 26), then the player's
 * inventory.
 */
public class ItemFilterMenu extends AbstractContainerMenu {
    private final ItemFilterContainer container;

    /**
     * The client's menu, over a filter stack of its own that the server's slots fill.
     */
    public ItemFilterMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new ItemFilterContainer(new ItemStack(ModItems.ITEM_FILTER)));
    }

    public ItemFilterMenu(int containerId, Inventory inventory, ItemFilterContainer container) {
        super(ModMenuTypes.ITEM_FILTER, containerId);
        this.container = container;
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(container, row * 9 + column, 8 + column * 18, 18 + row * 18));
            }
        }
        addStandardInventorySlots(inventory, 8, 84);
    }

    /**
     * Shift-click moves between the filter slots and the player's inventory.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack stack = slots.get(index).getItem();
        ItemStack original = stack.copy();
        boolean moved = index < ItemFilterStorage.SIZE
                ? moveItemStackTo(stack, ItemFilterStorage.SIZE, slots.size(), true)
                : moveItemStackTo(stack, 0, ItemFilterStorage.SIZE, false);
        if (!moved) {
            return ItemStack.EMPTY;
        }
        slots.get(index).set(stack.isEmpty() ? ItemStack.EMPTY : stack);
        return original;
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }

    /**
     * Closing writes what the slots hold back to the filter stack.
     */
    @Override
    public void removed(Player player) {
        super.removed(player);
        container.stopOpen(player);
    }
}
