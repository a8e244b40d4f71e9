/*
 * Checks the Nexorian bed rule, the beast's stats, sunlight burning, goals, sounds, egg and spawn
 * rule, and which blocks hold the ghost bloom. Each instance builds a fresh server and keeps its
 * Nexorian level and overworld; bed tests set up the same bed in both to show the rule acts only
 * in the Nexorian level. spawns hands the spawn rule a random source that returns one fixed draw,
 * so its chance roll comes out the same each time.
 */
package dev.raptors.nexora;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Optional;
import net.minecraft.core.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import org.junit.jupiter.api.Test;

class NexorianTest {
    /**
     * The bed lies along z, head at z 0 and foot one block south at z 1.
     */
    private static final BlockPos HEAD = new BlockPos(0, 64, 0), FOOT = new BlockPos(0, 64, 1);
    private final MinecraftServer server = Host.server();
    private final ServerLevel nexorian = Host.nexorian(server), overworld = server.overworld();

    // A bed with its head north, stone beside it and a player near it.
    private static ServerPlayer bed(ServerLevel level) {
        BlockState bed = Blocks.RED_BED.defaultBlockState().setValue(BedBlock.FACING, Direction.NORTH);
        level.setBlockAndUpdate(HEAD, bed.setValue(BedBlock.PART, BedPart.HEAD));
        level.setBlockAndUpdate(FOOT, bed.setValue(BedBlock.PART, BedPart.FOOT));
        // This stone, two blocks east of the head, shows how far the explosion reaches.
        level.setBlockAndUpdate(HEAD.offset(2, 0, 0), Blocks.STONE.defaultBlockState());
        return Host.player(level, 0.5, 64, 3.5);
    }

    /**
     * True while the head position holds any bed.
     */
    private static boolean bedAt(ServerLevel level) {
        return level.getBlockState(HEAD).getBlock() instanceof BedBlock;
    }

    @Test
    void aBedInTheNexorianDimensionExplodesUnderItsSleeper() {
        ServerPlayer player = bed(nexorian);
        // Using the foot still puts the sleeper at the head.
        assertEquals(InteractionResult.CONSUME, player.useItemOn(FOOT, Direction.UP));
        assertEquals(Optional.of(HEAD), player.getSleepingPos());
        assertTrue(nexorian.getBlockState(HEAD).getValue(BedBlock.OCCUPIED) && nexorian.sounds.contains(Nexora.WARNING.get()));
        assertEquals("message.nexora.bed_warning", player.lastMessage.key());
        Host.tick(server, 199);
        // At 199 ticks the player sleeps on, the bed stands, and the sleep counter has not moved.
        assertTrue(player.isSleeping() && bedAt(nexorian) && player.sleepCounter == 0);
        server.tick();
        // On the 200th tick the player is woken and both bed halves are gone.
        assertFalse(player.isSleeping() || bedAt(nexorian) || !nexorian.getBlockState(FOOT).isAir());
        // The stone two blocks away is blown up too.
        assertTrue(nexorian.getBlockState(HEAD.offset(2, 0, 0)).isAir());
    }

    @Test
    void overworldBedsOccupiedBedsAndWakingAreLeftAlone() {
        ServerPlayer visitor = bed(overworld), player = bed(nexorian);
        // In the overworld the same use passes, so nothing happens there.
        assertEquals(InteractionResult.PASS, visitor.useItemOn(HEAD, Direction.UP));
        // A bed already marked occupied is consumed but gives no sleep.
        nexorian.setBlockAndUpdate(HEAD, nexorian.getBlockState(HEAD).setValue(BedBlock.OCCUPIED, true));
        assertEquals(InteractionResult.CONSUME, player.useItemOn(HEAD, Direction.UP));
        assertFalse(player.isSleeping() || visitor.isSleeping());
        // Waking clears the timer, so the next sleep counts 200 ticks from its own start.
        nexorian.setBlockAndUpdate(HEAD, nexorian.getBlockState(HEAD).setValue(BedBlock.OCCUPIED, false));
        player.useItemOn(HEAD, Direction.UP);
        Host.tick(server, 150);
        // Waking after 150 ticks, short of the 200 that would explode the bed.
        player.stopSleepInBed(true, true);
        server.tick();
        player.useItemOn(HEAD, Direction.UP);
        Host.tick(server, 199);
        assertTrue(bedAt(nexorian));
        server.tick();
        assertFalse(bedAt(nexorian));
        assertTrue(bedAt(overworld));
    }

    private NexorianBeast beast(double x) {
        // The beast is created and added in the overworld at y 64, z 0.5.
        NexorianBeast beast = Nexora.BEAST.get().create(overworld);
        beast.setPos(x, 64, 0.5);
        overworld.addFreshEntity(beast);
        return beast;
    }

