/*
 * Portal block linking the overworld and the nexorian dimension. ignite fills an opening framed by
 * NEXORA_BLOCK with portal blocks. Each portal block re-runs find on neighbour updates and on its
 * 20-tick scheduled tick, and becomes air once the frame fails. entityInside sends an entity that
 * stays inside long enough to the other dimension. It uses a remembered exit portal if one still
 * stands, else the nearest framed portal, else a new one built by buildExit, which calls ignite.
 */
package dev.raptors.nexora;

import java.util.Comparator;
import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiRecord;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class NexoraPortal extends Block {
    public static final ResourceKey<Level> DIMENSION = ResourceKey.create(Registries.DIMENSION, Nexora.id("nexorian"));
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.HORIZONTAL_AXIS;

    public NexoraPortal() {
        // Strength -1 makes the block unbreakable, noCollission lets entities stand inside it so
        // entityInside runs, and pushReaction BLOCK stops pistons from moving it.
        super(Properties.of().strength(-1).noCollission().noOcclusion().lightLevel(state -> 11)
                .sound(SoundType.GLASS).noLootTable().pushReaction(PushReaction.BLOCK));
        registerDefaultState(stateDefinition.any().setValue(AXIS, Direction.Axis.X));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AXIS);
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // A centred sheet 4 pixels thick: z 6 to 10 across the full X width for an X-axis portal,
        // and x 6 to 10 for a Z-axis one.
        return state.getValue(AXIS) == Direction.Axis.X ? Block.box(0, 0, 6, 16, 16, 10)
                : Block.box(6, 0, 0, 10, 16, 16);
    }

    /**
     * Opening found by find: bottom is the lowest interior block at the end opposite right, and
     * width and height count interior blocks only, not the frame.
     */
    private record Frame(BlockPos bottom, Direction right, int width, int height) {}

    /**
     * Air and fire fill an unlit frame and portal blocks fill a lit one, so find accepts the same
     * frame before and after ignite.
     */
    private static boolean interior(LevelAccessor level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        return state.isAir() || state.is(Blocks.FIRE) || state.is(Nexora.PORTAL.get());
    }

    /**
     * Walks from pos down, then against right, to the opening's lower corner, and measures the
     * runs of interior blocks along right and upward from there. It then checks the whole
     * rectangle: every ring position, corners included, must be NEXORA_BLOCK and every inner one
     * interior. Any failure returns null.
     */
    private static Frame find(LevelAccessor level, BlockPos pos, Direction.Axis axis) {
        Direction right = axis == Direction.Axis.X ? Direction.EAST : Direction.SOUTH;
        BlockPos bottom = pos;
        for (int i = 0; i < 21 && interior(level, bottom.below()); i++) bottom = bottom.below();
        for (int i = 0; i < 21 && interior(level, bottom.relative(right.getOpposite())); i++) bottom = bottom.relative(right.getOpposite());
        int width = 0;
        while (width <= 21 && interior(level, bottom.relative(right, width))) width++;
        if (width < 2 || width > 21) return null;
        int height = 0;
        while (height <= 21 && interior(level, bottom.above(height))) height++;
        if (height < 3 || height > 21) return null;
        // Example: the smallest opening, 2 by 3, scans a 4 by 5 area holding 14 frame blocks; this
        // pass also rejects openings that are not rectangles.
        for (int x = -1; x <= width; x++) for (int y = -1; y <= height; y++) {
            BlockPos p = bottom.relative(right, x).above(y);
            boolean border = x == -1 || x == width || y == -1 || y == height;
            if (border ? !level.getBlockState(p).is(Nexora.NEXORA_BLOCK.get()) : !interior(level, p)) return null;
        }
        return new Frame(bottom, right, width, height);
    }

    /**
     * Tries the X axis before Z and uses the first valid frame. On the client it places nothing
     * yet still returns true; each block placed on the server gets a tick 20 ticks ahead, which
     * starts the recheck cycle in tick.
     */
    public static boolean ignite(Level level, BlockPos pos) {
        if (!level.dimension().equals(Level.OVERWORLD) && !level.dimension().equals(DIMENSION)) return false;
        for (Direction.Axis axis : new Direction.Axis[]{Direction.Axis.X, Direction.Axis.Z}) {
            Frame frame = find(level, pos, axis);
            if (frame == null) continue;
            if (!level.isClientSide) for (int x = 0; x < frame.width; x++) for (int y = 0; y < frame.height; y++) {
                BlockPos p = frame.bottom.relative(frame.right, x).above(y);
                level.setBlock(p, Nexora.PORTAL.get().defaultBlockState().setValue(AXIS, axis), Block.UPDATE_ALL);
                level.scheduleTick(p, Nexora.PORTAL.get(), 20);
            }
            return true;
        }
        return false;
    }

    @Override
    protected BlockState updateShape(BlockState state, Direction direction, BlockState adjacent,
                                     LevelAccessor level, BlockPos pos, BlockPos neighbor) {
        // Air counts as interior, so only a missing or changed frame block fails here; each portal
        // block that turns to air updates its neighbours, which then fail in turn.
        return find(level, pos, state.getValue(AXIS)) == null ? Blocks.AIR.defaultBlockState() : state;
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (find(level, pos, state.getValue(AXIS)) == null) level.removeBlock(pos, false);
        else level.scheduleTick(pos, this, 20);
    }

    @Override
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
        if (!(level instanceof ServerLevel source) || entity.isPassenger() || entity.isVehicle()) return;
        // Re-arming the cooldown on every tick spent inside means an entity must step out of the
        // portal before it can be sent again.
        if (entity.isOnPortalCooldown()) {
            entity.setPortalCooldown();
            return;
        }

        // Counts consecutive ticks inside. A second call in the same tick, from another overlapped
        // portal block, keeps the count, the next tick adds one, and any gap restarts at 1.
        // Example: last 100, count 40 and now 101 gives 41; creative players need 1 tick, others
        // 80.
        CompoundTag data = entity.getPersistentData();
        long now = level.getGameTime(), last = data.getLong("nexora_portal_tick");
        int time = now == last ? data.getInt("nexora_portal_time") : now == last + 1 ? data.getInt("nexora_portal_time") + 1 : 1;
        data.putLong("nexora_portal_tick", now);
        data.putInt("nexora_portal_time", time);
        if (time < (entity instanceof ServerPlayer player && player.isCreative() ? 1 : 80)) return;

        ServerLevel target = source.getServer().getLevel(level.dimension().equals(DIMENSION) ? Level.OVERWORLD : DIMENSION);
        if (target == null || !entity.canChangeDimensions(source, target)) return;

        // The portal just used is saved under this dimension's key, so a later trip back from the
        // other side arrives at it.
        String sourceKey = level.dimension().equals(DIMENSION) ? "nexora_return_nexorian" : "nexora_return_overworld";
        String targetKey = level.dimension().equals(DIMENSION) ? "nexora_return_overworld" : "nexora_return_nexorian";
        data.putLong(sourceKey, pos.asLong());

        // The remembered exit counts only while it is still a portal block; otherwise existingExit
        // searches near the entity's own coordinates, clamped to the target's world border.
        BlockPos destination = data.contains(targetKey) ? BlockPos.of(data.getLong(targetKey)) : null;
        BlockPos desired = target.getWorldBorder().clampToBounds(entity.getX(), entity.getY(), entity.getZ());
        if (destination == null || !target.getBlockState(destination).is(Nexora.PORTAL.get()))
            destination = existingExit(target, desired);
        if (destination == null || !target.getBlockState(destination).is(Nexora.PORTAL.get())) {
            target.getChunk(desired);
            // One above the highest motion-blocking non-leaf block, kept from 10 above the build
            // floor to 12 below the ceiling, which covers buildExit's reach from 2 below to 6
            // above. Example: ground at 64 gives 65.
            int y = Math.max(target.getMinBuildHeight() + 10, Math.min(target.getMaxBuildHeight() - 12,
                    target.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, desired.getX(), desired.getZ()) + 1));
            destination = new BlockPos(desired.getX(), y, desired.getZ());
            buildExit(target, destination);
        }
        data.putLong(targetKey, destination.asLong());
        entity.setPortalCooldown();
        // Lands 1.5 blocks from the bottom portal block across the portal's plane: on +Z of an
        // X-axis portal such as buildExit makes, on +X of a Z-axis one.
        boolean alongX = target.getBlockState(destination).getValue(AXIS) == Direction.Axis.X;
        entity.changeDimension(new DimensionTransition(target, Vec3.atBottomCenterOf(destination).add(alongX ? 0 : 1.5, 0, alongX ? 1.5 : 0),
                Vec3.ZERO, entity.getYRot(), entity.getXRot(),
                DimensionTransition.PLAY_PORTAL_SOUND.then(DimensionTransition.PLACE_PORTAL_TICKET).then(Entity::setPortalCooldown)));
    }

    /**
     * Among portal POIs within 16 blocks, keeps those still portal blocks inside a valid frame and
     * returns the frame bottom nearest desired, or null. The landing offset in entityInside is
     * therefore measured from a frame corner.
     */
    static BlockPos existingExit(ServerLevel level, BlockPos desired) {
        PoiManager pois = level.getPoiManager();
        pois.ensureLoadedAndValid(level, desired, 16);
        return pois.getInSquare(holder -> holder.value() == Nexora.PORTAL_POI.get(), desired, 16, PoiManager.Occupancy.ANY)
                .map(PoiRecord::getPos)
                .filter(pos -> level.getBlockState(pos).is(Nexora.PORTAL.get()))
                .map(pos -> find(level, pos, level.getBlockState(pos).getValue(AXIS)))
                .filter(Objects::nonNull)
                .map(Frame::bottom)
                .min(Comparator.comparingDouble(pos -> pos.distSqr(desired)))
                .orElse(null);
    }

    /**
     * Clears x -3 to 4 and z -3 to 3: stone two below bottom, air from one below to six above. It
     * then rings x -1 to 2, y -1 to 3 at z 0 with NEXORA_BLOCK, leaving a 2 by 3 opening whose
     * lower west block is bottom, so ignite lights it on the X axis.
     */
    private static void buildExit(ServerLevel level, BlockPos bottom) {
        for (int x = -3; x <= 4; x++) for (int z = -3; z <= 3; z++) {
            level.setBlockAndUpdate(bottom.offset(x, -2, z), Nexora.STONE.get().defaultBlockState());
            for (int y = -1; y <= 6; y++) level.setBlockAndUpdate(bottom.offset(x, y, z), Blocks.AIR.defaultBlockState());
        }
        for (int x = -1; x <= 2; x++) for (int y = -1; y <= 3; y++) {
            boolean frame = x == -1 || x == 2 || y == -1 || y == 3;
            if (frame) level.setBlockAndUpdate(bottom.offset(x, y, 0), Nexora.NEXORA_BLOCK.get().defaultBlockState());
        }
        ignite(level, bottom);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Three soul flame particles per call at random points in the block, rising at 0.02 per
        // tick.
        for (int i = 0; i < 3; i++) level.addParticle(ParticleTypes.SOUL_FIRE_FLAME, pos.getX() + random.nextDouble(),
                pos.getY() + random.nextDouble(), pos.getZ() + random.nextDouble(), 0, 0.02, 0);
    }
}
