// Stand-in for the host's WorldBorder.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;

public class WorldBorder {
    private static final double LIMIT = 29999984;

    /**
     * Clamps to a fixed limit instead of the border's current bounds, as Minecraft does.
     */
    public BlockPos clampToBounds(double x, double y, double z) {
        return BlockPos.containing(Mth.clamp(x, -LIMIT, LIMIT - 1.0E-5), y, Mth.clamp(z, -LIMIT, LIMIT - 1.0E-5));
    }
}