    // Asks the registered spawn rule at a day time, with the random draw fixed.
    private boolean spawns(ServerLevel level, long dayTime, int draw) {
        level.setDayTime(dayTime);
        // The fixed random returns the draw whatever bound is asked for.
        return SpawnPlacements.checkSpawnRules(Nexora.BEAST.get(), level, MobSpawnType.NATURAL, new BlockPos(0, 64, 0), new RandomSource() {
            @Override
            public int nextInt(int bound) {
                return draw;
            }
        });
    }

    @Test
    void theBeastBurnsInSunlightAndKeepsItsStatsGoalsSoundsAndEgg() {
        // One beast under open sky at x 0.5, one at x 100.5 that gets a stone roof at y 80.
        NexorianBeast open = beast(0.5), roofed = beast(100.5);
        assertEquals(List.of(30.0, 0.23, 35.0, 0.7), List.of(Attributes.ATTACK_DAMAGE, Attributes.MOVEMENT_SPEED, Attributes.FOLLOW_RANGE,
                Attributes.KNOCKBACK_RESISTANCE).stream().map(open::getAttributeValue).toList());
        overworld.setBlockAndUpdate(new BlockPos(100, 80, 0), Blocks.STONE.defaultBlockState());
        server.tick();
        // One daylight tick sets 160 fire ticks on the open beast and none on the roofed one.
        assertTrue(open.getRemainingFireTicks() == 160 && roofed.getRemainingFireTicks() == 0);
        open.setRemainingFireTicks(0);
        // At day time 13000 the open beast no longer catches fire.
        overworld.setDayTime(13000);
        server.tick();
        assertEquals(0, open.getRemainingFireTicks());
        List<Class<?>> goals = List.of(FloatGoal.class, MeleeAttackGoal.class, WaterAvoidingRandomStrollGoal.class, LookAtPlayerGoal.class, RandomLookAroundGoal.class);
        for (int i = 0; i < 5; i++) assertInstanceOf(goals.get(i), open.goalSelector.getAvailableGoals().get(i).goal());
        // Goal priorities match the goal order above: float, melee, stroll, look at player, look
        // around.
        assertEquals(List.of(0, 2, 5, 6, 7), open.goalSelector.getAvailableGoals().stream().map(GoalSelector.WrappedGoal::priority).toList());
        GoalSelector.WrappedGoal target = open.targetSelector.getAvailableGoals().get(0);
        // The only target goal checked hunts players, at priority 1.
        assertTrue(target.priority() == 1 && ((NearestAttackableTargetGoal<?>) target.goal()).getTargetType() == Player.class);
        open.playAmbientSound();
        // Damage of 150, its full health, kills it, so hurt and then death play.
        open.hurt(overworld.damageSources().mobAttack(roofed), 150);
        assertEquals(List.of(Nexora.AMBIENT.get(), Nexora.HURT.get(), Nexora.DEATH.get()), overworld.sounds.subList(overworld.sounds.size() - 3, overworld.sounds.size()));
        assertSame(Nexora.BEAST.get(), Nexora.EGG.get().getType(new ItemStack(Nexora.EGG.get())));
    }

    @Test
    void naturalSpawnsFollowTheRegisteredRule() {
        // In the Nexorian level the beast spawns day or night on draw 5; in the overworld only at
        // night on draw 0.
        assertTrue(spawns(nexorian, 1000, 5) && spawns(nexorian, 14000, 5) && spawns(overworld, 14000, 0));
        // Day in the overworld, or a draw of 1 there, gives no spawn.
        assertFalse(spawns(overworld, 1000, 0) || spawns(overworld, 14000, 1));
        server.setDifficulty(Difficulty.PEACEFUL);
        // On peaceful neither level allows a spawn, whatever the draw.
        assertFalse(spawns(nexorian, 1000, 0) || spawns(overworld, 14000, 0));
    }

    @Test
    void theGhostBloomStaysOnItsSoilsAndGlows() {
        BlockPos below = new BlockPos(0, 64, 0);
        for (Block soil : List.of(Nexora.SOIL.get(), Nexora.STONE.get(), Blocks.GRASS_BLOCK, Blocks.DIRT, Blocks.FARMLAND, Blocks.DIAMOND_BLOCK)) {
            overworld.setBlockAndUpdate(below, soil.defaultBlockState());
            // The bloom survives on pale soil, Nexorian stone, grass, dirt and farmland, but not
            // on a diamond block.
            assertEquals(soil != Blocks.DIAMOND_BLOCK, Nexora.BLOOM.get().defaultBlockState().canSurvive(overworld, below.above()));
        }
        assertEquals(6, Nexora.BLOOM.get().defaultBlockState().getLightEmission());
    }
}
