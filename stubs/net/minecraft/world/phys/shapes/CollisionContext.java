// Stand-in for the host's CollisionContext.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {}
