/*
 * Gives ModMenu a factory that builds the options screen from the parent screen it is handed, so
 * the dark-mode setting can be changed in game.
 */
package tech.jalledor.redstonehopper.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import tech.jalledor.redstonehopper.client.screen.RedstoneHopperConfigScreen;

/**
 * ModMenu entry point for Redstone Hopper options.
 */
public class RedstoneHopperModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return RedstoneHopperConfigScreen::new;
    }
}
