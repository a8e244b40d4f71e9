// Stand-in for the host's LivingEntity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<MobEffects, MobEffectInstance> effects = new EnumMap<>(MobEffects.class);
    private float health;
    // Rotations, walk and swing animation, as the renderer reads them.
    public float yBodyRot, yHeadRot, walkPosition, walkSpeed, attackAnim;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type);
        health = getMaxHealth();
    }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }

    public double getAttributeValue(Attribute attribute) { return attributes.getValue(attribute); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public float getHealth() { return health; }
    public void setHealth(float health) { this.health = Math.max(0, Math.min(getMaxHealth(), health)); }
    public boolean isAlive() { return super.isAlive() && health > 0; }

    /**
     * Every call lands, whereas the game adds a short invulnerability after a hit and reduces
     * damage by armor and resistance.
     */
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) return false;
        health = Math.max(0, health - amount);
        playSound(getHurtSound(source), 1.0F, 1.0F);
        if (health == 0) die(source);
        return true;
    }

    public void die(DamageSource source) {
        playSound(getDeathSound(), 1.0F, 1.0F);
        discard();
    }

    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }

    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0) return;
        // There is no upward push here, whereas the game lifts an entity that is on the ground.
        setDeltaMovement(getDeltaMovement().scale(0.5).subtract(new Vec3(x, 0, z).normalize().scale(strength)));
    }

    public boolean addEffect(MobEffectInstance effect) {
        // The new effect replaces the old one outright, whereas the game merges the two and keeps
        // the stronger or longer one.
        effects.put(effect.effect(), effect);
        return true;
    }

    public boolean hasEffect(MobEffects effect) { return effects.containsKey(effect); }

    // Sight is blocked by any non-air block on the straight line between the eyes.
    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) return false;
        Vec3 from = getEyePosition(), line = other.getEyePosition().subtract(from);
        int steps = (int) Math.ceil(line.length() * 4);
        for (int i = 1; i < steps; i++) {
            Vec3 point = from.add(line.scale((double) i / steps));
            if (!level().getBlockState(BlockPos.containing(point.x, point.y, point.z)).isAir()) return false;
        }
        return true;
    }

    public float getAttackAnim(float partialTick) { return attackAnim; }
    public void aiStep() {}

    public void tick() {
        super.tick();
        if (isRemoved()) return;
        aiStep();
        setDeltaMovement(getDeltaMovement().scale(0.91));
    }
}
