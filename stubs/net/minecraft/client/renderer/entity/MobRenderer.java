// Stand-in for the host's MobRenderer.
package net.minecraft.client.renderer.entity;

import java.io.*;
import javax.imageio.ImageIO;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

public abstract class MobRenderer<T extends Mob, M extends HierarchicalModel<T>> extends EntityRenderer<T> {
    protected final M model;

    // Shadows are not drawn.
    protected MobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
    }

    public M getModel() { return model; }
    protected void scale(T entity, PoseStack stack, float partialTick) {}

    public void render(T entity, float partialTick, PoseStack stack) {
        scale(entity, stack, partialTick);
        model.attackTime = entity.getAttackAnim(partialTick);
        model.setupAnim(entity, entity.walkPosition, entity.walkSpeed, entity.tickCount + partialTick,
                entity.yHeadRot - entity.yBodyRot, entity.getXRot());
        ResourceLocation texture = getTextureLocation(entity);
        // Only checks that the texture reads as an image, throwing if not; the host draws the
        // model, with a placeholder for missing textures.
        try (InputStream in = MobRenderer.class.getClassLoader().getResourceAsStream("assets/" + texture.namespace() + "/" + texture.path())) {
            if (in == null || ImageIO.read(in) == null) throw new IllegalStateException("Missing texture " + texture);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
