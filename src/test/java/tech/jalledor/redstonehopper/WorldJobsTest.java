/*
 * Runs redstone hopper behaviour in a level. It covers pulling from a chest above and pushing into
 * a chest below on a cooldown, picking up dropped items, check-slot filtering in allow and deny
 * mode, and the enabled state. It also covers the menu's slots and shift-click routes, the mode
 * button, saving and client sync, the item filter, and the minecart item and cart. All tests
 * except the minecart item test build their world through place, and time moves only through tick,
 * so counts asserted after tick(n) follow n level ticks.
 */
package tech.jalledor.redstonehopper;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseRailBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HopperBlock;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tech.jalledor.redstonehopper.block.entity.RedstoneHopperBlockEntity;
import tech.jalledor.redstonehopper.entity.RedstoneHopperMinecart;
import tech.jalledor.redstonehopper.registry.ModBlocks;
import tech.jalledor.redstonehopper.registry.ModEntityTypes;
import tech.jalledor.redstonehopper.registry.ModItems;
import tech.jalledor.redstonehopper.util.ItemFilterStorage;

class WorldJobsTest {
    /**
     * The hopper sits one block up, so the target chest fits at (0, 0, 0) and the source chest at
     * (0, 2, 0).
     */
    private static final BlockPos POS = new BlockPos(0, 1, 0);
    private final Level level = new Level(false);
    private final Player player = new Player(level);
    /**
     * Assigned by place; a test that never calls place leaves it null.
     */
    private RedstoneHopperBlockEntity hopper;

    @BeforeAll
    static void start() throws Exception {
        Launcher.start();
    }

    // The hopper at POS, a chest above holding the given stacks and a chest below.
    private Container place(ItemStack... above) {
        level.setBlock(POS, ModBlocks.REDSTONE_HOPPER.defaultBlockState(), 3);
        // The block's newBlockEntity makes this a RedstoneHopperBlockEntity, so the cast holds.
        hopper = (RedstoneHopperBlockEntity) level.getBlockEntity(POS);
        level.setBlock(POS.above(), Blocks.CHEST.defaultBlockState(), 3);
        level.setBlock(new BlockPos(0, 0, 0), Blocks.CHEST.defaultBlockState(), 3);
        Container source = (Container) level.getBlockEntity(POS.above());
        // The given stacks fill the source chest from slot 0 in argument order.
        for (int i = 0; i < above.length; i++) {
            source.setItem(i, above[i]);
        }
        return source;
    }

    private void tick(int times) {
        for (int i = 0; i < times; i++) {
            level.tick();
        }
    }

    @Test
    void movesOneItemEveryThirdTickThatTheCheckSlotLetsThrough() {
        Container source = place(new ItemStack(Items.GOLD_INGOT), new ItemStack(Items.IRON_INGOT, 2));
        Container target = (Container) level.getBlockEntity(new BlockPos(0, 0, 0));
        hopper.redstonehopper$setCheckSlotItem(new ItemStack(Items.IRON_INGOT));
        // With iron in the check slot and allow mode on, three ticks take one iron from source
        // slot 1 (2 down to 1). The gold in slot 0 stays, and nothing reaches the chest below yet.
        tick(3);
        assertEquals(1, source.getItem(0).getCount());
        assertEquals(1, source.getItem(1).getCount());
        assertTrue(target.isEmpty());
        // The fourth tick pushes that iron into the lower chest's first slot.
        tick(1);
        assertSame(Items.IRON_INGOT, target.getItem(0).getItem());

        // In deny mode the gold is the item that passes, so three more ticks take it while the
        // last iron stays.
        hopper.setAllowMode(false);
        tick(3);
        assertTrue(source.getItem(0).isEmpty());
        assertEquals(1, source.getItem(1).getCount());

        // An empty check slot lets the last iron through as well. After six ticks the source is
        // empty and the gold sits in the lower chest's second slot, behind the iron in the first.
        hopper.redstonehopper$removeCheckSlotItem(1);
        tick(6);
        assertTrue(source.isEmpty());
        assertSame(Items.GOLD_INGOT, target.getItem(1).getItem());
    }

