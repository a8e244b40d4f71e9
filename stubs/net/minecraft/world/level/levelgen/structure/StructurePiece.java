// Stand-in for the host's StructurePiece.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.*;

public abstract class StructurePiece {
    protected final int genDepth;
    protected BoundingBox boundingBox;

    /**
     * The piece type is not stored here, while Minecraft's StructurePiece keeps it.
     */
    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        this.genDepth = genDepth;
        this.boundingBox = boundingBox;
    }

    protected StructurePiece(StructurePieceType type, CompoundTag tag) { this(type, tag.getInt("GD"), box(tag.getIntArray("BB"))); }
    private static BoundingBox box(int[] b) { return new BoundingBox(b[0], b[1], b[2], b[3], b[4], b[5]); }
    public BoundingBox getBoundingBox() { return boundingBox; }

    /**
     * Unlike Minecraft, the tag gets no piece type id or orientation entry, so only the box, depth
     * and subclass data are written.
     */
    public final CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        BoundingBox b = boundingBox;
        tag.putIntArray("BB", new int[]{b.minX(), b.minY(), b.minZ(), b.maxX(), b.maxY(), b.maxZ()});
        tag.putInt("GD", genDepth);
        addAdditionalSaveData(context, tag);
        return tag;
    }

    protected abstract void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void postProcess(WorldGenLevel level, StructureManager structures, ChunkGenerator generator,
                                     RandomSource random, BoundingBox chunk, ChunkPos chunkPos, BlockPos pivot);
}
