// Stand-in for the host's ParticleTypes.
package net.minecraft.core.particles;

public enum ParticleTypes { SOUL_FIRE_FLAME, SNOWFLAKE }
