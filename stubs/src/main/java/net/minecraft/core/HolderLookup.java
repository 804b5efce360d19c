// Stand-in for Minecraft's HolderLookup: what serialization is given to look registries up.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
    }
}
