/*
 * Registers the redstone hopper minecart entity type when the class is first loaded. It uses the
 * id redstone_hopper_minecart, and new carts come from RedstoneHopperMinecart's constructor.
 */
package tech.jalledor.redstonehopper.registry;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

import tech.jalledor.redstonehopper.RedstoneHopperIds;
import tech.jalledor.redstonehopper.entity.RedstoneHopperMinecart;

public final class ModEntityTypes {
    /**
     * Must stay above the field that uses it, since static fields initialise in textual order and
     * it would otherwise be null.
     */
    private static final ResourceKey<EntityType<?>> REDSTONE_HOPPER_MINECART_KEY = ResourceKey.create(Registries.ENTITY_TYPE, RedstoneHopperIds.id("redstone_hopper_minecart"));

    /**
     * A MISC entity with a hitbox 0.98 blocks wide and 0.7 tall. build takes the same key that
     * registration uses.
     */
    public static final EntityType<RedstoneHopperMinecart> REDSTONE_HOPPER_MINECART = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            REDSTONE_HOPPER_MINECART_KEY,
            EntityType.Builder.<RedstoneHopperMinecart>of(RedstoneHopperMinecart::new, MobCategory.MISC)
                    .sized(0.98F, 0.7F)
                    .build(REDSTONE_HOPPER_MINECART_KEY)
    );

    private ModEntityTypes() {
    }

    /**
     * Empty on purpose: calling it forces static initialisation, which registers the type.
     */
    public static void initialize() {
    }
}
