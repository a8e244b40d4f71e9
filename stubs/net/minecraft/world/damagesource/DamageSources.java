// Stand-in for the host's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;

public class DamageSources {
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource("mob", mob); }
    /**
     * The projectile argument is dropped, whereas the game keeps it as the direct source alongside
     * the owner.
     */
    public DamageSource thrown(Entity projectile, Entity owner) { return new DamageSource("thrown", owner); }
    public DamageSource badRespawnPointExplosion(Vec3 position) { return new DamageSource("badRespawnPoint", null); }
}
