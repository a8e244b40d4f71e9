// Stand-in for the host's ThrownItemRenderer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;

public class ThrownItemRenderer<T extends ThrowableItemProjectile> extends EntityRenderer<T> {
    public ThrownItemRenderer(EntityRendererProvider.Context context) { super(context); }
    public ResourceLocation getTextureLocation(T entity) { return ResourceLocation.withDefaultNamespace("textures/atlas/blocks.png"); }

    public void render(T entity, float partialTick, PoseStack stack) {
        // An empty item throws here; the host just draws nothing for it.
        if (entity.getItem().isEmpty()) throw new IllegalStateException("Nothing to draw for " + entity);
    }
}
