// Stand-in for the host's HolderLookup.
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {}
}
