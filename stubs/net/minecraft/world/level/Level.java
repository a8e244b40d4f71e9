// Stand-in for the host's Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    /**
     * Fixed false, so every caller takes the server branch.
     */
    public final boolean isClientSide = false;
    public final RandomSource random = RandomSource.create();
    // The sounds played, in order; nothing is heard.
    public final List<SoundEvent> sounds = new ArrayList<>();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final List<ScheduledTick> ticks = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final WorldBorder border = new WorldBorder();
    private final DamageSources damageSources = new DamageSources();
    protected long gameTime, dayTime;
    protected Level(ResourceKey<Level> dimension) { this.dimension = dimension; }
    protected record ScheduledTick(BlockPos pos, Block block, long time) {}
    public ResourceKey<Level> dimension() { return dimension; }
    public long getGameTime() { return gameTime; }
    public void setDayTime(long time) { dayTime = time; }
    /**
     * Only the time of day decides here; the host reads the sky darkening instead.
     */
    public boolean isDay() { return dayTime % 24000 < 12000; }
    public WorldBorder getWorldBorder() { return border; }
    public DamageSources damageSources() { return damageSources; }

    // Every block of the stand-in is always loaded.
    public void getChunk(BlockPos pos) {}
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public Map<BlockPos, BlockState> blocks() { return Collections.unmodifiableMap(blocks); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight()) return false;
        BlockState old = getBlockState(pos);
        if (old.equals(state)) return false;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(pos);
            if (state.getBlock() instanceof BaseEntityBlock block) blockEntities.put(pos, block.newBlockEntity(pos, state));
        }
        // Each neighbour is asked whether it still holds; a changed answer is set in turn.
        for (Direction direction : Direction.values()) {
            BlockPos neighbor = pos.relative(direction);
            BlockState current = getBlockState(neighbor);
            // Runs whatever the flags are and has no depth limit; the host skips this under the
            // known-shape flag and caps the recursion.
            BlockState updated = current.updateShape(direction.getOpposite(), state, this, neighbor, pos);
            if (!updated.equals(current)) setBlock(neighbor, updated, flags);
        }
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }
    public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL); }
    public void scheduleTick(BlockPos pos, Block block, int delay) { ticks.add(new ScheduledTick(pos, block, gameTime + delay)); }

    // One above the highest non-air block of the column, or the bottom of the world.
    public int getHeight(Heightmap.Types type, int x, int z) {
        // The heightmap type is ignored, so any non-air block, plants included, counts as the
        // surface.
        for (int y = getMaxBuildHeight() - 1; y >= getMinBuildHeight(); y--)
            if (!getBlockState(new BlockPos(x, y, z)).isAir()) return y + 1;
        return getMinBuildHeight();
    }

    // Clears the breakable blocks in the radius; fire and damage are not modelled.
    public void explode(Entity source, DamageSource damage, Object calculator, double x, double y, double z,
                        float radius, boolean fire, ExplosionInteraction interaction) {
        BlockPos center = BlockPos.containing(x, y, z);
        int r = (int) Math.ceil(radius);
        for (int dx = -r; dx <= r; dx++) for (int dy = -r; dy <= r; dy++) for (int dz = -r; dz <= r; dz++) {
            BlockPos pos = center.offset(dx, dy, dz);
            // Only a negative destroy time shields a block here; the host weighs each block's
            // explosion resistance.
            if (dx * dx + dy * dy + dz * dz <= radius * radius && getBlockState(pos).getBlock().properties().destroyTime >= 0)
                removeBlock(pos, false);
        }
    }

    public enum ExplosionInteraction { BLOCK }

    public boolean addFreshEntity(Entity entity) {
        // Always true, even for an entity already in the list; the host refuses a duplicate UUID
        // and returns false.
        entities.add(entity);
        for (Entity other : List.copyOf(entities)) {
            if (other != entity && entity instanceof ServerPlayer player) other.startSeenByPlayer(player);
            if (other != entity && other instanceof ServerPlayer player) entity.startSeenByPlayer(player);
        }
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
        for (Entity other : List.copyOf(entities)) {
            if (entity instanceof ServerPlayer player) other.stopSeenByPlayer(player);
            if (other instanceof ServerPlayer player) entity.stopSeenByPlayer(player);
        }
    }

    public List<Entity> getAllEntities() { return List.copyOf(entities); }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.getBoundingBox().intersects(box) && filter.test(entity)).toList();
    }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public void addParticle(ParticleTypes type, double x, double y, double z, double dx, double dy, double dz) {}
}
