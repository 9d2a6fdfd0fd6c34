package tech.jalledor.redstonehopper.block.entity;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.loader.impl.Launcher;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HopperBlock;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tech.jalledor.redstonehopper.registry.ModBlocks;

class RedstoneHopperBlockEntityTest {
    private static final BlockPos POS = new BlockPos(0, 1, 0);
    private final Level level = new Level(false);
    private RedstoneHopperBlockEntity hopper;

    @BeforeAll
    static void start() throws Exception {
        Launcher.start();
    }

    private Container placeWithChests(ItemStack... above) {
        level.setBlock(POS, ModBlocks.REDSTONE_HOPPER.defaultBlockState(), 3);
        hopper = (RedstoneHopperBlockEntity) level.getBlockEntity(POS);
        level.setBlock(POS.above(), Blocks.CHEST.defaultBlockState(), 3);
        level.setBlock(new BlockPos(0, 0, 0), Blocks.CHEST.defaultBlockState(), 3);
        Container source = (Container) level.getBlockEntity(POS.above());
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
        Container source = placeWithChests(new ItemStack(Items.GOLD_INGOT), new ItemStack(Items.IRON_INGOT, 2));
        Container target = (Container) level.getBlockEntity(new BlockPos(0, 0, 0));
        hopper.redstonehopper$setCheckSlotItem(new ItemStack(Items.IRON_INGOT));
        tick(3);
        assertEquals(1, source.getItem(0).getCount());
        assertEquals(1, source.getItem(1).getCount());
        assertTrue(target.isEmpty());
        tick(1);
        assertSame(Items.IRON_INGOT, target.getItem(0).getItem());

        hopper.setAllowMode(false);
        tick(3);
        assertTrue(source.getItem(0).isEmpty());
        assertEquals(1, source.getItem(1).getCount());

        hopper.redstonehopper$removeCheckSlotItem(1);
        tick(6);
        assertTrue(source.isEmpty());
        assertSame(Items.GOLD_INGOT, target.getItem(1).getItem());
    }

    @Test
    void picksUpAsManyItemsAsTheTransferSlotHolds() {
        placeWithChests();
        ItemEntity pearls = new ItemEntity(level, 0.5, 1.6, 0.5, new ItemStack(Items.ENDER_PEARL, 20));
        level.addFreshEntity(pearls);
        tick(1);
        assertEquals(16, hopper.getItem(1).getCount());
        assertEquals(4, pearls.getItem().getCount());
        assertTrue(pearls.isAlive());
    }

    @Test
    void nothingMovesWhileDisabled() {
        Container source = placeWithChests(new ItemStack(Items.IRON_INGOT));
        level.setBlock(POS, level.getBlockState(POS).setValue(HopperBlock.ENABLED, false), 3);
        tick(4);
        assertFalse(source.isEmpty());
        level.setBlock(POS, level.getBlockState(POS).setValue(HopperBlock.ENABLED, true), 3);
        tick(1);
        assertTrue(source.isEmpty());
    }

    @Test
    void itemsModeAndCooldownSurviveSaveAndGoToClients() {
        placeWithChests(new ItemStack(Items.IRON_INGOT, 5));
        hopper.redstonehopper$setCheckSlotItem(new ItemStack(Items.IRON_INGOT));
        tick(1);
        hopper.setAllowMode(false);
        RedstoneHopperBlockEntity loaded = new RedstoneHopperBlockEntity(POS, ModBlocks.REDSTONE_HOPPER.defaultBlockState());
        loaded.loadWithComponents(hopper.saveWithoutMetadata(level.registryAccess()));
        assertFalse(loaded.isAllowMode());
        assertSame(Items.IRON_INGOT, loaded.redstonehopper$getCheckSlotItem().getItem());
        assertEquals(1, loaded.getItem(1).getCount());
        assertEquals(2, loaded.saveWithoutMetadata(level.registryAccess()).getIntOr("Cooldown", 0));

        CompoundTag update = ((ClientboundBlockEntityDataPacket) hopper.getUpdatePacket()).tag();
        loaded.loadWithComponents(update);
        assertEquals(1, loaded.getItem(1).getCount());
        assertFalse(update.getBooleanOr("AllowMode", true));
    }
}
