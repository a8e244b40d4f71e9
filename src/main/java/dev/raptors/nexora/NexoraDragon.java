/*
 * Server-driven flying boss tied to a home block. Each server AI step updates the boss bar for
 * players in a box around home, targets the nearest eligible player, and steers either to hover
 * over home or to orbit it. While there is a target, combatTicks counts up and modulo schedules
 * set off a dive, melee, shard volleys, a frost breath and a tail sweep. At half health or below
 * it is enraged, which makes it faster, shortens several cycles and turns the bar purple. Home is
 * saved to NBT and set to the current block on the first step if unset.
 */
package dev.raptors.nexora;

import java.util.Comparator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.BossEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class NexoraDragon extends FlyingMob implements Enemy {
    /**
     * Players are added and removed in customServerAiStep, startSeenByPlayer, stopSeenByPlayer and
     * die.
     */
    private final ServerBossEvent bar = new ServerBossEvent(Component.translatable("entity.nexora.guardian"), BossEvent.BossBarColor.BLUE, BossEvent.BossBarOverlay.PROGRESS);
    /**
     * Null until setHome, a load with CaveHome, or the first server step; getHome falls back to
     * the current block.
     */
    private BlockPos home;
    /**
     * Ticks since a target was found; reset to 0 with no target, so every attack schedule starts
     * over.
     */
    private int combatTicks;
    /**
     * Ticks until melee is allowed again; set to 20 after each hit.
     */
    private int meleeCooldown;

    public NexoraDragon(EntityType<? extends NexoraDragon> type, Level level) {
        super(type, level);
        // Together with removeWhenFarAway returning false, this keeps the boss from despawning.
        setPersistenceRequired();
        setNoGravity(true);
        xpReward = 150;
    }

    public static AttributeSupplier.Builder attributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 600.0)
                .add(Attributes.ATTACK_DAMAGE, 15.0)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.FLYING_SPEED, 0.6)
                .add(Attributes.FOLLOW_RANGE, 48.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0);
    }

    public void setHome(BlockPos home) {
        this.home = home.immutable();
    }

    public BlockPos getHome() {
        return home == null ? blockPosition() : home;
    }

    /**
     * With 600 max health this turns true at 300 or less.
     */
    public boolean enraged() {
        return getHealth() <= getMaxHealth() / 2.0F;
    }

    /**
     * Exclusive half-widths around home's center: 33 horizontally and 23 vertically, so a player
     * 32.9 blocks east is inside and one 33 blocks east is not.
     */
    public boolean inArena(Vec3 pos) {
        Vec3 center = Vec3.atCenterOf(getHome());
        return Math.abs(pos.x - center.x) < 33 && Math.abs(pos.z - center.z) < 33
                && Math.abs(pos.y - center.y) < 23;
    }

    @Override
    protected void customServerAiStep() {
        super.customServerAiStep();
        if (!(level() instanceof ServerLevel server)) return;
        // Must run before steer, which reads home directly when building hover and orbit points.
        if (home == null) home = blockPosition();
        // Every player in this level is checked each step, so dying, spectating or leaving the box
        // drops them from the bar.
        for (ServerPlayer player : server.players()) {
            if (player.isAlive() && !player.isSpectator() && inArena(player.position()))
                bar.addPlayer(player);
            else
                bar.removePlayer(player);
        }
        bar.setProgress(getHealth() / getMaxHealth());
        bar.setColor(enraged() ? BossEvent.BossBarColor.PURPLE : BossEvent.BossBarColor.BLUE);

        // Peaceful clears the target; otherwise the nearest alive, non-creative, non-spectator
        // player inside the arena wins, compared by squared distance.
        Player target = server.getDifficulty() == Difficulty.PEACEFUL ? null : server.players().stream()
                .filter(p -> p.isAlive() && !p.isCreative() && !p.isSpectator() && inArena(p.position()))
                .min(Comparator.comparingDouble(this::distanceToSqr)).orElse(null);
        setTarget(target);

        // Counts down even when idle.
        if (meleeCooldown > 0) meleeCooldown--;
        if (target == null) {
            combatTicks = 0;
            // With no target, drift slowly to a point 5 blocks above home's center.
            steer(Vec3.atCenterOf(home).add(0, 5, 0), 0.2);
            return;
        }
        combatTicks++;

        // Orbit angle grows 0.024 rad per tick, or 0.035 when enraged, so one lap takes about 262
        // ticks, or about 180; radius 15, height 6 plus or minus 3.
        double angle = combatTicks * (enraged() ? 0.035 : 0.024);
        Vec3 destination = Vec3.atCenterOf(home).add(Math.cos(angle) * 15, 6 + Math.sin(angle * 0.7) * 3, Math.sin(angle) * 15);
        // Dive window: in ticks 80 to 129 of each 240-tick cycle it heads for a point 1 block
        // above the target's feet.
        if (combatTicks % 240 >= 80 && combatTicks % 240 < 130) destination = target.position().add(0, 1, 0);
        steer(destination, enraged() ? 0.48 : 0.35);
        getLookControl().setLookAt(target, 20, 20);

        // Squared distance under 49 means within 7 blocks; knockback points away from the dragon.
        if (distanceToSqr(target) < 49 && hasLineOfSight(target) && meleeCooldown == 0) {
            target.hurt(damageSources().mobAttack(this), 15);
            target.knockback(1.0, getX() - target.getX(), getZ() - target.getZ());
            meleeCooldown = 20;
            playSound(SoundEvents.ENDER_DRAGON_GROWL, 1.0F, 0.8F);
        }
        // Volley every 100 ticks, or 60 when enraged; with no line of sight on that exact tick,
        // that volley is skipped.
        if (combatTicks % (enraged() ? 60 : 100) == 0 && hasLineOfSight(target)) fireVolley(target);

        // Breath cycle of 220 ticks, or 160 when enraged: ticks 100 to 119 show a charge with a
        // growl at 100, and 120 to 159 breathe, dealing damage only at 120 and 140.
        int breath = combatTicks % (enraged() ? 160 : 220);
        if (breath >= 100 && breath < 120) {
            server.sendParticles(ParticleTypes.SNOWFLAKE, getX(), getEyeY(), getZ(), 6, 1, 0.5, 1, 0.03);
            if (breath == 100) playSound(SoundEvents.ENDER_DRAGON_GROWL, 1.5F, 1.2F);
        }
        if (breath >= 120 && breath < 160) breathe(target, breath % 20 == 0);

        // Runs every 140 ticks wherever the target is; only players near the dragon's box are hit.
        if (combatTicks % 140 == 0) tailSweep();
    }

    /**
     * Blends 70% of the current velocity with 30% of a push of length speed toward destination;
     * from rest at speed 0.35 the first step moves 0.105. Within 1 block the push is zero, so it
     * glides to a stop.
     */
    private void steer(Vec3 destination, double speed) {
        Vec3 delta = destination.subtract(position());
        Vec3 velocity = delta.lengthSqr() < 1 ? Vec3.ZERO : delta.normalize().scale(speed);
        setDeltaMovement(getDeltaMovement().scale(0.7).add(velocity.scale(0.3)));
        if (delta.horizontalDistanceSqr() > 0.01) {
            // atan2(-x, z) turns the horizontal direction into the game's yaw, where 0 faces +z.
            setYRot((float) (Mth.atan2(-delta.x, delta.z) * Mth.RAD_TO_DEG));
            yBodyRot = getYRot();
        }
        // Leaving the arena box teleports it back above home with its motion cleared.
        if (!inArena(position())) {
            setPos(Vec3.atCenterOf(getHome()).add(0, 5, 0));
            setDeltaMovement(Vec3.ZERO);
        }
    }

    /**
     * Three shards from 2.5 blocks above the feet, turned -0.12, 0 and 0.12 rad about the vertical
     * axis, at speed 1.15 with no inaccuracy.
     */
    public void fireVolley(LivingEntity target) {
        if (level().isClientSide) return;
        Vec3 origin = position().add(0, 2.5, 0);
        Vec3 direction = target.getEyePosition().subtract(origin).normalize();
        for (int i = -1; i <= 1; i++) {
            CrystalShard shard = new CrystalShard(level(), this);
            shard.setPos(origin);
            Vec3 aim = direction.yRot(i * 0.12F);
            shard.shoot(aim.x, aim.y, aim.z, 1.15F, 0);
            level().addFreshEntity(shard);
        }
        playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 1.8F, 0.7F);
    }

    private void breathe(LivingEntity target, boolean damage) {
        // The cast holds because breathe is called only from customServerAiStep after its
        // ServerLevel check.
        ServerLevel server = (ServerLevel) level();
        Vec3 origin = getEyePosition();
        Vec3 direction = target.getEyePosition().subtract(origin).normalize();
        // Particles every 2 blocks out to 20, spreading wider with distance: 0.07 at 2 blocks, 0.7
        // at 20.
        for (int i = 2; i <= 20; i += 2) {
            Vec3 p = origin.add(direction.scale(i));
            server.sendParticles(ParticleTypes.SNOWFLAKE, p.x, p.y, p.z, 4, i * 0.035, i * 0.035, i * 0.035, 0.02);
        }
        if (!damage) return;
        for (ServerPlayer player : server.players()) {
            Vec3 delta = player.getEyePosition().subtract(origin);
            // Hit cone: eyes within 20 blocks (squared 400) and within about 29.5 degrees of the
            // aim (dot over 0.87); slowness amplifier 1 lasts 60 ticks.
            if (!player.isCreative() && !player.isSpectator() && inArena(player.position())
                    && delta.lengthSqr() < 400 && delta.normalize().dot(direction) > 0.87 && hasLineOfSight(player)) {
                player.hurt(damageSources().mobAttack(this), 15);
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 60, 1));
            }
        }
    }

    private void tailSweep() {
        playSound(SoundEvents.ENDER_DRAGON_FLAP, 1.5F, 0.7F);
        // The box grows 4 blocks on every side.
        for (Player player : level().getEntitiesOfClass(Player.class, getBoundingBox().inflate(4),
                p -> !p.isCreative() && !p.isSpectator())) {
            if (hasLineOfSight(player)) {
                player.hurt(damageSources().mobAttack(this), 15);
                player.knockback(1.6, getX() - player.getX(), getZ() - player.getZ());
            }
        }
    }

    @Override
    public void startSeenByPlayer(ServerPlayer player) {
        super.startSeenByPlayer(player);
        // Adds the player at once instead of waiting for the next AI step.
        if (inArena(player.position())) bar.addPlayer(player);
    }

    @Override
    public void stopSeenByPlayer(ServerPlayer player) {
        super.stopSeenByPlayer(player);
        bar.removePlayer(player);
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        // Once dead, no more AI steps update the bar, so it is cleared here.
        bar.removeAllPlayers();
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // getHome means a dragon saved before its first step stores its current block, packed into
        // a long.
        tag.putLong("CaveHome", getHome().asLong());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // With no key, home stays null and is set on the next server step.
        if (tag.contains("CaveHome")) home = BlockPos.of(tag.getLong("CaveHome"));
    }

    @Override
    public boolean removeWhenFarAway(double distance) {
        return false;
    }

    @Override
    public boolean canChangeDimensions(Level from, Level to) {
        return false;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.ENDER_DRAGON_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.ENDER_DRAGON_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.ENDER_DRAGON_DEATH;
    }
}
