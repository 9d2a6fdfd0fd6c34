// Stand-in for Minecraft's HopperBlockEntity: only its container lookup.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public final class HopperBlockEntity {
    private HopperBlockEntity() {
    }

    // The container block entity there, else the first container entity whose box reaches into that block.
    public static Container getContainerAt(Level level, BlockPos pos) {
        if (level.getBlockEntity(pos) instanceof Container container) {
            return container;
        }
        AABB block = new AABB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1);
        return level.getEntitiesOfClass(Entity.class, block, entity -> entity instanceof Container).stream()
                .map(entity -> (Container) entity).findFirst().orElse(null);
    }
}
