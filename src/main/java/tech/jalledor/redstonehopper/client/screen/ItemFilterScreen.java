/*
 * Draws the item filter menu. The background texture and the title colour are picked from the
 * client dark-mode option on every frame, so toggling the option changes a screen that is already
 * open. The panel is 176 by 166 pixels, cut from the top-left corner of a 256 by 256 texture.
 */
package tech.jalledor.redstonehopper.client.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

import tech.jalledor.redstonehopper.RedstoneHopperIds;
import tech.jalledor.redstonehopper.client.config.RedstoneHopperConfig;
import tech.jalledor.redstonehopper.screen.ItemFilterMenu;

/**
 * Client container screen for the item filter.
 */
public class ItemFilterScreen extends AbstractContainerScreen<ItemFilterMenu> {
    private static final Identifier BACKGROUND_DARK = RedstoneHopperIds.id("textures/gui/item_filter_gui_dark.png");
    private static final Identifier BACKGROUND_LIGHT = RedstoneHopperIds.id("textures/gui/item_filter_gui_light.png");

    public ItemFilterScreen(ItemFilterMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, 176, 166);
        inventoryLabelY = 73;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor context, int mouseX, int mouseY, float tickDelta) {
        super.extractBackground(context, mouseX, mouseY, tickDelta);
        Identifier background = RedstoneHopperConfig.isDarkMode() ? BACKGROUND_DARK : BACKGROUND_LIGHT;
        // The source region starts at the texture origin and spans imageWidth by imageHeight. The
        // pair 256, 256 is the full texture size, used to compute the UV coordinates.
        context.blit(RenderPipelines.GUI_TEXTURED, background, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor context, int mouseX, int mouseY) {
        // The text is light grey on the dark texture and dark grey on the light one. The leading
        // FF alpha byte makes it opaque.
        int color = RedstoneHopperConfig.isDarkMode() ? 0xFFE0E0E0 : 0xFF404040;
        // Only the title is drawn here, because the parent's label drawing is not called.
        context.text(font, title, titleLabelX, titleLabelY, color, false);
    }
}
