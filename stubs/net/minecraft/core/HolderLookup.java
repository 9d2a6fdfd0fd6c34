// Stand-in for Minecraft's HolderLookup: the stand-in has no registry lookups to hand on.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
