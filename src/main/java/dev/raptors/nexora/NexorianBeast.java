/*
 * Hostile mob that chases and melees players and burns in daylight. It spawns under the usual
 * monster rules in the nexorian dimension, but elsewhere only at night and on a 1 in 10 roll;
 * attributes supplies its stats and canSpawn the placement check.
 */
package dev.raptors.nexora;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class NexorianBeast extends Monster {
    public NexorianBeast(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        xpReward = 15;
    }

    public static AttributeSupplier.Builder attributes() {
        // Standard monster attributes with these overrides; 0.7 knockback resistance cancels 70
        // percent of knockback.
        return Monster.createMonsterAttributes().add(Attributes.MAX_HEALTH, 150)
                .add(Attributes.ATTACK_DAMAGE, 30).add(Attributes.MOVEMENT_SPEED, 0.23)
                .add(Attributes.FOLLOW_RANGE, 35).add(Attributes.KNOCKBACK_RESISTANCE, 0.7);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers run first: staying afloat beats attacking, which beats wandering and
        // looking around.
        goalSelector.addGoal(0, new FloatGoal(this));
        // One hit per 20 ticks; the false argument means it does not keep pathing to a target it
        // cannot see.
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false) {
            @Override
            protected int getAttackInterval() {
                return 20;
            }
        });
        goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 12));
        goalSelector.addGoal(7, new RandomLookAroundGoal(this));
        // Targets the nearest player, and only one it has line of sight to.
        targetSelector.addGoal(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    public static boolean canSpawn(EntityType<NexorianBeast> type, ServerLevelAccessor level,
                                   MobSpawnType reason, BlockPos pos, RandomSource random) {
        boolean nexora = level.getLevel().dimension().equals(NexoraPortal.DIMENSION);
        // Standard monster checks always apply; outside the nexorian dimension it must also be
        // night and a 1 in 10 roll must pass.
        return Monster.checkMonsterSpawnRules(type, level, reason, pos, random)
                && (nexora || (!level.getLevel().isDay() && random.nextInt(10) == 0));
    }

    @Override
    public void aiStep() {
        // On the server, each sun-burn tick resets the fire to 160 ticks, so the mob keeps burning
        // for as long as it stands in daylight.
        if (!level().isClientSide && isAlive() && isSunBurnTick()) setRemainingFireTicks(160);
        super.aiStep();
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return Nexora.AMBIENT.get();
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return Nexora.HURT.get();
    }

    @Override
    protected SoundEvent getDeathSound() {
        return Nexora.DEATH.get();
    }
}
