// Stand-in for the host's Goal.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {}
