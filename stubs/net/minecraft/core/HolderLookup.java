// Stand-in for Minecraft's HolderLookup: no lookups here.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
