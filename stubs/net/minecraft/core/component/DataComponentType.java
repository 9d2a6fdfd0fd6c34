// Stand-in for Minecraft's DataComponentType: a typed key for a stack's data.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
