// Stand-in for the host's ChunkPos.
package net.minecraft.world.level;

public record ChunkPos(int x, int z) {
    public int getMinBlockX() { return x << 4; }
    public int getMinBlockZ() { return z << 4; }
    public int getMiddleBlockX() { return getMinBlockX() + 8; }
    public int getMiddleBlockZ() { return getMinBlockZ() + 8; }
}
