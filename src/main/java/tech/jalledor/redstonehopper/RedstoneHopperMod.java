/*
 * Entry point that runs each registry's and the networking's initialize call in a fixed order,
 * then logs that startup finished.
 */
package tech.jalledor.redstonehopper;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tech.jalledor.redstonehopper.network.RedstoneHopperNetworking;
import tech.jalledor.redstonehopper.registry.ModBlockEntities;
import tech.jalledor.redstonehopper.registry.ModBlocks;
import tech.jalledor.redstonehopper.registry.ModEntityTypes;
import tech.jalledor.redstonehopper.registry.ModItems;
import tech.jalledor.redstonehopper.registry.ModMenuTypes;

public class RedstoneHopperMod implements ModInitializer {
	/**
	 * Namespace that RedstoneHopperIds.id puts in front of every path it is given.
	 */
	public static final String MOD_ID = "redstonehopper";
	public static final Logger LOGGER = LoggerFactory.getLogger("Redstone Hopper");

	@Override
	public void onInitialize() {
		ModBlocks.initialize();
		ModItems.initialize();
		ModBlockEntities.initialize();
		ModMenuTypes.initialize();
		ModEntityTypes.initialize();
		RedstoneHopperNetworking.initialize();
		LOGGER.info("Redstone Hopper initialized");
	}
}
