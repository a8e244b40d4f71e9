/*
 * Checks the guardian's cave, the seal that wakes the guardian, and the guardian's fight, each
 * test on the fresh server and Nexorian level its own instance builds through Host, so blocks and
 * entities never carry from one test to the next. Cave tests read the room's centre and surface
 * back from its saved tag. Fight tests call wake first, which fills the player and guardian
 * fields, then fight, which pins both in place before every tick so tick counts line up with the
 * guardian's attack cycle. The combat tick counts used below start at the first fight tick after
 * waking.
 */
package dev.raptors.nexora;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.*;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class GuardianTest {
    /**
     * Seal position shared by the waking tests and by wake.
     */
    private static final BlockPos ORIGIN = new BlockPos(0, 0, 0);
    /**
     * Where fight pins the guardian: x and z centred on the origin column and y 17, the height the
     * guardian first appears at after a seal at the origin wakes it.
     */
    private static final Vec3 SPOT = new Vec3(0.5, 17, 0.5);
    private final MinecraftServer server = Host.server();
    private final ServerLevel nexorian = Host.nexorian(server);
    private ServerPlayer player;
    private NexoraDragon guardian;

    /**
     * The room stores its centre as one packed long under "Center", so unpacking it with
     * BlockPos.of gives back the block position.
     */
    private static BlockPos center(StructurePiece room) {
        return BlockPos.of(room.createTag(null).getLong("Center"));
    }

    /**
     * Counting the result shows how many guardians a seal has woken.
     */
    private static List<?> guardians(ServerLevel level) {
        return level.getAllEntities().stream().filter(NexoraDragon.class::isInstance).toList();
    }

    /**
     * The player always stands at y 15 and z 0.5, so playerX alone sets the distance along x: a
     * seal at the origin with playerX 20.5 leaves the player 20 blocks east of it.
     */
    private static void seal(ServerLevel level, BlockPos pos, double playerX) {
        level.setBlockAndUpdate(pos, NexoraBoss.SEAL.get().defaultBlockState());
        Host.player(level, playerX, 15, 0.5);
    }

    @Test
    void theCaveIsCarvedBelowTheSurfaceEastOfItsCentre() {
        // The chunk's centre column is x 8, z 8; the surface, 70, is read at x 32.
        nexorian.setBlockAndUpdate(new BlockPos(32, 69, 8), Blocks.STONE.defaultBlockState());
        // Placing the cave in chunk 0, 0 returns its pieces, and the room is the first.
        StructurePiece room = nexorian.placeStructure(NexoraBoss.CAVE.get(), new ChunkPos(0, 0)).get(0);
        // Centre x 8 and z 8 is the chunk's centre column; with the surface at 70 the centre lands
        // at y -16.
        assertEquals(new BlockPos(8, -16, 8), center(room));
        assertTrue(nexorian.getBlockState(new BlockPos(8, -16, 8)).isAir() && Host.is(nexorian, 8, 3, 8, Nexora.STONE.get()));
        // The seal sits in the floor at y -28, straight below the centre.
        assertTrue(Host.is(nexorian, 12, -28, 8, Nexora.STONE.get()) && Host.is(nexorian, 8, -28, 8, NexoraBoss.SEAL.get()));
        assertTrue(Host.is(nexorian, 12, -28, 12, Nexora.CRYSTAL.get()) && Host.is(nexorian, 29, 70, 8, Nexora.CRYSTAL.get()));
        assertTrue(Host.is(nexorian, 34, 75, 8, Nexora.CRYSTAL.get()) && Host.is(nexorian, 30, 77, 8, Nexora.STONE.get()));
        // A ladder column at x 31 runs from just above the floor at y -27 to y 72, above the
        // surface at 70, every rung facing east.
        for (int y = -27; y <= 72; y++) assertEquals(Direction.EAST, nexorian.getBlockState(new BlockPos(31, y, 8)).getValue(LadderBlock.FACING));
        // Each run of postProcess writes only inside the chunk it is given.
        ServerLevel empty = Host.nexorian(Host.server());
        // The box covers only chunk 1, 0 (x 16 to 31, z 0 to 15) but the full height from -64 to
        // 319, and the level is a second fresh one so any block found came from this call.
        room.postProcess(empty, null, null, empty.random, new BoundingBox(16, -64, 0, 31, 319, 15), new ChunkPos(1, 0), ORIGIN);
        assertFalse(empty.blocks().isEmpty());
        assertTrue(empty.blocks().keySet().stream().allMatch(pos -> pos.getX() >= 16 && pos.getX() <= 31 && pos.getZ() >= 0 && pos.getZ() <= 15));
    }

    @Test
    void onAnEmptyLevelTheCentreIsClampedAndASavedRoomLoadsBackTheSame() {
        // Chunk 2, 0 has its centre column at x 40, z 8; with no surface block placed the centre
        // comes out at y -38.
        StructurePiece room = nexorian.placeStructure(NexoraBoss.CAVE.get(), new ChunkPos(2, 0)).get(0);
        assertEquals(new BlockPos(40, -38, 8), center(room));
        // Loading the room from its own tag must give a piece equal in bounding box and centre.
        StructurePiece loaded = NexoraBoss.CAVE_PIECE.get().load(null, room.createTag(null));
        assertTrue(room.getBoundingBox().equals(loaded.getBoundingBox()) && center(room).equals(center(loaded)));
        // The tag also carries the surface height it was built against, -16 here.
        assertEquals(-16, loaded.createTag(null).getInt("Surface"));
    }

    @Test
    void theSealWakesOneGuardianForANearbySurvivalPlayer() {
        // The player stands 20 blocks east of the seal.
        seal(nexorian, ORIGIN, 20.5);
        // Nineteen ticks are not enough; the guardian appears on the twentieth.
        Host.tick(server, 19);
        assertTrue(guardians(nexorian).isEmpty());
        server.tick();
        NexoraDragon guardian = (NexoraDragon) guardians(nexorian).get(0);
        // Home is 12 above the seal and the guardian starts 5 above home, at y 17.
        assertTrue(guardian.getHome().equals(new BlockPos(0, 12, 0)) && guardian.getY() == 17);
        assertTrue(nexorian.sounds.contains(SoundEvents.ENDER_DRAGON_GROWL));
        // Sixty more ticks still leave one guardian, so the seal wakes only one.
        Host.tick(server, 60);
        assertEquals(1, guardians(nexorian).size());
        // Saving the heart and loading it into a new one keeps its awakened flag.
        GuardianSeal.Heart heart = (GuardianSeal.Heart) nexorian.getBlockEntity(ORIGIN), loaded = NexoraBoss.HEART.get().create(ORIGIN, heart.getBlockState());
        loaded.loadWithComponents(heart.saveWithoutMetadata(null), null);
        assertTrue(loaded.isAwakened());
    }

    @Test
    void noGuardianOnPeacefulElsewhereOrForAFarPlayer() {
        // A seal in the overworld with a player 5 blocks away.
        seal(server.overworld(), ORIGIN, 5.5);
        // A Nexorian seal with its player 30 blocks away.
        seal(nexorian, new BlockPos(1000, 0, 0), 1030.5);
        // Forty ticks is twice what the waking test needed, so a guardian would have appeared by
        // now.
        Host.tick(server, 40);
        server.setDifficulty(Difficulty.PEACEFUL);
        seal(nexorian, ORIGIN, 5.5);
        Host.tick(server, 40);
        assertTrue(guardians(server.overworld()).isEmpty() && guardians(nexorian).isEmpty());
    }

    // Wakes the guardian through a seal at the origin, so its home is 0, 12, 0, with a player 10 blocks away.
    private void wake() {
        seal(nexorian, ORIGIN, 10.5);
        player = nexorian.players().get(0);
        // Twenty ticks is the delay after which the seal wakes the guardian.
        Host.tick(server, 20);
        guardian = (NexoraDragon) guardians(nexorian).get(0);
    }

    // Runs ticks with the guardian held at SPOT and the player held where it stands.
    private void fight(int ticks) {
        Vec3 stand = player.position();
        for (int i = 0; i < ticks; i++) {
            // Position and motion are reset before every tick, so the distances the tests assert
            // on stay fixed whatever either entity would do on its own.
            guardian.setPos(SPOT);
            guardian.setDeltaMovement(Vec3.ZERO);
            player.setPos(stand);
            player.setDeltaMovement(Vec3.ZERO);
            server.tick();
        }
    }

    private long shards() {
        return nexorian.getAllEntities().stream().filter(CrystalShard.class::isInstance).count();
    }

    /**
     * The bar is a private field, read by reflection; renaming it makes this throw.
     */
    private ServerBossEvent bar() throws ReflectiveOperationException {
        Field field = NexoraDragon.class.getDeclaredField("bar");
        field.setAccessible(true);
        return (ServerBossEvent) field.get(guardian);
    }

    @Test
    void theGuardianShowsItsBarTargetsTheNearestSurvivalPlayerAndFiresShards() throws ReflectiveOperationException {
        wake();
        // A survival player 40 blocks east, farther than the first player at 10.
        Host.player(nexorian, 40.5, 15, 0.5);
        // A creative player at 5 blocks, nearer than the survival one.
        ServerPlayer creative = Host.player(nexorian, 5.5, 15, 0.5);
        creative.setGameMode(GameType.CREATIVE);
        fight(1);
        assertEquals(Set.of(player, creative), bar().getPlayers());
        // The target is the survival player 10 blocks away, not the nearer creative one.
        assertSame(player, guardian.getTarget());
        guardian.setHealth(300);
        fight(1);
        // Health 300 of 600 gives progress 0.5 and a purple bar.
        assertTrue(bar().getProgress() == 0.5F && bar().getColor() == BossEvent.BossBarColor.PURPLE);
        guardian.setHealth(301);
        // At 301 the bar is blue again; these 97 ticks bring the fight to 99 combat ticks with no
        // shard fired yet.
        fight(97);
        assertTrue(bar().getColor() == BossEvent.BossBarColor.BLUE && shards() == 0);
        // The 100th combat tick fires three shards: the middle one hurts the player, one side one breaks on a block.
        nexorian.setBlockAndUpdate(new BlockPos(10, 16, 1), Blocks.STONE.defaultBlockState());
        fight(1);
        assertEquals(3, shards());
        fight(15);
        // One shard is left; the player dropped from 20 to 14, the 6 a shard deals, and the
        // guardian stays at 301.
        assertTrue(shards() == 1 && player.getHealth() == 14 && guardian.getHealth() == 301);
        server.setDifficulty(Difficulty.PEACEFUL);
        fight(1);
        assertNull(guardian.getTarget());
        // 600 damage is more than the 301 left, so the guardian dies and the bar empties.
        guardian.hurt(nexorian.damageSources().mobAttack(player), 600);
        assertTrue(guardian.isRemoved() && bar().getPlayers().isEmpty());
    }

    @Test
    void biteBreathAndArenaFollowTheirRules() {
        wake();
        assertTrue(guardian.inArena(new Vec3(33.4, 35.4, -32.4)));
        // Just past the edge: x 33.5 at home height is outside though 33.4 was inside, and y 35.5
        // straight above home is outside.
        assertFalse(guardian.inArena(new Vec3(33.5, 12.5, 0.5)) || guardian.inArena(new Vec3(0.5, 35.5, 0.5)));
        guardian.setHealth(300);
        // Half of 600 health counts as enraged.
        assertTrue(guardian.enraged());
        guardian.setHealth(600);
        // Bites reach 7 blocks, once per 20 ticks, and never through a wall.
        player.setPos(4.5, 17, 0.5);
        fight(20);
        assertEquals(5, player.getHealth());
        player.setHealth(20);
        // A stone column at x 2, from y 14 to 23, stands between guardian and player.
        for (int y = 14; y <= 23; y++) nexorian.setBlockAndUpdate(new BlockPos(2, y, 0), Blocks.STONE.defaultBlockState());
        fight(1);
        assertEquals(20, player.getHealth());
        for (int y = 14; y <= 23; y++) nexorian.removeBlock(new BlockPos(2, y, 0), false);
        fight(1);
        // With the wall gone the bite lands on the very next tick.
        assertEquals(5, player.getHealth());
        // Frost breath on ticks 120 and 140 of the cycle hurts and slows the player in front.
        player.setPos(10.5, 15, 0.5);
        player.setHealth(20);
        // Twenty-two combat ticks have run; these 97 reach 119, so the next tick is 120.
        fight(97);
        // Health is reset so only the breath counts on the next tick.
        player.setHealth(20);
        fight(1);
        assertTrue(player.getHealth() == 5 && player.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        player.setHealth(20);
        // Ticks 121 to 139 bring no breath.
        fight(19);
        assertEquals(20, player.getHealth());
        fight(1);
        assertEquals(5, player.getHealth());
        // Leaving the arena puts it back five above home.
        guardian.setPos(60.5, 17, 0.5);
        server.tick();
        assertTrue(guardian.getX() == 0.5 && guardian.getY() == 17.5 && guardian.getZ() == 0.5);
    }

    @Test
    void homeIsSavedAndTheGuardianNeverDespawnsOrTravels() {
        wake();
        NexoraDragon loaded = NexoraBoss.DRAGON.get().create(nexorian);
        loaded.load(guardian.saveWithoutId(new CompoundTag()));
        assertEquals(new BlockPos(0, 12, 0), loaded.getHome());
        assertFalse(guardian.canChangeDimensions(nexorian, server.overworld()));
        // The player is now 300 blocks away when a fresh beast is added beside the guardian.
        player.setPos(300.5, 15, 0.5);
        NexorianBeast beast = Nexora.BEAST.get().create(nexorian);
        nexorian.addFreshEntity(beast);
        server.tick();
        assertTrue(beast.isRemoved() && !guardian.isRemoved());
    }
}
