// Stand-in for the client's game mode: hands a menu button click to the player's open menu.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    private final Player player;

    public MultiPlayerGameMode(Player player) {
        this.player = player;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        if (player.containerMenu != null && player.containerMenu.containerId == containerId) {
            player.containerMenu.clickMenuButton(player, buttonId);
        }
    }
}
