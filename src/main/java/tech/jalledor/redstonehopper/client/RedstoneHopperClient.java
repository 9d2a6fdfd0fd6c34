/*
 * Sets up the client side when the game starts. It reads the stored display option first. It then
 * binds each of the two menu types to the constructor of its screen, and gives the redstone hopper
 * minecart entity type the stock minecart renderer.
 */
package tech.jalledor.redstonehopper.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.MinecartRenderer;

import tech.jalledor.redstonehopper.client.config.RedstoneHopperConfig;
import tech.jalledor.redstonehopper.client.screen.ItemFilterScreen;
import tech.jalledor.redstonehopper.client.screen.RedstoneHopperScreen;
import tech.jalledor.redstonehopper.registry.ModEntityTypes;
import tech.jalledor.redstonehopper.registry.ModMenuTypes;

/**
 * Client initializer loading the client options and registering menu screens and the minecart renderer.
 */
public class RedstoneHopperClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // This runs before the screens are registered, so the first frame of either screen already
        // uses the saved dark-mode choice.
        RedstoneHopperConfig.load();
        MenuScreens.register(ModMenuTypes.REDSTONE_HOPPER, RedstoneHopperScreen::new);
        MenuScreens.register(ModMenuTypes.ITEM_FILTER, ItemFilterScreen::new);
        // The cart reuses the vanilla minecart model layer, and the block drawn inside comes from
        // the entity's display block state.
        EntityRendererRegistry.register(
                ModEntityTypes.REDSTONE_HOPPER_MINECART,
                context -> new MinecartRenderer(context, ModelLayers.MINECART)
        );
    }
}
