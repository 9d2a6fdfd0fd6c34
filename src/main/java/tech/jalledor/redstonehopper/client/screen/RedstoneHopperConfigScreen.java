/*
 * Shows a dark-mode toggle button and a Done button. Closing in any way brings back the screen
 * passed to the constructor.
 */
package tech.jalledor.redstonehopper.client.screen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import tech.jalledor.redstonehopper.client.config.RedstoneHopperConfig;

/**
 * ModMenu's options screen: one button toggles dark mode, Done goes back to the screen that
 * opened it.
 */
public class RedstoneHopperConfigScreen extends Screen {
    private final Screen parent;

    public RedstoneHopperConfigScreen(Screen parent) {
        super(Component.translatable("screen.redstonehopper.config"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // Both buttons are 200 by 20 and centred across the width. On a 427 by 240 screen the
        // toggle spans x 113 to 313 and y 96 to 116, and Done spans y 124 to 144. The label is set
        // again after the flip because the button keeps the Component it was built with.
        addRenderableWidget(Button.builder(darkModeLabel(), button -> {
            RedstoneHopperConfig.toggleDarkMode();
            button.setMessage(darkModeLabel());
        }).bounds(width / 2 - 100, height / 2 - 24, 200, 20).build());
        addRenderableWidget(Button.builder(Component.literal("Done"), button -> onClose())
                .bounds(width / 2 - 100, height / 2 + 4, 200, 20).build());
    }

    private static Component darkModeLabel() {
        return Component.literal("Dark mode: " + (RedstoneHopperConfig.isDarkMode() ? "ON" : "OFF"));
    }

    @Override
    public void onClose() {
        // Both Esc and the Done button end up here.
        minecraft.setScreen(parent);
    }
}
