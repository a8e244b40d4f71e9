// Stand-in for the host's ModelPart.
package net.minecraft.client.model.geom;

import java.util.*;

public final class ModelPart {
    public float x, y, z, xRot, yRot, zRot;
    private final Map<String, ModelPart> children;

    /**
     * Only the offset is copied; the host also loads the pose's rotations.
     */
    public ModelPart(Map<String, ModelPart> children, PartPose pose) {
        this.children = children;
        x = pose.x();
        y = pose.y();
        z = pose.z();
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }
}
