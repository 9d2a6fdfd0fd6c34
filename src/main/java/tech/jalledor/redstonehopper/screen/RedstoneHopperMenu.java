package tech.jalledor.redstonehopper.screen;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import tech.jalledor.redstonehopper.block.entity.RedstoneHopperBlockEntity;
import tech.jalledor.redstonehopper.inventory.ManualCheckSlotContainer;
import tech.jalledor.redstonehopper.registry.ModBlocks;
import tech.jalledor.redstonehopper.registry.ModMenuTypes;

/**
 * Menu of a redstone hopper block or cart: the check slot (menu slot 0), the transfer slot (menu
 * slot 1) and the player's inventory (menu slots 2 to 37). Data index 0 holds the allow mode.
 */
public class RedstoneHopperMenu extends AbstractContainerMenu {
    private static final int PLAYER_SLOTS_START = 2;

    private final Container container;
    private final ContainerData data;

    /**
     * The client's menu, over a hopper of its own that the server's slots and data fill.
     */
    public RedstoneHopperMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new RedstoneHopperBlockEntity(new BlockPos(0, 0, 0), ModBlocks.REDSTONE_HOPPER.defaultBlockState()));
    }

    private RedstoneHopperMenu(int containerId, Inventory inventory, RedstoneHopperBlockEntity hopper) {
        this(containerId, inventory, hopper, hopper);
    }

    public <C extends Container & ManualCheckSlotContainer> RedstoneHopperMenu(int containerId, Inventory inventory, C container, ContainerData data) {
        super(ModMenuTypes.REDSTONE_HOPPER, containerId);
        this.container = container;
        this.data = data;
        addSlot(new CheckSlot(container, 45, 49));
        addSlot(new Slot(container, 1, 117, 49) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return container.canPlaceItem(1, stack);
            }
        });
        addStandardInventorySlots(inventory, 8, 84);
        addDataSlots(data);
    }

    public boolean isAllowMode() {
        return data.get(0) != 0;
    }

    /**
     * Button 0 flips the mode.
     */
    @Override
    public boolean clickMenuButton(Player player, int id) {
        if (id != 0) {
            return false;
        }
        data.set(0, isAllowMode() ? 0 : 1);
        return true;
    }

    /**
     * Shift-click moves between the transfer slot and the player's inventory; the check slot is
     * left alone.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack stack = slots.get(index).getItem();
        ItemStack original = stack.copy();
        boolean moved = index == 1
                ? moveItemStackTo(stack, PLAYER_SLOTS_START, slots.size(), true)
                : index > 1 && moveItemStackTo(stack, 1, PLAYER_SLOTS_START, false);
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
     * Holds one item and reaches the container only through its check-slot methods, which the
     * container calls ignore.
     */
    private static class CheckSlot extends Slot {
        private final ManualCheckSlotContainer checkSlot;

        <C extends Container & ManualCheckSlotContainer> CheckSlot(C container, int x, int y) {
            super(container, 0, x, y);
            this.checkSlot = container;
        }

        @Override
        public ItemStack getItem() {
            return checkSlot.redstonehopper$getCheckSlotItem();
        }

        @Override
        public void set(ItemStack stack) {
            checkSlot.redstonehopper$setCheckSlotItem(stack);
        }

        @Override
        public ItemStack remove(int amount) {
            return checkSlot.redstonehopper$removeCheckSlotItem(amount);
        }

        @Override
        public int getMaxStackSize() {
            return 1;
        }
    }
}
