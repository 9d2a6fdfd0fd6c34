// Stand-in for the game's client: font, open screen and game mode.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;

public class Minecraft {
    public final Font font = new Font();
    public MultiPlayerGameMode gameMode;
    public Screen screen;

    // Opens a screen in a 427 by 240 gui-scaled window.
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }
}
