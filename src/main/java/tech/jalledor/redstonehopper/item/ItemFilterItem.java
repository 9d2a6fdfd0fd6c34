/*
 * On the server, opens an item filter menu over an ItemFilterContainer bound to the stack in the
 * hand that was used, titled with the filter's translation key. The client only reports success.
 */
package tech.jalledor.redstonehopper.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import tech.jalledor.redstonehopper.inventory.ItemFilterContainer;
import tech.jalledor.redstonehopper.screen.ItemFilterMenu;

/**
 * Using the filter opens its 27 slots; what they hold is kept on the stack in that hand.
 */
public class ItemFilterItem extends Item {
    public ItemFilterItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide()) {
            // The factory captures this stack object, so the container works on the item the
            // player holds.
            player.openMenu(new SimpleMenuProvider(
                    (containerId, inventory, owner) -> new ItemFilterMenu(containerId, inventory, new ItemFilterContainer(stack)),
                    Component.translatable("item.redstonehopper.item_filter")
            ));
        }
        // Returns SUCCESS on both sides, so the client also counts the use as handled.
        return InteractionResult.SUCCESS;
    }
}
