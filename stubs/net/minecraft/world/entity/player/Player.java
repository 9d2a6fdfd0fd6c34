// Stand-in for Minecraft's Player: inventory, held item and open menu.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private static int lastContainerId;

    private final Inventory inventory = new Inventory();
    /**
     * The offhand is always a fixed empty stack in this stub. In Minecraft the offhand is an
     * inventory slot.
     */
    private final ItemStack offhand = ItemStack.EMPTY;
    public AbstractContainerMenu containerMenu;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    // The main hand holds the first hotbar slot.
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getItem(0) : offhand;
    }

    public void openMenu(MenuProvider provider) {
        containerMenu = provider.createMenu(++lastContainerId, inventory, this);
    }

    public void closeContainer() {
        containerMenu.removed(this);
        containerMenu = null;
    }
}
