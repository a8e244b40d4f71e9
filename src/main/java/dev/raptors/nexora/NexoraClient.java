/*
 * Client-side wiring for the beast mob and for the render layers of two blocks. On the mod event
 * bus, layer registration stores BeastModel.layer under LAYER, and renderer registration builds a
 * BeastRenderer that bakes that same layer, so both must use the same location. Client setup sets
 * block render layers on the main thread. BeastModel turns the head to the look angles, swings the
 * legs against each other with the arms following the opposite leg, and raises both arms together
 * while an attack plays.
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
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = Nexora.ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class NexoraClient {
    /**
     * Key shared by the layer registered in layers and the part baked in BeastRenderer; if the two
     * differ, baking fails.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(Nexora.id("beast"), "main");

    @SubscribeEvent
    public static void layers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(LAYER, BeastModel::layer);
    }

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(Nexora.BEAST.get(), BeastRenderer::new);
    }

    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // enqueueWork defers the lambda to the main client thread instead of running it on the
        // parallel setup thread.
        event.enqueueWork(() -> {
            // Translucent blends partial alpha; cutout draws each pixel either fully or not at
            // all.
            ItemBlockRenderTypes.setRenderLayer(Nexora.PORTAL.get(), RenderType.translucent());
            ItemBlockRenderTypes.setRenderLayer(Nexora.BLOOM.get(), RenderType.cutout());
        });
    }

    public static class BeastRenderer extends MobRenderer<NexorianBeast, BeastModel> {
        public BeastRenderer(EntityRendererProvider.Context context) {
            // The 1.5F passed to MobRenderer is the shadow radius.
            super(context, new BeastModel(context.bakeLayer(LAYER)), 1.5F);
        }

        @Override
        public ResourceLocation getTextureLocation(NexorianBeast beast) {
            return Nexora.id("textures/entity/nexorian_beast.png");
        }

        @Override
        protected void scale(NexorianBeast beast, PoseStack stack, float partialTick) {
            // Renders the model at twice its modelled size.
            stack.scale(2.0F, 2.0F, 2.0F);
        }
    }

    /**
     * Body and back_crystals are built in layer but kept in no field, so they follow the root
     * without their own animation.
     */
    public static class BeastModel extends HierarchicalModel<NexorianBeast> {
        private final ModelPart root, head, leftLeg, rightLeg, leftArm, rightArm;

        /**
         * Each name must match a child added in layer, or getChild throws while the model is
         * built.
         */
        public BeastModel(ModelPart root) {
            this.root = root;
            this.head = root.getChild("head");
            this.leftLeg = root.getChild("left_leg");
            this.rightLeg = root.getChild("right_leg");
            this.leftArm = root.getChild("left_arm");
            this.rightArm = root.getChild("right_arm");
        }

        public static LayerDefinition layer() {
            MeshDefinition mesh = new MeshDefinition();
            PartDefinition p = mesh.getRoot();
            // Boxes are in model pixels relative to the part pivot, so the body's box from -16 to
            // 2 at pivot y 8 spans y -8 to 10.
            p.addOrReplaceChild("body", CubeListBuilder.create()
                    .texOffs(0, 32).addBox(-8, -16, -5, 16, 18, 10), PartPose.offset(0, 8, 0));
            // texOffs stays in effect until changed, so the two 3x8x3 boxes share UV offset 52,0.
            p.addOrReplaceChild("head", CubeListBuilder.create()
                    .texOffs(0, 0).addBox(-6, -10, -7, 12, 10, 12)
                    .texOffs(52, 0).addBox(-5, -16, -2, 3, 8, 3).addBox(2, -16, -2, 3, 8, 3)
                    .texOffs(48, 20).addBox(-5, -4, -10, 10, 5, 5),
                    PartPose.offset(0, 0, -1));
            p.addOrReplaceChild("left_arm", CubeListBuilder.create()
                    .texOffs(64, 32).addBox(0, -3, -4, 6, 23, 8)
                    .texOffs(96, 0).addBox(1, -8, -3, 4, 6, 6),
                    PartPose.offset(8, -4, 0));
            // mirror flips the texture so the right arm reuses the left arm's UV area at 64,32; it
            // stays set for the following 4x6x6 box too.
            p.addOrReplaceChild("right_arm", CubeListBuilder.create()
                    .texOffs(64, 32).mirror().addBox(-6, -3, -4, 6, 23, 8)
                    .texOffs(96, 0).addBox(-5, -8, -3, 4, 6, 6),
                    PartPose.offset(-8, -4, 0));
            p.addOrReplaceChild("left_leg", CubeListBuilder.create()
                    .texOffs(0, 64).addBox(-3, 0, -4, 6, 14, 8),
                    PartPose.offset(5, 10, 0));
            p.addOrReplaceChild("right_leg", CubeListBuilder.create()
                    .texOffs(0, 64).mirror().addBox(-3, 0, -4, 6, 14, 8),
                    PartPose.offset(-5, 10, 0));
            // PartPose.ZERO puts this part's pivot at the model origin.
            p.addOrReplaceChild("back_crystals", CubeListBuilder.create()
                    .texOffs(96, 0).addBox(-3, -10, 3, 6, 16, 6)
                    .addBox(-6, -14, 3, 3, 10, 4).addBox(3, -14, 3, 3, 10, 4),
                    PartPose.ZERO);
            // The 128x128 size must match the texture image, or UVs land in the wrong place.
            return LayerDefinition.create(mesh, 128, 128);
        }

        @Override
        public ModelPart root() {
            return root;
        }

        @Override
        public void setupAnim(NexorianBeast beast, float walk, float amount, float age, float yaw, float pitch) {
            // Look angles arrive in degrees, while part rotations are in radians.
            head.yRot = yaw * Mth.DEG_TO_RAD;
            head.xRot = pitch * Mth.DEG_TO_RAD;
            // walk sets the phase and amount the swing size; adding PI puts the right leg in
            // antiphase, so at walk 0 and amount 1 the left leg is at 1 and the right at -1.
            leftLeg.xRot = Mth.cos(walk * 0.6662F) * amount;
            rightLeg.xRot = Mth.cos(walk * 0.6662F + Mth.PI) * amount;
            // Each arm copies the opposite leg at 70%, giving -0.7 for the left arm and 0.7 for
            // the right in that example.
            leftArm.xRot = rightLeg.xRot * 0.7F;
            rightArm.xRot = leftLeg.xRot * 0.7F;
            // attackTime runs from 0 to 1 during an attack; sin(attackTime*PI) peaks at 0.5, so
            // both arms rise to -1.7 rad and come back down, replacing the walk swing.
            if (attackTime > 0) {
                leftArm.xRot = -1.7F * Mth.sin(attackTime * Mth.PI);
                rightArm.xRot = leftArm.xRot;
            }
        }
    }
}
