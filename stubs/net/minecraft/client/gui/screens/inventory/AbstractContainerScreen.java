// Stand-in for the game's AbstractContainerScreen: centred, background drawn first.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final int imageWidth;
    protected final int imageHeight;
    protected int leftPos;
    protected int topPos;
    protected int titleLabelX = 8;
    protected int titleLabelY = 6;
    protected int inventoryLabelY;

    protected AbstractContainerScreen(T menu, Inventory inventory, Component title, int imageWidth, int imageHeight) {
        super(title);
        this.menu = menu;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.inventoryLabelY = imageHeight - 94;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    protected abstract void extractLabels(GuiGraphicsExtractor context, int mouseX, int mouseY);

    public void render(GuiGraphicsExtractor context, int mouseX, int mouseY, float tickDelta) {
        extractBackground(context, mouseX, mouseY, tickDelta);
        // Labels are drawn untranslated here, while the game offsets them by leftPos and topPos
        // and also draws slots, items and widgets.
        extractLabels(context, mouseX, mouseY);
    }
}
