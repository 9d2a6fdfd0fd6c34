// Stand-in for Minecraft's DataComponents: the one this mod uses.
package net.minecraft.core.component;

import net.minecraft.world.item.component.ItemContainerContents;

public final class DataComponents {
    public static final DataComponentType<ItemContainerContents> CONTAINER = new DataComponentType<>();

    private DataComponents() {
    }
}
