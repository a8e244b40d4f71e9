// Stand-in for the host's ThrowableItemProjectile.
package net.minecraft.world.entity.projectile;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public abstract class ThrowableItemProjectile extends Entity {
    private Entity owner;
    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity owner, Level level) {
        this(type, level);
        setPos(owner.getX(), owner.getEyeY() - 0.1, owner.getZ());
        this.owner = owner;
    }

    public Entity getOwner() { return owner; }
    protected abstract Item getDefaultItem();
    /**
     * This always returns a fresh stack of the default item, whereas the game returns the stored
     * stack.
     */
    public ItemStack getItem() { return new ItemStack(getDefaultItem()); }
    protected void onHit(HitResult result) { if (result instanceof EntityHitResult hit) onHitEntity(hit); }
    protected void onHitEntity(EntityHitResult result) {}

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        // Inaccuracy is ignored, so the shot goes exactly along the given direction, whereas the
        // game adds random spread.
        setDeltaMovement(new Vec3(x, y, z).normalize().scale(velocity));
    }

    // Moves in quarter-block steps; the first living entity other than the owner, or non-air block, is hit.
    public void tick() {
        // No gravity or drag slows the projectile here, whereas the game applies both on every
        // tick.
        tickCount++;
        Vec3 from = position(), path = getDeltaMovement();
        int steps = Math.max(1, (int) Math.ceil(path.length() * 4));
        for (int i = 1; i <= steps; i++) {
            Vec3 point = from.add(path.scale((double) i / steps));
            setPos(point);
            List<LivingEntity> hit = level().getEntitiesOfClass(LivingEntity.class, new AABB(point.x, point.y, point.z,
                    point.x, point.y, point.z).inflate(getType().width() / 2.0), entity -> entity != owner && entity.isAlive());
            if (!hit.isEmpty()) {
                onHit(new EntityHitResult(hit.get(0)));
                return;
            }
            if (!level().getBlockState(BlockPos.containing(point.x, point.y, point.z)).isAir()) {
                onHit(new HitResult());
                return;
            }
        }
    }
}