    @Test
    void picksUpAsManyItemsAsTheTransferSlotHolds() {
        place();
        // Twenty pearls dropped just above the hopper. One tick pulls 16 into the transfer slot,
        // the ender pearl stack limit, and leaves 4 on the ground.
        ItemEntity pearls = new ItemEntity(level, 0.5, 1.6, 0.5, new ItemStack(Items.ENDER_PEARL, 20));
        level.addFreshEntity(pearls);
        tick(1);
        assertEquals(16, hopper.getItem(1).getCount());
        assertEquals(4, pearls.getItem().getCount());
    }

    @Test
    void keepsStacksWithOtherComponentsApart() {
        place();
        ItemStack tagged = new ItemStack(Items.IRON_INGOT);
        // An added component makes this iron differ from plain iron, and the lower chest starts
        // with one such stack.
        tagged.set(DataComponents.CONTAINER, ItemContainerContents.EMPTY);
        Container below = (Container) level.getBlockEntity(new BlockPos(0, 0, 0));
        below.setItem(0, tagged.copy());
        ItemEntity entity = new ItemEntity(level, 0.5, 1.6, 0.5, tagged);
        level.addFreshEntity(entity);
        // With plain iron in the transfer slot, one tick neither picks up the tagged item nor
        // merges plain iron onto the tagged stack. So the entity stays alive and the chest's first
        // slot stays at 1.
        hopper.setItem(1, new ItemStack(Items.IRON_INGOT));
        tick(1);
        assertTrue(entity.isAlive() && below.getItem(0).getCount() == 1);
    }

    @Test
    void nothingMovesWhileDisabled() {
        Container source = place(new ItemStack(Items.IRON_INGOT));
        // With ENABLED false, four ticks move nothing. Once re-enabled, one tick takes the iron.
        level.setBlock(POS, level.getBlockState(POS).setValue(HopperBlock.ENABLED, false), 3);
        tick(4);
        assertFalse(source.isEmpty());
        level.setBlock(POS, level.getBlockState(POS).setValue(HopperBlock.ENABLED, true), 3);
        tick(1);
        assertTrue(source.isEmpty());
    }

    @Test
    void menuCheckSlotKeepsOneItemThatNoContainerCallReaches() {
        place();
        // Opens the hopper's menu through the block, as a right-click would.
        ModBlocks.REDSTONE_HOPPER.useWithoutItem(level.getBlockState(POS), level, POS, player);
        AbstractContainerMenu menu = player.containerMenu;
        ItemStack held = new ItemStack(Items.IRON_INGOT, 5);
        // The check slot's limit of 1 takes one of the five, leaving 4 in hand.
        menu.slots.get(0).safeInsert(held);
        assertEquals(4, held.getCount());
        // These container calls on slot 0 are all ignored. setItem does not clear it, both
        // removals return empty, placing is refused, and the top face exposes only slot 1. The
        // menu slot still shows the one iron.
        hopper.setItem(0, ItemStack.EMPTY);
        assertTrue(hopper.removeItem(0, 1).isEmpty() && hopper.removeItemNoUpdate(0).isEmpty() && !hopper.canPlaceItem(0, held));
        assertArrayEquals(new int[] {1}, hopper.getSlotsForFace(Direction.UP));
        assertEquals(1, menu.slots.get(0).getItem().getCount());

        player.getInventory().setItem(0, held);
        // The 27 main inventory slots come first at menu indices 2 to 28, so menu slot 29 is
        // hotbar slot 0. Shift-clicking it moves its 4 iron into the transfer slot.
        menu.quickMoveStack(player, 29);
        assertEquals(4, hopper.getItem(1).getCount());
        // Moving back fills the player range from its end, so the iron lands in menu slot 37,
        // which is hotbar slot 8.
        menu.quickMoveStack(player, 1);
        assertEquals(4, player.getInventory().getItem(8).getCount());
    }

