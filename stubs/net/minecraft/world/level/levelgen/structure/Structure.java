// Stand-in for the host's Structure.
package net.minecraft.world.level.levelgen.structure;

import java.util.Optional;
import java.util.function.*;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public abstract class Structure {
    /**
     * The settings are dropped here, while Minecraft's Structure keeps them.
     */
    protected Structure(StructureSettings settings) {}
    public static <S extends Structure> MapCodec<S> simpleCodec(Function<StructureSettings, S> factory) { return MapCodec.of(factory); }

    public abstract StructureType<?> type();

    public abstract Optional<GenerationStub> findGenerationPoint(GenerationContext context);

    public static class StructureSettings {}

    public record GenerationContext(ChunkPos chunkPos, ChunkGenerator chunkGenerator,
                                    LevelAccessor heightAccessor, RandomState randomState) {}

    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {}
}
