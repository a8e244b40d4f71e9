// Stand-in for the host's ChunkGenerator.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.*;
import net.minecraft.world.level.levelgen.*;

public record ChunkGenerator(Level level) {

    /**
     * Reads the live level's heightmap and ignores the accessor and random state, unlike
     * Minecraft's noise-based generators.
     */
    public int getBaseHeight(int x, int z, Heightmap.Types type, LevelAccessor height, RandomState random) {
        return level.getHeight(type, x, z);
    }
}
