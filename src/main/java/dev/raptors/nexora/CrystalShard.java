package dev.raptors.nexora;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

/**
 * Projectile of the guardian's volleys: it hurts the living entity it hits, never its owner, and
 * breaks on any hit.
 */
public class CrystalShard extends ThrowableItemProjectile {
    public CrystalShard(EntityType<? extends CrystalShard> type, Level level) {
        super(type, level);
    }

    public CrystalShard(Level level, LivingEntity owner) {
        super(NexoraBoss.SHARD.get(), owner, level);
    }

    @Override
    protected Item getDefaultItem() {
        // Drawn as an amethyst shard, matching the chime the guardian plays when it fires.
        return Items.AMETHYST_SHARD;
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        super.onHitEntity(result);
        // An ownerless shard hurts any living entity it hits. An owned one never hurts its owner.
        if (result.getEntity() instanceof LivingEntity target && target != getOwner())
            target.hurt(damageSources().thrown(this, getOwner()), 6.0F);
    }

    @Override
    protected void onHit(HitResult result) {
        // The base handling runs first. Removal happens on the server only, and the client copy
        // follows it.
        super.onHit(result);
        // Any hit, on an entity or a block, removes the shard.
        if (!level().isClientSide) discard();
    }
}
