/*
 * Block entity for a two-slot hopper: slot 0 keeps a one-item filter sample, and slot 1 holds
 * items in transit. The static tick runs on the server while the block state's ENABLED is true. It
 * first pulls item entities from the space above into the transfer slot. Once the cooldown has run
 * out, it pushes one item into the container the hopper faces, or, if that fails, pulls one item
 * from the container above. The filter, read together with the allow/deny flag through
 * FilterLogic, gates pickups, pulls, pushes and placement through the container API. The flag is
 * also exposed to the menu as ContainerData, and setChanged in a loaded level sends a block update
 * to clients.
 */
package tech.jalledor.redstonehopper.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.HopperBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

import tech.jalledor.redstonehopper.inventory.ImplementedContainer;
import tech.jalledor.redstonehopper.inventory.ManualCheckSlotContainer;
import tech.jalledor.redstonehopper.registry.ModBlockEntities;
import tech.jalledor.redstonehopper.screen.RedstoneHopperMenu;
import tech.jalledor.redstonehopper.util.FilterLogic;

public class RedstoneHopperBlockEntity extends BlockEntity implements ImplementedContainer, WorldlyContainer, MenuProvider, ContainerData, ManualCheckSlotContainer {
    /**
     * Indices into items; SIZE sizes the list, so it must equal the number of slots.
     */
    public static final int FILTER_SLOT = 0;
    public static final int TRANSFER_SLOT = 1;
    public static final int SIZE = 2;

    /**
     * Pause after a push or pull before the next one; entity pickups still run during the pause.
     */
    private static final int TRANSFER_COOLDOWN_TICKS = 2;

    private final NonNullList<ItemStack> items = NonNullList.withSize(SIZE, ItemStack.EMPTY);
    private boolean allowMode = true;
    /**
     * Saved and loaded with the block, so a pause in progress carries over a reload.
     */
    private int cooldown = 0;