    @Test
    void screenButtonFlipsTheModeAndTheScreenFollows() {
        place();
        ModBlocks.REDSTONE_HOPPER.useWithoutItem(level.getBlockState(POS), level, POS, player);
        Minecraft minecraft = new Minecraft();
        // The screen's button click reaches the menu through this game mode.
        minecraft.gameMode = new MultiPlayerGameMode(player);
        minecraft.setScreen(MenuScreens.create(player.containerMenu, player.getInventory(), hopper.getDisplayName()));
        // The click lands at 80,48 inside the panel whose corner is at 125,37. The draw list below
        // shows the mode button at 205,85, 18 by 18.
        minecraft.screen.mouseClicked(new MouseButtonEvent(125 + 80, 37 + 48), false);
        assertFalse(hopper.isAllowMode());
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        ((AbstractContainerScreen<?>) minecraft.screen).render(graphics, 0, 0, 0);
        // After the flip the screen draws the deny button texture and the Deny label.
        assertTrue(graphics.drawn.get(1).matches("blit redstonehopper:textures/gui/button_deny_.*png 205,85 18x18"));
        assertTrue(graphics.drawn.get(4).startsWith("text Deny"));
    }

    @Test
    void itemsModeAndCooldownSurviveSaveAndGoToClients() {
        place(new ItemStack(Items.IRON_INGOT, 5));
        hopper.redstonehopper$setCheckSlotItem(new ItemStack(Items.IRON_INGOT));
        // One tick pulls one iron into the transfer slot and starts a cooldown, which the update
        // packet reports as 2.
        tick(1);
        hopper.setAllowMode(false);
        RedstoneHopperBlockEntity loaded = new RedstoneHopperBlockEntity(POS, ModBlocks.REDSTONE_HOPPER.defaultBlockState());
        // Saving and loading keeps deny mode, the check item and the one iron in the transfer
        // slot.
        loaded.loadWithComponents(hopper.saveWithoutMetadata(null));
        assertFalse(loaded.isAllowMode());
        assertSame(Items.IRON_INGOT, loaded.redstonehopper$getCheckSlotItem().getItem());
        assertEquals(1, loaded.getItem(1).getCount());
        CompoundTag update = ((ClientboundBlockEntityDataPacket) hopper.getUpdatePacket()).tag();
        assertEquals(2, update.getIntOr("Cooldown", 0));
        assertFalse(update.getBooleanOr("AllowMode", true));
        hopper.setItem(1, ItemStack.EMPTY);
        // The update tag carries the inventory too, so an emptied transfer slot reaches the loaded
        // copy as empty.
        loaded.loadWithComponents(hopper.getUpdateTag(null));
        assertTrue(loaded.getItem(1).isEmpty());
    }

    @Test
    void filterItemKeepsItsTypesAndAHopperPassesThem() {
        ItemStack filter = new ItemStack(ModItems.ITEM_FILTER);
        player.getInventory().setItem(0, filter);
        ModItems.ITEM_FILTER.use(level, player, InteractionHand.MAIN_HAND);
        // Puts iron in filter slot 0 and gold in slot 5; closing the container writes them onto
        // the held filter stack.
        player.containerMenu.slots.get(0).safeInsert(new ItemStack(Items.IRON_INGOT));
        player.containerMenu.slots.get(5).safeInsert(new ItemStack(Items.GOLD_INGOT));
        player.closeContainer();
        assertSame(Items.GOLD_INGOT, ItemFilterStorage.getItems(filter).get(5).getItem());

        place();
        hopper.redstonehopper$setCheckSlotItem(filter);
        ItemStack iron = new ItemStack(Items.IRON_INGOT);
        ItemStack pearl = new ItemStack(Items.ENDER_PEARL);
        // Allow mode passes the filter's listed types and rejects the rest, and deny mode inverts
        // that. A fresh, empty filter passes nothing in allow mode.
        assertTrue(hopper.passesFilter(iron) && hopper.passesFilter(new ItemStack(Items.GOLD_INGOT)) && !hopper.passesFilter(pearl));
        hopper.setAllowMode(false);
        assertTrue(!hopper.passesFilter(iron) && hopper.passesFilter(pearl));
        hopper.setAllowMode(true);
        hopper.redstonehopper$setCheckSlotItem(new ItemStack(ModItems.ITEM_FILTER));
        assertFalse(hopper.passesFilter(iron));
    }

