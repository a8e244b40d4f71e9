// Stand-in for the host's LookControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;

public class LookControl {
    // Turning the head is the host's AI, which the stand-in does not rebuild.
    public void setLookAt(Entity entity, float maxYaw, float maxPitch) {}
}
