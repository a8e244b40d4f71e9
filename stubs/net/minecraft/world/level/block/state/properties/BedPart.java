// Stand-in for the host's BedPart.
package net.minecraft.world.level.block.state.properties;

public enum BedPart { HEAD, FOOT }
