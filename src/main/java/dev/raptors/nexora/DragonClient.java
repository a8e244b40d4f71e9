/*
 * Registers client-side rendering for the boss and its shard projectile on the mod event bus, and
 * defines the boss's model geometry and animation. Layer registration binds LAYER to the mesh
 * built by Model.layer; renderer registration gives the boss a Renderer, which bakes that same
 * layer into a Model, while the shard is drawn by the vanilla thrown-item renderer. Model finds
 * its parts by name, so the part names in layer() and in the Model constructor must match.
 */
package dev.raptors.nexora;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = Nexora.ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class DragonClient {
    /**
     * Registration and baking both use this one key, so the layer must exist under it before a
     * Renderer is constructed.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(Nexora.id("guardian"), "main");

    @SubscribeEvent
    public static void layers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Model::layer is passed as a supplier, so the mesh is built when the game collects layer
        // definitions, not when this class loads.
        event.registerLayerDefinition(LAYER, Model::layer);
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        // Renderer suppliers run only on the client.
        event.registerEntityRenderer(NexoraBoss.DRAGON.get(), Renderer::new);
        event.registerEntityRenderer(NexoraBoss.SHARD.get(), ThrownItemRenderer::new);
    }

    public static class Renderer extends MobRenderer<NexoraDragon, Model> {
        public Renderer(EntityRendererProvider.Context context) {
            // The 3.0f is MobRenderer's shadow radius; the model is baked from the layer
            // registered under LAYER.
            super(context, new Model(context.bakeLayer(LAYER)), 3.0f);
        }

        @Override
        public ResourceLocation getTextureLocation(NexoraDragon entity) {
            return Nexora.id("textures/entity/guardian.png");
        }

        @Override
        protected void scale(NexoraDragon entity, PoseStack pose, float partialTicks) {
            // Uniform 1.8x scale on top of model units, where 16 units make one block: the
            // 16-unit-wide body renders 28.8 units, about 1.8 blocks, wide.
            pose.scale(1.8f, 1.8f, 1.8f);
        }
    }

    public static class Model extends HierarchicalModel<NexoraDragon> {
        /**
         * The animated parts are cached once here, so setupAnim does no name lookups each frame;
         * legs and spines are not cached and stay in their default pose.
         */
        private final ModelPart root;
        private final ModelPart head;
        private final ModelPart leftWing;
        private final ModelPart rightWing;
        private final ModelPart tail;
        private final ModelPart jaw;

        public Model(ModelPart root) {
            this.root = root;
            this.head = root.getChild("head");
            this.leftWing = root.getChild("left_wing");
            this.rightWing = root.getChild("right_wing");
            this.tail = root.getChild("tail");
            // The jaw is a child of head, so it is looked up on head and inherits the head's
            // rotation.
            this.jaw = head.getChild("jaw");
        }

        public static LayerDefinition layer() {
            MeshDefinition mesh = new MeshDefinition();
            PartDefinition root = mesh.getRoot();
            root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 0).addBox(-8, -6, -14, 16, 14, 30), PartPose.offset(0, 5, 0));
            root.addOrReplaceChild("neck", CubeListBuilder.create().texOffs(0, 48).addBox(-4, -5, -28, 8, 9, 18), PartPose.offset(0, 2, 0));
            // The head's pivot at z -27 sits near the front end of the neck box, which spans z -28
            // to -10; the second horn box reuses the previous texOffs(144, 0).
            PartDefinition head = root.addOrReplaceChild("head", CubeListBuilder.create()
                    .texOffs(80, 0).addBox(-6, -5, -12, 12, 10, 16)
                    .texOffs(144, 0).addBox(-5, -11, -1, 3, 8, 3)
                    .addBox(2, -11, -1, 3, 8, 3)
                    .texOffs(80, 32).addBox(-4, -2, -17, 8, 5, 7), PartPose.offset(0, -1, -27));
            // The jaw pivot is 4 units down and 3 back inside the head, so jaw.xRot swings the jaw
            // from that hinge.
            head.addOrReplaceChild("jaw", CubeListBuilder.create().texOffs(112, 32).addBox(-4, 0, -12, 8, 3, 14), PartPose.offset(0, 4, -3));
            PartDefinition tail = root.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(0, 80).addBox(-4, -3, 0, 8, 7, 22), PartPose.offset(0, 6, 14));
            // tail_tip is a child of tail with its pivot at z 21, one unit inside the tail's
            // 22-unit length, so the tip follows every tail rotation.
            tail.addOrReplaceChild("tail_tip", CubeListBuilder.create().texOffs(64, 80).addBox(-2, -2, 0, 4, 4, 18)
                    .texOffs(144, 0).addBox(-1, -6, 12, 2, 5, 4), PartPose.offset(0, 0, 21));
            root.addOrReplaceChild("left_wing", CubeListBuilder.create().texOffs(160, 48).addBox(0, -2, -10, 34, 3, 3).texOffs(0, 128).addBox(0, 0, -10, 42, 1, 32), PartPose.offset(7, 0, 0));
            // The right wing is the left one reflected in x; mirror() stays set for the following
            // membrane box as well, so both boxes use flipped texture mapping.
            root.addOrReplaceChild("right_wing", CubeListBuilder.create().texOffs(160, 48).mirror().addBox(-34, -2, -10, 34, 3, 3).texOffs(0, 128).addBox(-42, 0, -10, 42, 1, 32), PartPose.offset(-7, 0, 0));
            // side is -1 then 1, giving part names such as "front_leg_-1" and "front_leg_1" and x
            // offsets of -6 and 6.
            for (int side : new int[]{-1, 1}) {
                root.addOrReplaceChild("front_leg_" + side, CubeListBuilder.create().texOffs(112, 64).addBox(-3, 0, -3, 6, 12, 6).addBox(-3, 10, -7, 6, 3, 10), PartPose.offset(side * 6, 10, -9));
                root.addOrReplaceChild("back_leg_" + side, CubeListBuilder.create().texOffs(112, 64).addBox(-3, 0, -3, 6, 12, 6).addBox(-3, 10, -7, 6, 3, 10), PartPose.offset(side * 6, 10, 10));
            }
            // PartPose.ZERO puts the spine boxes at the root origin; they share texture offset
            // 144, 0 with the horns.
            root.addOrReplaceChild("spines", CubeListBuilder.create()
                    .texOffs(144, 0).addBox(-1, -6, -8, 2, 8, 5)
                    .addBox(-1, -7, 2, 2, 8, 5)
                    .addBox(-1, -6, 12, 2, 7, 5), PartPose.ZERO);
            // Every texOffs above must fit inside this 256 by 256 texture.
            return LayerDefinition.create(mesh, 256, 256);
        }

        @Override
        public ModelPart root() {
            return root;
        }

        @Override
        public void setupAnim(NexoraDragon entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
            // Each assignment below overwrites its field every frame, so values never accumulate;
            // the root bobs 1.5 units up and down with a period of about 2π/0.08, roughly 79
            // ticks.
            root.y = Mth.sin(ageInTicks * 0.08F) * 1.5F;
            // Amplitude 0.5 radians; enraged raises the frequency from 0.22 to 0.3, shortening a
            // flap from about 28.6 to 20.9 ticks.
            float flap = Mth.sin(ageInTicks * (entity.enraged() ? 0.3F : 0.22F)) * 0.5F;
            leftWing.zRot = flap - 0.12F;
            // Opposite signs keep the wings symmetric; at flap 0 the left wing sits at -0.12 and
            // the right at 0.12 radians.
            rightWing.zRot = -flap + 0.12F;
            // Yaw is clamped to ±35 degrees before conversion, so a 90 degree look turns the head
            // only 35 degrees, about 0.61 radians.
            head.yRot = Mth.clamp(netHeadYaw, -35F, 35F) * Mth.DEG_TO_RAD;
            head.xRot = Mth.clamp(headPitch, -25F, 25F) * Mth.DEG_TO_RAD;
            tail.yRot = Mth.sin(ageInTicks * 0.07F) * 0.25F;
            // The negative half of the sine is clipped to zero, so the jaw rests at 0.08 radians
            // for half of each cycle and opens to at most 0.28.
            jaw.xRot = 0.08F + Math.max(0F, Mth.sin(ageInTicks * 0.12F)) * 0.2F;
        }
    }
}
