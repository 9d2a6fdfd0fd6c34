/*
 * Starts the game once and then checks three things. The main entrypoint registers the block,
 * block entity, both menus and the cart type under their ids and fills the redstone tab. The
 * client entrypoint writes a default options file and registers both container screens and the
 * cart renderer. The options screen toggles and saves dark mode, and both container screens then
 * draw the light texture.
 */
package tech.jalledor.redstonehopper;

import static net.minecraft.core.registries.BuiltInRegistries.*;
import static org.junit.jupiter.api.Assertions.*;
import static tech.jalledor.redstonehopper.RedstoneHopperIds.id;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.Launcher;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MinecartRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTabs;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import tech.jalledor.redstonehopper.client.RedstoneHopperClient;
import tech.jalledor.redstonehopper.client.config.RedstoneHopperConfig;
import tech.jalledor.redstonehopper.registry.*;

class LoadTest {
    /**
     * The options file that the config reads and writes; the tests delete, read and overwrite it
     * directly.
     */
    private static final Path OPTIONS = FabricLoader.getInstance().getConfigDir().resolve("redstonehopper.properties");
    /**
     * One inventory per test instance, shared by every menu that screenOf builds.
     */
    private final Inventory inventory = new Inventory();

    @BeforeAll
    static void start() throws Exception {
        Launcher.start();
    }

    private Screen screenOf(MenuType<?> type) {
        // Builds a menu of the given type through its own factory with container id 1, then the
        // screen that MenuScreens makes for it.
        return MenuScreens.create(type.create(1, inventory), inventory, Component.literal("menu"));
    }

    @Test
    void mainEntrypointRegistersEverythingAndFillsTheRedstoneTab() {
        assertSame(ModBlocks.REDSTONE_HOPPER, BLOCK.getValue(id("redstone_hopper")));
        assertSame(ModBlockEntities.REDSTONE_HOPPER, BLOCK_ENTITY_TYPE.getValue(id("redstone_hopper")));
        assertSame(ModMenuTypes.REDSTONE_HOPPER, MENU.getValue(id("redstone_hopper")));
        assertSame(ModMenuTypes.ITEM_FILTER, MENU.getValue(id("item_filter")));
        assertSame(ModEntityTypes.REDSTONE_HOPPER_MINECART, ENTITY_TYPE.getValue(id("redstone_hopper_minecart")));
        // The expected order is the order in which the three items were added to the tab.
        assertEquals(List.of(id("redstone_hopper"), id("item_filter"), id("redstone_hopper_minecart")),
                CreativeModeTabEvents.buildTab(CreativeModeTabs.REDSTONE_BLOCKS).stream().map(ITEM::getKey).toList());
    }

    @Test
    void clientEntrypointWritesDefaultOptionsAndRegistersScreensAndRenderer() throws Exception {
        // Deleting the file first proves that the entrypoint writes it, rather than an earlier run
        // having left it.
        Files.deleteIfExists(OPTIONS);
        new RedstoneHopperClient().onInitializeClient();
        assertTrue(Files.readString(OPTIONS).contains("darkMode=true"));
        assertNotNull(screenOf(ModMenuTypes.REDSTONE_HOPPER));
        assertNotNull(screenOf(ModMenuTypes.ITEM_FILTER));
        assertInstanceOf(MinecartRenderer.class, EntityRendererRegistry.PROVIDERS.get(ModEntityTypes.REDSTONE_HOPPER_MINECART).create(new EntityRendererProvider.Context()));
    }

    @Test
    void optionsScreenTogglesDarkModeAndTheContainerScreensFollow() throws Exception {
        Minecraft minecraft = new Minecraft();
        Screen parent = screenOf(ModMenuTypes.ITEM_FILTER);
        // Looks up the config screen factory registered for the mod id and gives it the filter
        // screen as parent.
        minecraft.setScreen(Launcher.CONFIG_SCREENS.get(RedstoneHopperMod.MOD_ID).create(parent));
        // On a 427 by 240 screen this point falls inside the toggle button, which spans x 113 to
        // 313 and y 96 to 116.
        minecraft.screen.mouseClicked(new MouseButtonEvent(213, 100), false);
        assertTrue(Files.readString(OPTIONS).contains("darkMode=false"));
        // Reloading from the file proves the toggle was saved, not just held in memory.
        RedstoneHopperConfig.load();
        assertFalse(RedstoneHopperConfig.isDarkMode());
        for (Screen screen : List.of(parent, screenOf(ModMenuTypes.REDSTONE_HOPPER))) {
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
            screen.init(minecraft, 427, 240);
            ((AbstractContainerScreen<?>) screen).render(graphics, 0, 0, 0);
            // After the toggle, each screen's first drawn entry is the light background texture.
            assertTrue(graphics.drawn.get(0).contains("_gui_light.png"));
            assertTrue(graphics.drawn.get(graphics.drawn.size() - 1).endsWith("ff404040"));
        }

        // The point (213, 128) falls in the Done button, which spans y 124 to 144, so the parent
        // comes back.
        minecraft.screen.mouseClicked(new MouseButtonEvent(213, 128), false);
        assertSame(parent, minecraft.screen);
        RedstoneHopperConfig.setDarkMode(true);
        // A value other than true, here yes, loads as dark mode off.
        Files.writeString(OPTIONS, "darkMode=yes");
        RedstoneHopperConfig.load();
        assertFalse(RedstoneHopperConfig.isDarkMode());
        // Leaves dark mode on again, the default that the client entrypoint writes.
        RedstoneHopperConfig.setDarkMode(true);
    }
}
