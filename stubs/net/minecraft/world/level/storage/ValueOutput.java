// Stand-in for Minecraft's ValueOutput: what this mod writes into a save.
package net.minecraft.world.level.storage;

public interface ValueOutput {
    void putBoolean(String key, boolean value);

    void putInt(String key, int value);
}
