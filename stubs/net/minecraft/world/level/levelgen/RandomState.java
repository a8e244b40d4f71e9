// Stand-in for the host's RandomState.
package net.minecraft.world.level.levelgen;

public class RandomState {}
