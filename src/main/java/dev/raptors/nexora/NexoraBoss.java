/*
 * Registers the guardian boss content: a guardian seal block with its block entity, a cave
 * structure and its room piece, the guardian and crystal shard entities, and fire-resistant dragon
 * armor. Its own three registers cover block entities, structure types and structure pieces, while
 * the block, entities, material and items go into Nexora's shared registers as this class loads.
 * register attaches the three registers and the guardian's attribute listener, and is called from
 * the Nexora constructor before that attaches the shared registers.
 */
package dev.raptors.nexora;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class NexoraBoss {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, Nexora.ID);
    public static final DeferredRegister<StructureType<?>> STRUCTURES =
            DeferredRegister.create(Registries.STRUCTURE_TYPE, Nexora.ID);
    public static final DeferredRegister<StructurePieceType> PIECES =
            DeferredRegister.create(Registries.STRUCTURE_PIECE, Nexora.ID);

    public static final DeferredBlock<GuardianSeal> SEAL = Nexora.BLOCKS.register("guardian_seal", GuardianSeal::new);
    /**
     * The seal's block entity type, valid only on the guardian seal block; the null passed to
     * build is the data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<GuardianSeal.Heart>> HEART =
            BLOCK_ENTITIES.register("guardian_seal",
                    () -> BlockEntityType.Builder.of(GuardianSeal.Heart::new, SEAL.get()).build(null));

    /**
     * The outer lambda is the registry supplier; the inner one is the StructureType itself, whose
     * codec() returns TheCave.CODEC.
     */
    public static final DeferredHolder<StructureType<?>, StructureType<TheCave>> CAVE =
            STRUCTURES.register("the_cave", () -> () -> TheCave.CODEC);
    /**
     * Rebuilds a saved room from its NBT tag; the context argument is not used.
     */
    public static final DeferredHolder<StructurePieceType, StructurePieceType> CAVE_PIECE =
            PIECES.register("the_cave", () -> (context, tag) -> new TheCave.Room(tag));

    /**
     * Six blocks wide and 3.8 tall, immune to fire, tracked by clients within 12 chunks and sent
     * position updates every 2 ticks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<NexoraDragon>> DRAGON =
            Nexora.ENTITIES.register("guardian", () -> EntityType.Builder.of(NexoraDragon::new, MobCategory.MONSTER)
                    .sized(6.0F, 3.8F).clientTrackingRange(12).updateInterval(2).fireImmune()
                    .build("guardian"));
    /**
     * Misc-category entity 0.4 blocks on each side, sent updates every tick to clients within 8
     * chunks.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CrystalShard>> SHARD =
            Nexora.ENTITIES.register("crystal_shard", () -> EntityType.Builder.<CrystalShard>of(CrystalShard::new, MobCategory.MISC)
                    .sized(0.4F, 0.4F).clientTrackingRange(8).updateInterval(1).build("crystal_shard"));

    /**
     * Stronger than the nexora material: defense 4/10/8/4, enchantability 20, toughness 4.0 and
     * knockback resistance 0.15, yet it still repairs with nexora ingots.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> MATERIAL =
            Nexora.ARMOR_MATERIALS.register("dragon", () -> new ArmorMaterial(
                    Map.of(ArmorItem.Type.HELMET, 4, ArmorItem.Type.CHESTPLATE, 10, ArmorItem.Type.LEGGINGS, 8,
                            ArmorItem.Type.BOOTS, 4), 20, SoundEvents.ARMOR_EQUIP_NETHERITE,
                    () -> Ingredient.of(Nexora.INGOT.get()), List.of(new ArmorMaterial.Layer(Nexora.id("dragon"))),
                    4.0F, 0.15F));

    /**
     * Fire-resistant items with durability 50 scaled by piece type, e.g. 50 × 11 = 550 for the
     * helmet and 50 × 16 = 800 for the chestplate.
     */
    private static DeferredItem<ArmorItem> armor(String name, ArmorItem.Type type) {
        return Nexora.ITEMS.register(name,
                () -> new ArmorItem(MATERIAL, type, new Item.Properties().fireResistant().durability(type.getDurability(50))));
    }

    public static final DeferredItem<ArmorItem> HELMET = armor("dragon_helmet", ArmorItem.Type.HELMET);
    public static final DeferredItem<ArmorItem> CHESTPLATE = armor("dragon_chestplate", ArmorItem.Type.CHESTPLATE);
    public static final DeferredItem<ArmorItem> LEGGINGS = armor("dragon_leggings", ArmorItem.Type.LEGGINGS);
    public static final DeferredItem<ArmorItem> BOOTS = armor("dragon_boots", ArmorItem.Type.BOOTS);

    public static void register(IEventBus bus) {
        BLOCK_ENTITIES.register(bus);
        STRUCTURES.register(bus);
        PIECES.register(bus);
        // Gives the guardian its attribute set when entity attributes are created, the same way
        // Nexora does for the beast.
        bus.addListener(EntityAttributeCreationEvent.class,
                event -> event.put(DRAGON.get(), NexoraDragon.attributes().build()));
    }

    /**
     * No instances; everything here is static.
     */
    private NexoraBoss() {}
}
