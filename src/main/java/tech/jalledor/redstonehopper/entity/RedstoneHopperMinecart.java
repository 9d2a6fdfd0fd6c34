/*
 * A hopper minecart with two slots. Slot 0 holds a single sample item that, together with the
 * allow/deny flag, decides through FilterLogic which items may enter. Slot 1 holds the items
 * actually carried. On each server tick, unless an activator rail has disabled it, the cart pulls
 * from the container above and picks up nearby dropped items. Both moves are limited to items that
 * pass the filter and fit in slot 1. The generic container methods cannot take or set slot 0; only
 * the ManualCheckSlotContainer methods reach it. The cart also serves as its menu's ContainerData,
 * exposing the mode as index 0.
 */
package tech.jalledor.redstonehopper.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.minecart.MinecartHopper;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import tech.jalledor.redstonehopper.inventory.ManualCheckSlotContainer;
import tech.jalledor.redstonehopper.registry.ModBlocks;
import tech.jalledor.redstonehopper.registry.ModEntityTypes;
import tech.jalledor.redstonehopper.registry.ModItems;
import tech.jalledor.redstonehopper.screen.RedstoneHopperMenu;
import tech.jalledor.redstonehopper.util.FilterLogic;

/**
 * Minecart with hopper pull/pickup behaviour using a checked slot plus normal output slot.
 */
public class RedstoneHopperMinecart extends MinecartHopper implements WorldlyContainer, MenuProvider, ContainerData, ManualCheckSlotContainer {
    /**
     * Index 0 is the filter sample and index 1 is the transfer stack. The size must match
     * getContainerSize.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(2, ItemStack.EMPTY);
    /**
     * Saved as AllowMode and exposed to the menu as data index 0, where 1 means true.
     */
    private boolean allowMode = true;
    /**
     * Cleared while the cart is on a powered activator rail, and saved as Enabled.
     */
    private boolean enabled = true;

