// Stand-in for Minecraft's ValueInput: what this mod reads back from a save.
package net.minecraft.world.level.storage;

public interface ValueInput {
    boolean getBooleanOr(String key, boolean fallback);

    int getIntOr(String key, int fallback);
}
