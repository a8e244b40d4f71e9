/*
 * Checks what the mod registers once loaded through Host: the entries in the mod's namespace, the
 * creative tab, the numbers on tools, armour and blocks, and the client renderers and model
 * animation. Each instance takes the Nexorian level of a fresh server and uses it only to create
 * entities for health and render checks. The assertions that compare whole lists of names depend
 * on the order the registry hands its keys back in, not only on which keys exist.
 */
package dev.raptors.nexora;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.function.Supplier;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import org.junit.jupiter.api.Test;

class LoadTest {
    private final ServerLevel level = Host.nexorian(Host.server());

    /**
     * Keeps only keys in the mod's namespace and returns their paths.
     */
    private static List<String> names(ResourceKey<? extends Registry<?>> key) {
        return Registry.of(key).keySet().stream().filter(id -> id.namespace().equals(Nexora.ID)).map(id -> id.path()).toList();
    }

    @Test
    void everyEntryIsRegisteredAndTheTabHoldsEveryItem() {
        // Nine blocks, in this order.
        assertEquals(List.of("nexora_block", "nexora_ore", "deepslate_nexora_ore", "nexorian_stone", "pale_soil",
                "nexora_crystal", "ghost_bloom", "nexorian_portal", "guardian_seal"), names(Registries.BLOCK));
        List<String> items = names(Registries.ITEM);
        assertEquals(24, items.size());
        // The soil and bloom have block items, while the portal and seal have none.
        assertTrue(items.containsAll(List.of("pale_soil", "ghost_bloom", "raw_nexora", "nexora_ingot", "nexora_hoe", "dragon_boots",
                "nexorian_lighter", "nexorian_beast_spawn_egg")) && !items.contains("nexorian_portal") && !items.contains("guardian_seal"));
        assertEquals(List.of("nexorian_beast", "guardian", "crystal_shard"), names(Registries.ENTITY_TYPE));
        // Counts in the order listed: 4 sounds, 2 armour materials, and one each of block entity
        // type, structure type, structure piece and point of interest type.
        assertEquals(List.of(4, 2, 1, 1, 1, 1), List.of(Registries.SOUND_EVENT, Registries.ARMOR_MATERIAL, Registries.BLOCK_ENTITY_TYPE,
                Registries.STRUCTURE_TYPE, Registries.STRUCTURE_PIECE, Registries.POINT_OF_INTEREST_TYPE).stream().map(key -> names(key).size()).toList());
        // Every state of the portal block counts as the point of interest, so any portal state is
        // found.
        assertTrue(Nexora.PORTAL_POI.get().matchingStates().containsAll(Nexora.PORTAL.get().getStateDefinition().getPossibleStates()));
        CreativeModeTab tab = Registry.of(Registries.CREATIVE_MODE_TAB).get(Nexora.id("nexora"));
        assertEquals("itemGroup.nexora", tab.getDisplayName().key());
        assertSame(Nexora.SWORD.get(), tab.getIconItem().getItem());
        // The tab shows every item in ITEMS, in the same order.
        assertEquals(Nexora.ITEMS.getEntries().stream().map(Supplier::get).toList(), tab.getDisplayItems().stream().map(ItemStack::getItem).toList());
        // Fresh entities start at full health: 150 for the beast, 600 for the guardian.
        assertEquals(150, Nexora.BEAST.get().create(level).getHealth());
        assertEquals(600, NexoraBoss.DRAGON.get().create(level).getHealth());
        // Once the mod is loaded, registering another item throws.
        assertThrows(IllegalStateException.class, () -> Nexora.ITEMS.registerSimpleItem("late"));
    }

    @Test
    void gearAndBlocksCarryTheCommentedNumbers() {
        Tier tier = Nexora.TIER;
        // Uses, speed, attack bonus and enchantment value, in that order.
        assertEquals(List.of(2031, 9.0F, 5.0F, 15), List.of(tier.getUses(), tier.getSpeed(), tier.getAttackDamageBonus(), tier.getEnchantmentValue()));
        assertEquals(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, tier.getIncorrectBlocksForDrops());
        // The ingot repairs tier tools; the raw ore does not.
        assertTrue(tier.getRepairIngredient().test(new ItemStack(Nexora.INGOT.get())) && !tier.getRepairIngredient().test(new ItemStack(Nexora.RAW.get())));
        // One modifier pair per tool, in the order sword, shovel, pickaxe, axe, hoe; the hoe
        // carries 0, 0.
        assertEquals(List.of(new ItemAttributeModifiers(8, -2.4F), new ItemAttributeModifiers(6.5, -3), new ItemAttributeModifiers(6, -2.8F),
                new ItemAttributeModifiers(10, -3), new ItemAttributeModifiers(0, 0)), List.of(Nexora.SWORD, Nexora.SHOVEL, Nexora.PICKAXE,
                Nexora.AXE, Nexora.HOE).stream().map(tool -> tool.get().properties.attributes).toList());
        // The plain set first, then the guardian's set, each helmet to boots.
        List<Supplier<ArmorItem>> armor = List.of(Nexora.HELMET, Nexora.CHESTPLATE, Nexora.LEGGINGS, Nexora.BOOTS,
                NexoraBoss.HELMET, NexoraBoss.CHESTPLATE, NexoraBoss.LEGGINGS, NexoraBoss.BOOTS);
        assertEquals(List.of(3, 8, 6, 3, 4, 10, 8, 4), armor.stream().map(piece -> piece.get().getDefense()).toList());
        assertEquals(List.of(407, 592, 555, 481, 550, 800, 750, 650), armor.stream().map(piece -> piece.get().properties.durability).toList());
        // Of the two boots only the guardian's resist fire.
        assertTrue(NexoraBoss.BOOTS.get().properties.fireResistant && !Nexora.BOOTS.get().properties.fireResistant);
        ArmorMaterial plain = Nexora.HELMET.get().getMaterial().value(), boss = NexoraBoss.HELMET.get().getMaterial().value();
        // Toughness and knockback resistance of the plain material, then the guardian's.
        assertEquals(List.of(3.0F, 0.1F, 4.0F, 0.15F), List.of(plain.toughness(), plain.knockbackResistance(), boss.toughness(), boss.knockbackResistance()));
        // Both materials repair with the same ingot.
        assertTrue(plain.repairIngredient().get().test(new ItemStack(Nexora.INGOT.get())) && boss.repairIngredient().get().test(new ItemStack(Nexora.INGOT.get())));
        assertEquals(Blocks.DIAMOND_BLOCK.properties().destroyTime, Nexora.NEXORA_BLOCK.get().properties().destroyTime);
        // Light levels of the Nexora block, crystal and seal.
        assertEquals(List.of(5, 13, 12), List.of(Nexora.NEXORA_BLOCK, Nexora.CRYSTAL, NexoraBoss.SEAL).stream()
                .map(block -> block.get().defaultBlockState().getLightEmission()).toList());
        BlockBehaviour.Properties seal = NexoraBoss.SEAL.get().properties(), portal = Nexora.PORTAL.get().properties();
        // A negative destroy time leaves seal and portal unbreakable; neither drops loot, and the
        // portal has no collision.
        assertTrue(seal.destroyTime < 0 && seal.noLootTable && portal.destroyTime < 0 && !portal.hasCollision && portal.noLootTable);
    }