    public RedstoneHopperMinecart(EntityType<? extends RedstoneHopperMinecart> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Places a cart of the registered entity type at the given coordinates.
     */
    public RedstoneHopperMinecart(Level level, double x, double y, double z) {
        this(ModEntityTypes.REDSTONE_HOPPER_MINECART, level);
        setPos(x, y, z);
    }

    @Override
    public ItemStack redstonehopper$getCheckSlotItem() {
        // Returns the live stack in slot 0, not a copy.
        return items.get(0);
    }

    @Override
    public void redstonehopper$setCheckSlotItem(ItemStack stack) {
        // Copies the stack and trims the copy to one item, so the sample never holds more than one
        // item and the caller's stack is untouched. Passing a stack of 16 stores 1.
        ItemStack copy = stack.copy();
        if (!copy.isEmpty()) {
            copy.setCount(1);
        }
        items.set(0, copy);
        setChanged();
    }

    @Override
    public ItemStack redstonehopper$removeCheckSlotItem(int amount) {
        // Unlike removeItem, this path can take from slot 0.
        ItemStack result = ContainerHelper.removeItem(items, 0, amount);
        if (!result.isEmpty()) {
            setChanged();
        }
        return result;
    }

    @Override
    public ItemStack redstonehopper$takeCheckSlotItemNoUpdate() {
        return ContainerHelper.takeItem(items, 0);
    }

    public boolean isAllowMode() {
        return allowMode;
    }

    public void setAllowMode(boolean allowMode) {
        this.allowMode = allowMode;
    }

    public boolean passesFilter(ItemStack stack) {
        // Uses the current sample and mode. Insertion checks, pulling and pickup all go through
        // here.
        return FilterLogic.passes(stack, items.get(0), allowMode);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("item.redstonehopper.redstone_hopper_minecart");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int syncId, Inventory inventory, Player player) {
        return new RedstoneHopperMenu(syncId, inventory, this, this);
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand, Vec3 hitPos) {
        // Opens the menu only on the server. Both sides return SUCCESS, so the interaction counts
        // as handled.
        if (!level().isClientSide()) {
            player.openMenu(this);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void tick() {
        // The parent's tick runs before any transfer.
        super.tick();
        if (level().isClientSide() || !enabled) {
            return;
        }

        boolean moved = false;
        // The |= operator always runs the pickup step, even after the pull moved something; ||
        // would skip it.
        moved |= tryPullFromAbove();
        moved |= tryPickupEntities();

        if (moved) {
            setChanged();
        }
    }

    @Override
    public void activateMinecart(int x, int y, int z, boolean powered) {
        // A powered rail stops transfers, and an unpowered rail turns them back on.
        enabled = !powered;
    }

    @Override
    public int getContainerSize() {
        return 2;
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // Slot 0 is closed to the generic container methods, so callers using them cannot take the
        // sample.
        if (slot == 0) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = ContainerHelper.removeItem(items, slot, amount);
        if (!stack.isEmpty()) {
            setChanged();
        }
        return stack;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        if (slot == 0) {
            return ItemStack.EMPTY;
        }
        return ContainerHelper.takeItem(items, slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot == 0) {
            return;
        }

        items.set(slot, stack);
        // Clamps in place after storing. For example, 80 of an item that stacks to 64 is cut to
        // 64.
        stack.limitSize(getMaxStackSize(stack));
        setChanged();
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Only slot 1 accepts insertion, and only items that pass the filter.
        return slot == 1 && passesFilter(stack);
    }

    @Override
    public void clearContent() {
        // Empties both slots, including the sample.
        items.clear();
        setChanged();
    }

    @Override
    public void setChanged() {
        // Data is persisted with the entity; no sub-entity to mark dirty.
    }

    @Override
    public boolean stillValid(Player player) {
        // 64.0 is 8 blocks squared.
        return isAlive() && player.distanceToSqr(this) <= 64.0;
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        // Every face exposes only slot 1, so sided access never sees the sample.
        return new int[] {1};
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction direction) {
        return slot == 1 && passesFilter(stack);
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction direction) {
        // Extraction from slot 1 ignores the filter.
        return slot == 1;
    }

    @Override
    public int get(int index) {
        // Index 0 reads 1 for allow and 0 for deny. Any other index reads 0.
        return index == 0 && allowMode ? 1 : 0;
    }

    @Override
    public void set(int index, int value) {
        if (index == 0) {
            // Any nonzero value means allow.
            allowMode = value != 0;
        }
    }

    @Override
    public int getCount() {
        // A single data value, the mode.
        return 1;
    }

    @Override
    public BlockState getDefaultDisplayBlockState() {
        return ModBlocks.REDSTONE_HOPPER.defaultBlockState();
    }

    @Override
    public int getDefaultDisplayOffset() {
        return 1;
    }

    @Override
    protected Item getDropItem() {
        return ModItems.REDSTONE_HOPPER_MINECART;
    }

    @Override
    public ItemStack getPickResult() {
        return new ItemStack(ModItems.REDSTONE_HOPPER_MINECART);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Both slots are saved, sample included. On load, the two flags fall back to true when
        // they are absent.
        ContainerHelper.saveAllItems(output, items);
        output.putBoolean("AllowMode", allowMode);
        output.putBoolean("Enabled", enabled);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        ContainerHelper.loadAllItems(input, items);
        allowMode = input.getBooleanOr("AllowMode", true);
        enabled = input.getBooleanOr("Enabled", true);
    }

    private boolean tryPullFromAbove() {
        // The block one above the cart's position, taken as the block that contains that point.
        BlockPos sourcePos = BlockPos.containing(getX(), getY() + 1.0, getZ());
        // The lookup covers block containers and also container entities at that position.
        Container source = HopperBlockEntity.getContainerAt(level(), sourcePos);
        if (source == null) {
            return false;
        }

        // The cart takes from the source's bottom face, so a sided source offers only the slots it
        // exposes downward.
        Direction sourceSide = Direction.DOWN;
        boolean moved = false;
        for (int slot : getAccessibleSlots(source, sourceSide)) {
            ItemStack sourceStack = source.getItem(slot);
            if (sourceStack.isEmpty()
                    || !passesFilter(sourceStack)
                    || !canTakeFromSlot(source, sourceStack, slot, sourceSide)) {
                continue;
            }

            // Takes as much of the slot as fits. For example, 40 items offered to a slot 1 holding
            // 50 of a 64-stack item moves 14.
            int move = Math.min(sourceStack.getCount(), getTransferSpace(sourceStack));
            if (move > 0) {
                ItemStack movedStack = source.removeItem(slot, move);
                if (!movedStack.isEmpty()) {
                    // getTransferSpace has already checked that the items match, so the merge only
                    // grows the count or fills the empty slot.
                    mergeIntoTransfer(movedStack);
                    source.setChanged();
                    moved = true;

                    if (getTransferSpace(sourceStack) <= 0) {
                        break;
                    }
                }
            }
        }
        return moved;
    }

    private boolean tryPickupEntities() {
        // The box reaches a quarter block further on each horizontal side but no further
        // vertically.
        AABB box = getBoundingBox().inflate(0.25, 0.0, 0.25);
        boolean moved = false;

        // The predicate skips item entities whose stack is already empty.
        for (ItemEntity entity : level().getEntitiesOfClass(ItemEntity.class, box, candidate -> !candidate.getItem().isEmpty())) {
            ItemStack stack = entity.getItem();
            if (!passesFilter(stack)) {
                continue;
            }

            int move = Math.min(stack.getCount(), getTransferSpace(stack));
            if (move <= 0) {
                continue;
            }

            // Moves a copy of the needed count and shrinks the entity's stack in place. For
            // example, 10 items on the ground with room for 4 leaves 6.
            ItemStack movedStack = stack.copy();
            movedStack.setCount(move);
            mergeIntoTransfer(movedStack);
            stack.shrink(move);
            if (stack.isEmpty()) {
                // The emptied entity is removed so no empty item entity stays in the world.
                entity.discard();
            }
            moved = true;

            if (getTransferSpace(stack) <= 0) {
                break;
            }
        }
        return moved;
    }

    private boolean canMergeIntoTransfer(ItemStack stack) {
        return getTransferSpace(stack) > 0;
    }

    private int getTransferSpace(ItemStack stack) {
        // Room in slot 1 for this stack. An empty slot gives a full stack size, a different item
        // or different components give 0, and otherwise the remainder is returned; 50 of 64 gives
        // 14.
        ItemStack current = items.get(1);
        if (current.isEmpty()) {
            return stack.getMaxStackSize();
        }

        if (!ItemStack.isSameItemSameComponents(current, stack)) {
            return 0;
        }

        return Math.max(0, current.getMaxStackSize() - current.getCount());
    }

    private void mergeIntoTransfer(ItemStack stack) {
        ItemStack current = items.get(1);
        if (current.isEmpty()) {
            // Stores a copy, so the caller's stack object does not end up in the slot.
            items.set(1, stack.copy());
        } else {
            current.grow(stack.getCount());
        }
    }

    private static int[] getAccessibleSlots(Container container, @Nullable Direction side) {
        // Only a sided container narrows the slot list. Any other container yields every slot
        // index in order.
        if (side != null && container instanceof WorldlyContainer worldly) {
            return worldly.getSlotsForFace(side);
        }

        int[] slots = new int[container.getContainerSize()];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = i;
        }
        return slots;
    }

    private static boolean canTakeFromSlot(Container container, ItemStack stack, int slot, @Nullable Direction side) {
        // A container that is not sided always allows taking. A sided one decides per slot and
        // face.
        return side == null || !(container instanceof WorldlyContainer worldly) || worldly.canTakeItemThroughFace(slot, stack, side);
    }
}
