// Stand-in for the host's MobEffects.
package net.minecraft.world.effect;

public enum MobEffects { MOVEMENT_SLOWDOWN }