    /**
     * Returns the pose stack so the caller can read the scale the renderer applied.
     */
    private static <T extends Entity> PoseStack render(EntityRenderer<T> renderer, T entity) {
        PoseStack stack = new PoseStack();
        renderer.render(entity, 0, stack);
        return stack;
    }

    @Test
    void theRenderersBuildFindTheirTexturesAndScale() {
        // The beast is drawn twice size on x; the guardian 1.8 times on y.
        assertEquals(2.0F, render(EntityRenderers.create(Nexora.BEAST.get()), Nexora.BEAST.get().create(level)).scaleX);
        assertEquals(1.8F, render(EntityRenderers.create(NexoraBoss.DRAGON.get()), NexoraBoss.DRAGON.get().create(level)).scaleY);
        CrystalShard shard = NexoraBoss.SHARD.get().create(level);
        render(assertInstanceOf(ThrownItemRenderer.class, EntityRenderers.create(NexoraBoss.SHARD.get())), shard);
        // The shard shows the amethyst shard its default item gives.
        assertSame(Items.AMETHYST_SHARD, shard.getItem().getItem());
        // The portal draws translucent and the bloom cut out.
        assertEquals(RenderType.translucent(), ItemBlockRenderTypes.getChunkRenderType(Nexora.PORTAL.get().defaultBlockState()));
        assertEquals(RenderType.cutout(), ItemBlockRenderTypes.getChunkRenderType(Nexora.BLOOM.get().defaultBlockState()));
    }

    @Test
    void theModelsAnimateLegsArmsWingsHeadAndJaw() {
        NexorianBeast beast = Nexora.BEAST.get().create(level);
        NexoraClient.BeastRenderer beasts = (NexoraClient.BeastRenderer) EntityRenderers.create(Nexora.BEAST.get());
        ModelPart body = beasts.getModel().root();
        beast.walkPosition = 2;
        beast.walkSpeed = 0.8F;
        // With walk position 2 and speed 0.8 the legs swing away from rest.
        render(beasts, beast);
        float left = body.getChild("left_leg").xRot;
        assertNotEquals(0, left);
        // The right leg mirrors the left, and the left arm swings against the left leg at 0.7 of
        // its angle.
        assertEquals(-left, body.getChild("right_leg").xRot, 1.0E-5);
        assertEquals(-left * 0.7F, body.getChild("left_arm").xRot, 1.0E-5);
        beast.attackAnim = 0.5F;
        render(beasts, beast);
        // Halfway through an attack both arms sit at -1.7.
        assertTrue(body.getChild("left_arm").xRot == -1.7F && body.getChild("right_arm").xRot == -1.7F);

        NexoraDragon guardian = NexoraBoss.DRAGON.get().create(level);
        DragonClient.Renderer guardians = (DragonClient.Renderer) EntityRenderers.create(NexoraBoss.DRAGON.get());
        ModelPart wing = guardians.getModel().root().getChild("left_wing"), head = guardians.getModel().root().getChild("head");
        guardian.tickCount = 5;
        guardian.yHeadRot = 90;
        render(guardians, guardian);
        // At tick 5 the wing angle is sin(5 × 0.22) × 0.5 − 0.12.
        assertEquals(Mth.sin(5 * 0.22F) * 0.5F - 0.12F, wing.zRot);
        // A head turn of 90 degrees shows as 35 degrees on the model.
        assertEquals(35 * Mth.DEG_TO_RAD, head.yRot);
        guardian.setHealth(300);
        render(guardians, guardian);
        // At half health the wing beat speeds up, the factor going from 0.22 to 0.3.
        assertEquals(Mth.sin(5 * 0.3F) * 0.5F - 0.12F, wing.zRot);
        // The jaw rests at 0.08 while the sine is negative and opens to 0.28 at its peak.
        guardian.tickCount = 13;
        render(guardians, guardian);
        assertEquals(0.28F, head.getChild("jaw").xRot, 0.001F);
        guardian.tickCount = 40;
        render(guardians, guardian);
        assertEquals(0.08F, head.getChild("jaw").xRot);
    }
}
