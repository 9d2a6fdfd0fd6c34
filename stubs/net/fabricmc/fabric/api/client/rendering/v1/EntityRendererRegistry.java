// Stand-in for Fabric API's EntityRendererRegistry.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;

public final class EntityRendererRegistry {
    /**
     * Exposed for inspection here; Fabric API has no such public map.
     */
    public static final Map<EntityType<?>, EntityRendererProvider> PROVIDERS = new HashMap<>();

    private EntityRendererRegistry() {
    }

    public static void register(EntityType<?> type, EntityRendererProvider provider) {
        PROVIDERS.put(type, provider);
    }
}
