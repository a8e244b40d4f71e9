// Stand-in for the host's Mob.
package net.minecraft.world.entity;

import java.util.OptionalDouble;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    private final LookControl lookControl = new LookControl();
    protected int xpReward;
    private LivingEntity target;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        registerGoals();
    }

    protected void registerGoals() {}
    public LookControl getLookControl() { return lookControl; }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity target) { this.target = target; }
    public void setPersistenceRequired() { persistenceRequired = true; }
    public boolean removeWhenFarAway(double distance) { return true; }
    protected void customServerAiStep() {}
    protected SoundEvent getAmbientSound() { return null; }
    public void playAmbientSound() { playSound(getAmbientSound(), 1.0F, 1.0F); }

    // Sun burns by day where nothing stands above the eyes.
    protected boolean isSunBurnTick() {
        BlockPos eyes = BlockPos.containing(getX(), getEyeY(), getZ());
        // The game also needs bright light, a random roll and no rain or water, none of which is
        // checked here.
        return level().isDay() && level().getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, eyes.getX(), eyes.getZ()) <= eyes.getY();
    }

    // A mob that may despawn is removed once the nearest player is more than 128 blocks away.
    public void checkDespawn() {
        if (persistenceRequired || !(level() instanceof ServerLevel server)) return;
        OptionalDouble nearest = server.players().stream().mapToDouble(this::distanceToSqr).min();
        // The game also despawns mobs at random beyond 32 blocks, but here only the 128-block rule
        // applies.
        if (nearest.isPresent() && nearest.getAsDouble() > 128 * 128 && removeWhenFarAway(nearest.getAsDouble())) discard();
    }

    public void tick() {
        super.tick();
        if (isRemoved()) return;
        customServerAiStep();
        checkDespawn();
    }
}
