/*
 * Draws the redstone hopper menu and turns clicks on its 18-pixel mode button into a menu button
 * event. The background, the button art and the label colour follow the client dark-mode option.
 * The button face and its Allow/Deny label follow menu.isAllowMode(), which is read on every
 * frame, so whatever the menu reports shows up on the next frame. Drawing and hit testing share
 * BUTTON_X, BUTTON_Y and BUTTON_SIZE, so the button is moved by editing only those constants.
 */
package tech.jalledor.redstonehopper.client.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

import tech.jalledor.redstonehopper.RedstoneHopperIds;
import tech.jalledor.redstonehopper.client.config.RedstoneHopperConfig;
import tech.jalledor.redstonehopper.screen.RedstoneHopperMenu;

/**
 * Client container screen for the redstone hopper menu.
 */
public class RedstoneHopperScreen extends AbstractContainerScreen<RedstoneHopperMenu> {
    private static final Identifier BACKGROUND_DARK = RedstoneHopperIds.id("textures/gui/redstone_hopper_gui_dark.png");
    private static final Identifier BACKGROUND_LIGHT = RedstoneHopperIds.id("textures/gui/redstone_hopper_gui_light.png");
    private static final Identifier ALLOW_DARK = RedstoneHopperIds.id("textures/gui/button_allow_dark.png");
    private static final Identifier ALLOW_LIGHT = RedstoneHopperIds.id("textures/gui/button_allow_light.png");
    private static final Identifier DENY_DARK = RedstoneHopperIds.id("textures/gui/button_deny_dark.png");
    private static final Identifier DENY_LIGHT = RedstoneHopperIds.id("textures/gui/button_deny_light.png");
    /**
     * This offset is measured from the panel's top-left corner and is added to leftPos and topPos
     * wherever it is used.
     */
    private static final int BUTTON_X = 80;
    private static final int BUTTON_Y = 48;
    private static final int BUTTON_SIZE = 18;

    public RedstoneHopperScreen(RedstoneHopperMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title, 176, 166);
        inventoryLabelY = 73;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor context, int mouseX, int mouseY, float tickDelta) {
        super.extractBackground(context, mouseX, mouseY, tickDelta);
        boolean darkMode = RedstoneHopperConfig.isDarkMode();
        Identifier background = darkMode ? BACKGROUND_DARK : BACKGROUND_LIGHT;
        context.blit(RenderPipelines.GUI_TEXTURED, background, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, 256, 256);
        Identifier controlTexture = menu.isAllowMode()
                ? (darkMode ? ALLOW_DARK : ALLOW_LIGHT)
                : (darkMode ? DENY_DARK : DENY_LIGHT);
        // The button texture is exactly 18 by 18, so the texture size passed equals the drawn
        // size.
        context.blit(RenderPipelines.GUI_TEXTURED, controlTexture, leftPos + BUTTON_X, topPos + BUTTON_Y, 0.0F, 0.0F, BUTTON_SIZE, BUTTON_SIZE, BUTTON_SIZE, BUTTON_SIZE);
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor context, int mouseX, int mouseY) {
        int color = RedstoneHopperConfig.isDarkMode() ? 0xFFE0E0E0 : 0xFF404040;
        context.text(font, title, titleLabelX, titleLabelY, color, false);
        // Each x is the horizontal centre of its label, in panel coordinates.
        drawCenteredText(context, "Check", 53, 37, color);
        drawCenteredText(context, menu.isAllowMode() ? "Allow" : "Deny", 89, 37, color);
        drawCenteredText(context, "Input", 125, 37, color);
        drawCenteredText(context, "Output", 125, 69, color);
    }

    private void drawCenteredText(GuiGraphicsExtractor context, String text, int centerX, int y, int color) {
        // Subtracts half the pixel width. For example, a 30-pixel word centred at 53 starts at x
        // 38. Integer division drops the half pixel for odd widths.
        context.text(font, text, centerX - font.width(text) / 2, y, color, false);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubleClick) {
        double mouseX = click.x();
        double mouseY = click.y();
        int buttonScreenX = leftPos + BUTTON_X;
        int buttonScreenY = topPos + BUTTON_Y;
        // The bounds are half-open. With leftPos at 100 the button covers screen x 180 to 197, and
        // a click at 198 falls through to normal slot handling.
        if (mouseX >= buttonScreenX && mouseX < buttonScreenX + BUTTON_SIZE
                && mouseY >= buttonScreenY && mouseY < buttonScreenY + BUTTON_SIZE) {
            if (minecraft != null && minecraft.gameMode != null) {
                // Sends button id 0 to the server's side of the menu. The screen changes no state
                // itself and shows the new mode only once the menu reports it.
                minecraft.gameMode.handleInventoryButtonClick(menu.containerId, 0);
            }
            // Returns true even when nothing could be sent, so a click on the button never reaches
            // slot handling.
            return true;
        }

        return super.mouseClicked(click, doubleClick);
    }
}