    @Test
    void minecartItemPlacesACartOnARailOnly() {
        ItemStack carts = new ItemStack(ModItems.REDSTONE_HOPPER_MINECART);
        player.getInventory().setItem(0, carts);
        level.setBlock(POS, Blocks.CHEST.defaultBlockState(), 3);
        // On a chest the item fails and its count stays at 1.
        assertEquals(InteractionResult.FAIL, ModItems.REDSTONE_HOPPER_MINECART.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, POS)));
        assertEquals(1, carts.getCount());
        level.setBlock(POS, Blocks.RAIL.defaultBlockState(), 3);
        ModItems.REDSTONE_HOPPER_MINECART.useOn(new UseOnContext(level, player, InteractionHand.MAIN_HAND, POS));
        assertTrue(carts.isEmpty());
        // On a rail the single item is used up, and exactly one cart stands inside the rail's
        // block space.
        assertEquals(1, level.getEntitiesOfClass(RedstoneHopperMinecart.class, new AABB(0, 1, 0, 1, 2, 1), cart -> true).size());
    }

    @Test
    void minecartFiltersWhatItTakesStopsOnAPoweredActivatorRailAndSaves() {
        Container chest = place(new ItemStack(Items.GOLD_INGOT), new ItemStack(Items.IRON_INGOT, 3));
        // The source chest stays above, and POS becomes an activator rail under the cart.
        level.setBlock(POS, Blocks.ACTIVATOR_RAIL.defaultBlockState(), 3);
        RedstoneHopperMinecart cart = new RedstoneHopperMinecart(level, 0.5, 1.0625, 0.5);
        cart.redstonehopper$setCheckSlotItem(new ItemStack(Items.IRON_INGOT));
        ItemEntity iron = new ItemEntity(level, 0.5, 1.1, 0.5, new ItemStack(Items.IRON_INGOT, 2));
        ItemEntity gold = new ItemEntity(level, 0.5, 1.1, 0.5, new ItemStack(Items.GOLD_INGOT));
        level.addFreshEntity(cart);
        level.addFreshEntity(iron);
        level.addFreshEntity(gold);
        // One tick moves the 3 chest iron and 2 dropped iron into cart slot 1, 5 in all. The gold
        // in the chest and on the ground stays, because the check slot holds iron.
        tick(1);
        assertEquals(5, cart.getItem(1).getCount());
        assertTrue(!iron.isAlive() && gold.isAlive() && !chest.getItem(0).isEmpty());

        cart.interact(player, InteractionHand.MAIN_HAND, new Vec3(0, 0, 0));
        // Button 0 on the cart's menu flips it to deny mode.
        player.containerMenu.clickMenuButton(player, 0);
        assertFalse(cart.isAllowMode());
        cart.removeItem(1, 5);
        // While the activator rail is powered the cart takes no gold, and the save is made in this
        // state.
        level.setBlock(POS, level.getBlockState(POS).setValue(BaseRailBlock.POWERED, true), 3);
        tick(1);
        assertFalse(chest.getItem(0).isEmpty());
        CompoundTag saved = cart.saveWithoutId(new CompoundTag());
        // Once unpowered, deny mode lets the gold through in one tick.
        level.setBlock(POS, level.getBlockState(POS).setValue(BaseRailBlock.POWERED, false), 3);
        tick(1);
        assertTrue(chest.getItem(0).isEmpty());

        RedstoneHopperMinecart loaded = ModEntityTypes.REDSTONE_HOPPER_MINECART.create(level);
        loaded.load(saved);
        CompoundTag again = loaded.saveWithoutId(new CompoundTag());
        // The reloaded cart resaves Enabled false from the powered rail, deny mode and the iron
        // check item.
        assertFalse(again.getBooleanOr("Enabled", true) || again.getBooleanOr("AllowMode", true));
        assertSame(Items.IRON_INGOT, loaded.redstonehopper$getCheckSlotItem().getItem());
    }
}
