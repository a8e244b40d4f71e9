/*
 * Generates a cavern deep below each structure start. findGenerationPoint centres it on the chunk
 * middle, sets its depth from the surface height at a column 24 blocks east, and passes both
 * heights to a single Room piece. Room saves the two values and postProcess builds from them: the
 * ellipsoid cavern, a ladder shaft up that column, a crystal marker and the seal. Every write goes
 * through put, so each chunk only receives its own part.
 */
package dev.raptors.nexora;

import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;

/** A single cavern holding the Guardian Seal, reached by a ladder shaft from the surface. */
public class TheCave extends Structure {
    public static final MapCodec<TheCave> CODEC = simpleCodec(TheCave::new);

    public TheCave(StructureSettings settings) {
        super(settings);
    }

    @Override
    public StructureType<?> type() {
        return NexoraBoss.CAVE.get();
    }

    @Override
    public Optional<GenerationStub> findGenerationPoint(GenerationContext context) {
        int x = context.chunkPos().getMiddleBlockX(), z = context.chunkPos().getMiddleBlockZ();
        int surface = context.chunkGenerator().getBaseHeight(x + 24, z, Heightmap.Types.WORLD_SURFACE_WG,
                context.heightAccessor(), context.randomState());
        // The center is at most y -16 and at least 26 above the build floor; example: surface 70
        // with floor -64 gives min(-16, 40) = -16.
        int y = Math.max(context.heightAccessor().getMinBuildHeight() + 26, Math.min(-16, surface - 30));
        BlockPos center = new BlockPos(x, y, z);
        // The room surface is at least 22 above the center, so the shaft always rises past the
        // cavern roof; example: surface -20 gives center -38 and room surface -16.
        return Optional.of(new GenerationStub(center, builder -> builder.addPiece(new Room(center, Math.max(surface, y + 22)))));
    }

    public static class Room extends StructurePiece {
        private final BlockPos center;
        private final int surface;

        public Room(BlockPos center, int surface) {
            super(NexoraBoss.CAVE_PIECE.get(), 0, new BoundingBox(center.getX() - 34, center.getY() - 16,
                    center.getZ() - 34, center.getX() + 34, surface + 8, center.getZ() + 34));
            this.center = center;
            this.surface = surface;
        }

        public Room(CompoundTag tag) {
            super(NexoraBoss.CAVE_PIECE.get(), tag);
            center = BlockPos.of(tag.getLong("Center"));
            surface = tag.getInt("Surface");
        }

        @Override
        protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
            tag.putLong("Center", center.asLong());
            tag.putInt("Surface", surface);
        }

        /**
         * Writes only inside both the chunk being generated and the piece box, so the loops below
         * can span the whole structure.
         */
        private void put(WorldGenLevel level, BoundingBox chunk, int x, int y, int z, BlockState state) {
            BlockPos pos = new BlockPos(x, y, z);
            if (chunk.isInside(pos) && boundingBox.isInside(pos)) level.setBlock(pos, state, Block.UPDATE_CLIENTS);
        }

        @Override
        public void postProcess(WorldGenLevel level, StructureManager structures, ChunkGenerator generator,
                                RandomSource random, BoundingBox chunk, ChunkPos chunkPos, BlockPos pivot) {
            int cx = center.getX(), cy = center.getY(), cz = center.getZ(), floor = cy - 12;
            var stone = Nexora.STONE.get().defaultBlockState();
            var crystal = Nexora.CRYSTAL.get().defaultBlockState();
            var air = Blocks.AIR.defaultBlockState();

            for (int x = Math.max(cx - 34, chunk.minX()); x <= Math.min(cx + 34, chunk.maxX()); x++) {
                for (int z = Math.max(cz - 34, chunk.minZ()); z <= Math.min(cz + 34, chunk.maxZ()); z++) {
                    // Squared distance over 32 squared plus height over 19 squared gives an
                    // ellipsoid with radii 32 and 19. Values below 1 above the floor become air
                    // and values up to 1.13 become stone, making the shell and filling under the
                    // floor.
                    double horizontal = ((x - cx) * (x - cx) + (z - cz) * (z - cz)) / 1024.0;
                    for (int y = cy - 15; y <= cy + 20; y++) {
                        double ellipsoid = horizontal + (y - cy) * (y - cy) / 361.0;
                        if (ellipsoid <= 1.13) put(level, chunk, x, y, z, ellipsoid < 1.0 && y > floor ? air : stone);
                    }
                    // Within about 30 blocks of the center the floor row is stone. Between about
                    // 21 and 30 blocks, a coordinate hash marks roughly one column in 67 for a
                    // crystal spike 2 to 4 tall, the same on every run.
                    if (horizontal < 0.89) {
                        put(level, chunk, x, floor, z, stone);
                        int hash = Math.floorMod(x * 31 + z * 17, 67);
                        if (horizontal > 0.45 && hash == 0) for (int h = 1; h <= 2 + Math.floorMod(x + z, 3); h++)
                            put(level, chunk, x, floor + h, z, crystal);
                    }
                }
            }

            // Shaft walls are written after the cavern so they cut through its air; they run from
            // the floor to two above the surface.
            int shaft = cx + 24;
            for (int x = shaft - 2; x <= shaft + 2; x++) for (int z = cz - 2; z <= cz + 2; z++)
                for (int y = floor; y <= surface + 2; y++) {
                    boolean wall = x == shaft - 2 || x == shaft + 2 || z == cz - 2 || z == cz + 2;
                    put(level, chunk, x, y, z, wall || y == floor ? stone : air);
                }
            // Ladders face east, against the west wall at shaft - 2.
            for (int y = floor + 1; y <= surface + 2; y++)
                put(level, chunk, shaft - 1, y, cz, Blocks.LADDER.defaultBlockState().setValue(LadderBlock.FACING, Direction.EAST));
            // Opens the shaft bottom southward, skipping the ladder column so its lowest rung
            // stays; the next loop runs a corridor west to the center column.
            for (int x = shaft - 1; x <= shaft + 1; x++) for (int z = cz; z <= cz + 3; z++) for (int y = floor + 1; y <= floor + 4; y++)
                if (x != shaft - 1 || z != cz) put(level, chunk, x, y, z, air);
            for (int x = cx; x <= shaft + 1; x++) for (int z = cz + 3; z <= cz + 5; z++) for (int y = floor + 1; y <= floor + 4; y++)
                put(level, chunk, x, y, z, air);

            // A crystal ring outlines the 7 by 7 square around the shaft at surface height; the
            // stone lintel written after the two posts replaces their top blocks, forming an arch.
            for (int x = shaft - 3; x <= shaft + 3; x++) for (int z = cz - 3; z <= cz + 3; z++)
                if (Math.abs(x - shaft) == 3 || Math.abs(z - cz) == 3) put(level, chunk, x, surface, z, crystal);
            for (int dx : new int[]{-2, 2}) for (int h = 3; h <= 7; h++) put(level, chunk, shaft + dx, surface + h, cz, crystal);
            for (int dx = -2; dx <= 2; dx++) put(level, chunk, shaft + dx, surface + 7, cz, stone);

            put(level, chunk, cx, floor, cz, NexoraBoss.SEAL.get().defaultBlockState());
            for (int dx : new int[]{-4, 4}) for (int dz : new int[]{-4, 4}) put(level, chunk, cx + dx, floor, cz + dz, crystal);
        }
    }
}
