// Stand-in for the host's ServerLevel.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

public class ServerLevel extends Level implements WorldGenLevel {
    private final MinecraftServer server;
    private final PoiManager poiManager = new PoiManager(this);
    private final ChunkGenerator generator = new ChunkGenerator(this);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
    public Difficulty getDifficulty() { return server.getDifficulty(); }
    public PoiManager getPoiManager() { return poiManager; }
    public ServerLevel getLevel() { return this; }

    public List<ServerPlayer> players() {
        return entities.stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }

    /**
     * Sends nothing here; the host sends particle packets to nearby players and returns a count.
     */
    public void sendParticles(ParticleTypes type, double x, double y, double z, int count,
                              double dx, double dy, double dz, double speed) {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        dayTime++;
        // Due block ticks run only if their block is still there.
        List<ScheduledTick> due = ticks.stream().filter(tick -> tick.time() <= gameTime).toList();
        ticks.removeAll(due);
        for (ScheduledTick tick : due) {
            BlockState state = getBlockState(tick.pos());
            if (state.is(tick.block())) state.tick(this, tick.pos(), random);
        }
        // Every entity of this level ticks itself here, riders included; the host ticks only
        // entities that are not passengers here and ticks riders through their vehicle.
        for (Entity entity : List.copyOf(entities)) if (entity.level() == this && !entity.isRemoved()) entity.tick();
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = getBlockState(blockEntity.getBlockPos());
            BlockEntityTicker ticker = ((BaseEntityBlock) state.getBlock()).getTicker(this, state, (BlockEntityType) blockEntity.getType());
            if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
    }

    // Places a structure at a chunk as world generation does: postProcess runs once for each chunk a piece touches.
    public List<StructurePiece> placeStructure(StructureType<?> type, ChunkPos chunk) {
        Structure structure = type.codec().decode(new Structure.StructureSettings());
        Optional<Structure.GenerationStub> stub = structure.findGenerationPoint(
                new Structure.GenerationContext(chunk, generator, this, new RandomState()));
        if (stub.isEmpty()) return List.of();
        StructurePiecesBuilder builder = new StructurePiecesBuilder(new ArrayList<>());
        stub.get().generator().accept(builder);
        for (StructurePiece piece : builder.pieces()) {
            BoundingBox box = piece.getBoundingBox();
            // postProcess gets null where the host passes a StructureManager.
            for (int x = box.minX() >> 4; x <= box.maxX() >> 4; x++) for (int z = box.minZ() >> 4; z <= box.maxZ() >> 4; z++)
                piece.postProcess(this, null, generator, random, new BoundingBox(x << 4, getMinBuildHeight(), z << 4,
                        (x << 4) + 15, getMaxBuildHeight() - 1, (z << 4) + 15), new ChunkPos(x, z), stub.get().position());
        }
        return builder.pieces();
    }
}