    public RedstoneHopperBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.REDSTONE_HOPPER, pos, state);
    }

    @Override
    public NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    public ItemStack redstonehopper$getCheckSlotItem() {
        return items.get(FILTER_SLOT);
    }

    @Override
    public void redstonehopper$setCheckSlotItem(ItemStack stack) {
        // The copy leaves the caller's stack untouched, and the count is forced to 1, so offering
        // a stack of 64 stores a single item as the sample.
        ItemStack copy = stack.copy();
        if (!copy.isEmpty()) {
            copy.setCount(1);
        }
        items.set(FILTER_SLOT, copy);
        setChanged();
    }

    @Override
    public ItemStack redstonehopper$removeCheckSlotItem(int count) {
        // Goes through ContainerHelper directly because this class's own removeItem refuses the
        // filter slot.
        ItemStack result = ContainerHelper.removeItem(items, FILTER_SLOT, count);
        if (!result.isEmpty()) {
            setChanged();
        }
        return result;
    }

    @Override
    public ItemStack redstonehopper$takeCheckSlotItemNoUpdate() {
        // Unlike the remove variant, this does not call setChanged, so no save or client update
        // follows.
        return ContainerHelper.takeItem(items, FILTER_SLOT);
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // The filter slot never accepts items this way, and the transfer slot accepts only items
        // that pass the filter.
        return slot == TRANSFER_SLOT && passesFilter(stack);
    }

    // The filter slot is only changed through the check-slot methods, never through the container API.
    @Override
    public ItemStack removeItem(int slot, int count) {
        if (slot == FILTER_SLOT) {
            return ItemStack.EMPTY;
        }
        return ImplementedContainer.super.removeItem(slot, count);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        if (slot == FILTER_SLOT) {
            return ItemStack.EMPTY;
        }
        return ImplementedContainer.super.removeItemNoUpdate(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (slot == FILTER_SLOT) {
            return;
        }
        ImplementedContainer.super.setItem(slot, stack);
    }

    public boolean isAllowMode() {
        return this.allowMode;
    }

    public void setAllowMode(boolean allowMode) {
        // setChanged marks the block for saving and pushes the new mode to clients.
        this.allowMode = allowMode;
        setChanged();
    }

    public boolean passesFilter(ItemStack stack) {
        return FilterLogic.passes(stack, this.items.get(FILTER_SLOT), this.allowMode);
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("block.redstonehopper.redstone_hopper");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // This block entity serves as both the menu's container and its ContainerData.
        return new RedstoneHopperMenu(containerId, inventory, this, this);
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public int[] getSlotsForFace(Direction side) {
        // Every face exposes only the transfer slot, so outside automation can never reach the
        // filter sample.
        return new int[]{TRANSFER_SLOT};
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction dir) {
        return slot == TRANSFER_SLOT && passesFilter(stack);
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction dir) {
        // Taking ignores the filter, so items that stopped passing after a filter change can still
        // be drained by others, even though tryPush refuses them.
        return slot == TRANSFER_SLOT;
    }

    // Data index 0 holds the allow mode as 1 (allow) or 0 (deny).
    @Override
    public int get(int index) {
        // Any index other than 0 reads as 0.
        return index == 0 && this.allowMode ? 1 : 0;
    }

    @Override
    public void set(int index, int value) {
        // Other indices are ignored, and any non-zero value, for example 2, selects allow mode.
        if (index == 0) {
            this.setAllowMode(value != 0);
        }
    }

    @Override
    public int getCount() {
        // A single data value, the one at index 0.
        return 1;
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A load sets only the slots that held items.
        this.items.clear();
        ContainerHelper.loadAllItems(input, this.items);
        // A missing key falls back to allow mode and no cooldown.
        this.allowMode = input.getBooleanOr("AllowMode", true);
        this.cooldown = input.getIntOr("Cooldown", 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        ContainerHelper.saveAllItems(output, this.items);
        // These keys must match the ones read in loadAdditional.
        output.putBoolean("AllowMode", this.allowMode);
        output.putInt("Cooldown", this.cooldown);
        super.saveAdditional(output);
    }

    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries getUpdateTag, so clients receive the items, mode and cooldown.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public CompoundTag getUpdateTag(HolderLookup.Provider registryLookup) {
        return this.saveWithoutMetadata(registryLookup);
    }

    @Override
    public void setChanged() {
        super.setChanged();
        // There is no level yet before the block entity is placed in a world, so no update can be
        // sent then.
        if (this.level == null) {
            return;
        }

        BlockState state = this.getBlockState();
        // The old and new states are the same because only the block entity's data changed; flag 3
        // asks for a neighbour update and a send to clients.
        this.level.sendBlockUpdated(this.worldPosition, state, state, 3);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, RedstoneHopperBlockEntity hopper) {
        if (level.isClientSide()) {
            return;
        }

        // When ENABLED is false, nothing runs, including pickups and the cooldown countdown, so a
        // pending cooldown stays frozen.
        if (!state.getValue(HopperBlock.ENABLED)) {
            return;
        }

        boolean moved = false;
        boolean pickedUpEntity = hopper.tryPickupEntities(level, pos);
        if (pickedUpEntity) {
            moved = true;
            // A pickup only starts a cooldown when none is running; it never extends one, so a
            // cooldown of 1 stays 1.
            if (hopper.cooldown <= 0) {
                hopper.cooldown = TRANSFER_COOLDOWN_TICKS;
            }
        }

        // A transfer sets 2, the next two ticks count it down to 1 and then 0 and return, and the
        // third tick can transfer again, so at most one container transfer happens every three
        // ticks.
        if (hopper.cooldown > 0) {
            hopper.cooldown--;
            if (moved) {
                hopper.setChanged();
            }
            return;
        }

        // Pushing comes first, and pulling is tried only when nothing could be pushed, so at most
        // one item moves through containers per cycle.
        if (hopper.tryPush(level, pos, state)) {
            hopper.cooldown = TRANSFER_COOLDOWN_TICKS;
            moved = true;
        } else if (hopper.tryPullFromAbove(level, pos)) {
            hopper.cooldown = TRANSFER_COOLDOWN_TICKS;
            moved = true;
        }

        if (moved) {
            hopper.setChanged();
        }
    }

    private boolean tryPush(Level level, BlockPos pos, BlockState state) {
        ItemStack transfer = this.items.get(TRANSFER_SLOT);
        if (transfer.isEmpty()) {
            return false;
        }

        if (!this.passesFilter(transfer)) {
            return false;
        }

        Direction facing = state.getValue(HopperBlock.FACING);
        BlockPos targetPos = pos.relative(facing);
        Container target = HopperBlockEntity.getContainerAt(level, targetPos);
        if (target == null) {
            return false;
        }

        // Only one item is offered, and it is a copy, so the transfer slot changes only after that
        // item has fully found room.
        ItemStack one = transfer.copy();
        one.setCount(1);
        // The target is entered through the side that faces back at the hopper; a hopper facing
        // DOWN, for example, inserts through the target's UP face.
        ItemStack remainder = insertStack(target, one, facing.getOpposite());
        if (remainder.isEmpty()) {
            transfer.shrink(1);
            return true;
        }

        return false;
    }

    private boolean tryPullFromAbove(Level level, BlockPos pos) {
        BlockPos abovePos = pos.above();
        Container source = HopperBlockEntity.getContainerAt(level, abovePos);
        if (source == null) {
            return false;
        }

        // Items are taken out through the bottom face of the container above.
        Direction sourceSide = Direction.DOWN;
        // Slots are tried in the order the source lists them, and the first one that passes every
        // check gives up one item.
        for (int slot : getAccessibleSlots(source, sourceSide)) {
            ItemStack sourceStack = source.getItem(slot);
            if (sourceStack.isEmpty() || !this.passesFilter(sourceStack)) {
                continue;
            }

            if (!canTakeFromSlot(source, sourceStack, slot, sourceSide)) {
                continue;
            }

            if (!canMergeIntoTransfer(sourceStack)) {
                continue;
            }

            // Removing after the checks means the source loses an item only when the transfer slot
            // has room for it.
            ItemStack movedStack = source.removeItem(slot, 1);
            if (!movedStack.isEmpty()) {
                mergeIntoTransfer(movedStack);
                source.setChanged();
                return true;
            }
        }

        return false;
    }

    private boolean tryPickupEntities(Level level, BlockPos pos) {
        // The box covers the hopper's full width and runs from half a block up to one and a half
        // blocks up; a hopper at y 64 catches items between y 64.5 and 65.5.
        AABB box = new AABB(
                pos.getX(),
                pos.getY() + 0.5D,
                pos.getZ(),
                pos.getX() + 1.0D,
                pos.getY() + 1.5D,
                pos.getZ() + 1.0D
        );

        boolean moved = false;
        for (ItemEntity entity : level.getEntitiesOfClass(ItemEntity.class, box, entity -> !entity.getItem().isEmpty())) {
            ItemStack stack = entity.getItem();
            if (!this.passesFilter(stack)) {
                continue;
            }

            // The amount is limited by the free room. If the slot holds 60 of a 64-stack and the
            // entity carries 10 of the same item, 4 move and the entity keeps 6.
            int move = Math.min(stack.getCount(), getTransferSpace(stack));
            if (move <= 0) {
                continue;
            }

            ItemStack movedStack = stack.copy();
            movedStack.setCount(move);
            mergeIntoTransfer(movedStack);
            // The entity's own stack shrinks, and the entity is removed once it is empty, so items
            // are neither duplicated nor left as empty entities.
            stack.shrink(move);
            if (stack.isEmpty()) {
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

    /**
     * Matching is by item type and components; an empty slot offers a full stack of the incoming item.
     */
    private int getTransferSpace(ItemStack stack) {
        ItemStack current = this.items.get(TRANSFER_SLOT);
        if (current.isEmpty()) {
            // An empty slot offers the incoming item's own limit, for example 16 for an item that
            // stacks to 16.
            return stack.getMaxStackSize();
        }

        if (!ItemStack.isSameItemSameComponents(current, stack)) {
            return 0;
        }

        // Clamped at 0, so a slot holding more than its limit reports no room rather than a
        // negative amount.
        return Math.max(0, current.getMaxStackSize() - current.getCount());
    }

    private void mergeIntoTransfer(ItemStack stack) {
        ItemStack current = this.items.get(TRANSFER_SLOT);
        if (current.isEmpty()) {
            // A copy is stored so the slot never shares a stack with the caller; callers check for
            // room first, because grow does not clamp.
            this.items.set(TRANSFER_SLOT, stack.copy());
        } else {
            current.grow(stack.getCount());
        }
    }

    /**
     * Returns the part of the stack that did not fit; the caller's stack is never changed, because
     * all the work happens on a copy.
     */
    private static ItemStack insertStack(Container container, ItemStack stack, @Nullable Direction side) {
        ItemStack remainder = stack.copy();

        for (int slot : getAccessibleSlots(container, side)) {
            if (remainder.isEmpty()) {
                break;
            }

            if (!canPlaceInSlot(container, remainder, slot, side)) {
                continue;
            }

            ItemStack target = container.getItem(slot);
            if (target.isEmpty()) {
                // An empty slot takes the whole remainder in one step; the only caller passes a
                // single item.
                container.setItem(slot, remainder.copy());
                container.setChanged();
                remainder = ItemStack.EMPTY;
            } else if (ItemStack.isSameItemSameComponents(target, remainder) && target.getCount() < target.getMaxStackSize()) {
                int space = target.getMaxStackSize() - target.getCount();
                int move = Math.min(space, remainder.getCount());
                target.grow(move);
                remainder.shrink(move);
                container.setChanged();
            }
        }

        return remainder;
    }

    private static int[] getAccessibleSlots(Container container, @Nullable Direction side) {
        // Side-aware containers list their own slots for that face; otherwise every slot is used
        // in order, so a size of 5 gives 0 through 4.
        if (side != null && container instanceof WorldlyContainer worldly) {
            return worldly.getSlotsForFace(side);
        }

        int[] slots = new int[container.getContainerSize()];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = i;
        }
        return slots;
    }

    private static boolean canPlaceInSlot(Container container, ItemStack stack, int slot, @Nullable Direction side) {
        if (!container.canPlaceItem(slot, stack)) {
            return false;
        }

        // The general check and, for side-aware containers, the face check must both allow the
        // item.
        return side == null || !(container instanceof WorldlyContainer worldly) || worldly.canPlaceItemThroughFace(slot, stack, side);
    }

    private static boolean canTakeFromSlot(Container container, ItemStack stack, int slot, @Nullable Direction side) {
        // Containers that are not side-aware always allow taking.
        return side == null || !(container instanceof WorldlyContainer worldly) || worldly.canTakeItemThroughFace(slot, stack, side);
    }
}
