// Stand-in for the host's Entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private final EntityType<?> type;
    private final CompoundTag persistentData = new CompoundTag();
    private final List<Entity> passengers = new ArrayList<>();
    private Level level;
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private Entity vehicle;
    private int portalCooldown, remainingFireTicks;
    private boolean removed;
    public int tickCount;
    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public Vec3 position() { return position; }
    public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }
    public void setPos(Vec3 pos) { position = pos; }
    public void setPos(double x, double y, double z) { setPos(new Vec3(x, y, z)); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public float getYRot() { return yRot; }
    public void setYRot(float rotation) { yRot = rotation; }
    public float getXRot() { return xRot; }
    // Nothing falls in the stand-in.
    public void setNoGravity(boolean noGravity) {}
    public CompoundTag getPersistentData() { return persistentData; }
    public DamageSources damageSources() { return level.damageSources(); }
    public double getEyeY() { return getY() + type.height() * 0.85; }
    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
    public double distanceToSqr(double x, double y, double z) { return position.subtract(new Vec3(x, y, z)).lengthSqr(); }
    public double distanceToSqr(Entity other) { return position.subtract(other.position).lengthSqr(); }

    public AABB getBoundingBox() {
        double half = type.width() / 2.0;
        return new AABB(getX() - half, getY(), getZ() - half, getX() + half, getY() + type.height(), getZ() + half);
    }

    /**
     * This always succeeds and skips the game's checks, such as refusing a rider that already sits
     * in a vehicle.
     */
    public boolean startRiding(Entity vehicle) {
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public boolean isPassenger() { return vehicle != null; }
    public boolean isVehicle() { return !passengers.isEmpty(); }
    public boolean isOnPortalCooldown() { return portalCooldown > 0; }
    public void setPortalCooldown() { portalCooldown = getDimensionChangingDelay(); }
    public int getDimensionChangingDelay() { return 300; }
    public boolean canChangeDimensions(Level from, Level to) { return isAlive(); }

    /**
     * This moves this same object and returns it, whereas the game's Entity version builds a new
     * entity from this one and removes the old one.
     */
    public Entity changeDimension(DimensionTransition transition) {
        level.removeEntity(this);
        level = transition.newLevel();
        setPos(transition.pos());
        setDeltaMovement(transition.speed());
        yRot = transition.yRot();
        xRot = transition.xRot();
        level.addFreshEntity(this);
        transition.postDimensionTransition().onTransition(this);
        return this;
    }

    public int getRemainingFireTicks() { return remainingFireTicks; }
    public void setRemainingFireTicks(int ticks) { remainingFireTicks = ticks; }
    public boolean isAlive() { return !removed; }
    public boolean isRemoved() { return removed; }

    public void discard() {
        removed = true;
        level.removeEntity(this);
    }

    public boolean hurt(DamageSource source, float amount) { return false; }
    public void playSound(SoundEvent sound, float volume, float pitch) { if (sound != null) level.sounds.add(sound); }
    public void startSeenByPlayer(ServerPlayer player) {}
    public void stopSeenByPlayer(ServerPlayer player) {}
    public void addAdditionalSaveData(CompoundTag tag) {}
    public void readAdditionalSaveData(CompoundTag tag) {}

    public CompoundTag saveWithoutId(CompoundTag tag) {
        addAdditionalSaveData(tag);
        return tag;
    }

    public void load(CompoundTag tag) { readAdditionalSaveData(tag); }

    public void tick() {
        tickCount++;
        if (portalCooldown > 0) portalCooldown--;
        if (remainingFireTicks > 0) remainingFireTicks--;
        setPos(position.add(deltaMovement));
        // Every block the box is in gets entityInside, until the entity leaves this level.
        Level from = level;
        AABB box = getBoundingBox();
        for (int x = Mth.floor(box.minX() + 1.0E-7); x <= Mth.floor(box.maxX() - 1.0E-7); x++)
            for (int y = Mth.floor(box.minY() + 1.0E-7); y <= Mth.floor(box.maxY() - 1.0E-7); y++)
                for (int z = Mth.floor(box.minZ() + 1.0E-7); z <= Mth.floor(box.maxZ() - 1.0E-7); z++) {
                    if (level != from || removed) return;
                    BlockPos pos = new BlockPos(x, y, z);
                    from.getBlockState(pos).entityInside(from, pos, this);
                }
    }
}
