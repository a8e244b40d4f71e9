/*
 * Registers the mod's content with NeoForge: ore and decorative blocks with matching block items,
 * a portal block and its point of interest, nexora tools and armor built on one shared tier and
 * material, four sounds, a hostile beast with its spawn egg, and one creative tab. Each static
 * field adds an entry to one of the shared deferred registers as the class loads. The constructor
 * then loads NexoraBoss so its entries join the same registers, attaches all seven registers
 * declared here to the mod bus, and hooks the attribute and spawn-placement listeners.
 * NexoraEvents goes on the game bus instead.
 */
package dev.raptors.nexora;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(Nexora.ID)
public class Nexora {
    public static final String ID = "nexora";
    /**
     * Puts a path in the mod's namespace, so id("bed_warning") gives nexora:bed_warning; the sound
     * events and the armor layer use it so their ids match their registry names.
     */
    public static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath(ID, path); }

    /**
     * Shared registers: NexoraBoss also adds blocks, entities, items and armor materials to these,
     * so they stay public and are attached to the bus only once, in the constructor.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(ID);
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(ID);
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, ID);
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, ID);
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, ID);
    public static final DeferredRegister<ArmorMaterial> ARMOR_MATERIALS = DeferredRegister.create(Registries.ARMOR_MATERIAL, ID);
    public static final DeferredRegister<PoiType> POIS = DeferredRegister.create(Registries.POINT_OF_INTEREST_TYPE, ID);

    /**
     * Variable-range events: how far each sound carries follows the volume it is played at rather
     * than a fixed distance.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> WARNING = SOUNDS.register("bed_warning", () -> SoundEvent.createVariableRangeEvent(id("bed_warning")));
    public static final DeferredHolder<SoundEvent, SoundEvent> AMBIENT = SOUNDS.register("beast_ambient", () -> SoundEvent.createVariableRangeEvent(id("beast_ambient")));
    public static final DeferredHolder<SoundEvent, SoundEvent> HURT = SOUNDS.register("beast_hurt", () -> SoundEvent.createVariableRangeEvent(id("beast_hurt")));
    public static final DeferredHolder<SoundEvent, SoundEvent> DEATH = SOUNDS.register("beast_death", () -> SoundEvent.createVariableRangeEvent(id("beast_death")));

    /**
     * Registers a plain block and a same-named item that places it; blocks that need their own
     * class are registered directly and get their item separately, or none.
     */
    private static DeferredBlock<Block> block(String name, BlockBehaviour.Properties properties) {
        DeferredBlock<Block> block = BLOCKS.registerSimpleBlock(name, properties);
        ITEMS.registerSimpleBlockItem(name, block);
        return block;
    }

    /**
     * Diamond-block behaviour with light level 5 in every state, since the function ignores the
     * state it is given; the crystal below uses 13 the same way.
     */
    public static final DeferredBlock<Block> NEXORA_BLOCK = block("nexora_block", BlockBehaviour.Properties.ofFullCopy(Blocks.DIAMOND_BLOCK).lightLevel(s -> 5));
    public static final DeferredBlock<Block> ORE = block("nexora_ore", BlockBehaviour.Properties.ofFullCopy(Blocks.DIAMOND_ORE));
    public static final DeferredBlock<Block> DEEPSLATE_ORE = block("deepslate_nexora_ore", BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE_DIAMOND_ORE));
    public static final DeferredBlock<Block> STONE = block("nexorian_stone", BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE));
    public static final DeferredBlock<Block> SOIL = block("pale_soil", BlockBehaviour.Properties.ofFullCopy(Blocks.END_STONE));
    public static final DeferredBlock<Block> CRYSTAL = block("nexora_crystal", BlockBehaviour.Properties.ofFullCopy(Blocks.AMETHYST_BLOCK).lightLevel(s -> 13));
    /**
     * Not made with block(), so no item is added here; the constructor registers the ghost bloom's
     * item, and the portal gets none.
     */
    public static final DeferredBlock<GhostBloom> BLOOM = BLOCKS.register("ghost_bloom", GhostBloom::new);
    public static final DeferredBlock<NexoraPortal> PORTAL = BLOCKS.register("nexorian_portal", NexoraPortal::new);
    // Every state of the portal block counts as this point of interest
    public static final DeferredHolder<PoiType, PoiType> PORTAL_POI = POIS.register("nexorian_portal", () -> new PoiType(Set.copyOf(PORTAL.get().getStateDefinition().getPossibleStates()), 0, 1));

    public static final DeferredItem<Item> RAW = ITEMS.registerSimpleItem("raw_nexora");
    public static final DeferredItem<Item> INGOT = ITEMS.registerSimpleItem("nexora_ingot");

    /**
     * Shared by all five tools and repaired with nexora ingots; 2031 uses and the netherite
     * incorrect-blocks tag match netherite durability and mining level, with a 5.0 damage bonus
     * and 9.0 mining speed. The repair ingredient is built on each call, so INGOT must already be
     * registered by then.
     */
    public static final Tier TIER = new Tier() {
        public int getUses() { return 2031; }
        public float getSpeed() { return 9.0F; }
        public float getAttackDamageBonus() { return 5.0F; }
        public TagKey<Block> getIncorrectBlocksForDrops() { return BlockTags.INCORRECT_FOR_NETHERITE_TOOL; }
        public int getEnchantmentValue() { return 15; }
        public Ingredient getRepairIngredient() { return Ingredient.of(INGOT.get()); }
    };

    /**
     * Attribute numbers add the tier bonus: sword damage 3 + 5 = 8 on top of the player's base 1
     * gives 9, and speed -2.4 from base 4 gives 1.6 attacks per second; the hoe's -5 cancels the
     * bonus to 0 and its 0.0 keeps speed at 4.
     */
    public static final DeferredItem<SwordItem> SWORD = ITEMS.register("nexora_sword", () -> new SwordItem(TIER, new Item.Properties().attributes(SwordItem.createAttributes(TIER, 3, -2.4F))));
    public static final DeferredItem<ShovelItem> SHOVEL = ITEMS.register("nexora_shovel", () -> new ShovelItem(TIER, new Item.Properties().attributes(ShovelItem.createAttributes(TIER, 1.5F, -3.0F))));
    public static final DeferredItem<PickaxeItem> PICKAXE = ITEMS.register("nexora_pickaxe", () -> new PickaxeItem(TIER, new Item.Properties().attributes(PickaxeItem.createAttributes(TIER, 1.0F, -2.8F))));
    public static final DeferredItem<AxeItem> AXE = ITEMS.register("nexora_axe", () -> new AxeItem(TIER, new Item.Properties().attributes(AxeItem.createAttributes(TIER, 5.0F, -3.0F))));
    public static final DeferredItem<HoeItem> HOE = ITEMS.register("nexora_hoe", () -> new HoeItem(TIER, new Item.Properties().attributes(HoeItem.createAttributes(TIER, -5.0F, 0.0F))));

    /**
     * Defense per piece 3/8/6/3, enchantability 15, toughness 3.0 and knockback resistance 0.1;
     * the ingot is supplied lazily, and the single layer takes its texture from the nexora id.
     */
    public static final DeferredHolder<ArmorMaterial, ArmorMaterial> ARMOR = ARMOR_MATERIALS.register("nexora", () -> new ArmorMaterial(
            Map.of(ArmorItem.Type.HELMET, 3, ArmorItem.Type.CHESTPLATE, 8, ArmorItem.Type.LEGGINGS, 6, ArmorItem.Type.BOOTS, 3),
            15, SoundEvents.ARMOR_EQUIP_NETHERITE, () -> Ingredient.of(INGOT.get()), List.of(new ArmorMaterial.Layer(id("nexora"))), 3.0F, 0.1F));

    /**
     * Durability scales 37 by piece type, e.g. 37 × 11 = 407 for the helmet and 37 × 16 = 592 for
     * the chestplate.
     */
    private static DeferredItem<ArmorItem> armor(String name, ArmorItem.Type type) {
        return ITEMS.register(name, () -> new ArmorItem(ARMOR, type, new Item.Properties().durability(type.getDurability(37))));
    }

    public static final DeferredItem<ArmorItem> HELMET = armor("nexora_helmet", ArmorItem.Type.HELMET);
    public static final DeferredItem<ArmorItem> CHESTPLATE = armor("nexora_chestplate", ArmorItem.Type.CHESTPLATE);
    public static final DeferredItem<ArmorItem> LEGGINGS = armor("nexora_leggings", ArmorItem.Type.LEGGINGS);
    public static final DeferredItem<ArmorItem> BOOTS = armor("nexora_boots", ArmorItem.Type.BOOTS);

    /**
     * Breaks after 128 uses.
     */
    public static final DeferredItem<NexorianLighter> LIGHTER = ITEMS.register("nexorian_lighter", () -> new NexorianLighter(new Item.Properties().durability(128)));

    /**
     * A hostile mob 3 blocks wide and 5 tall, sent to clients within 10 chunks; it also relies on
     * the attribute and spawn-placement listeners hooked in the constructor.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<NexorianBeast>> BEAST = ENTITIES.register("nexorian_beast", () -> EntityType.Builder.of(NexorianBeast::new, MobCategory.MONSTER).sized(3.0F, 5.0F).clientTrackingRange(10).build("nexorian_beast"));
    /**
     * DeferredSpawnEggItem takes the holder rather than the type, so the egg can be built before
     * the entity type resolves; the two ints are the egg's base and spot colours.
     */
    public static final DeferredItem<SpawnEggItem> EGG = ITEMS.register("nexorian_beast_spawn_egg", () -> new DeferredSpawnEggItem(BEAST, 0x142544, 0xD9F5FF, new Item.Properties()));

    /**
     * Runs during mod construction, before the registers' entries are collected.
     */
    public Nexora(IEventBus bus) {
        // Called first so NexoraBoss loads and its static fields add the guardian seal, guardian,
        // crystal shard, dragon material and armor to the shared registers, and its own three
        // registers and listener are attached.
        NexoraBoss.register(bus);
        // Item for the ghost bloom block, which block() does not cover.
        ITEMS.registerSimpleBlockItem("ghost_bloom", BLOOM);
        BLOCKS.register(bus);
        ITEMS.register(bus);
        ENTITIES.register(bus);
        TABS.register(bus);
        SOUNDS.register(bus);
        POIS.register(bus);
        ARMOR_MATERIALS.register(bus);

        // Added after TABS is attached; deferred entries are only handed over when the registry
        // event fires later, so this still registers. The tab shows each entry in ITEMS, including
        // every block item, tool, armor piece, spawn egg and the items NexoraBoss adds.
        TABS.register("nexora", () -> CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.nexora"))
                .icon(() -> SWORD.get().getDefaultInstance())
                .displayItems((p, out) -> ITEMS.getEntries().forEach(i -> out.accept(i.get())))
                .build());

        bus.addListener(this::attributes);
        bus.addListener(this::spawns);
        // Goes on the game event bus, unlike the two listeners above, which handle mod-bus events.
        NeoForge.EVENT_BUS.register(new NexoraEvents());
    }

    /**
     * Gives the beast its attribute set at entity creation; the guardian's is added in NexoraBoss.
     */
    private void attributes(EntityAttributeCreationEvent event) {
        event.put(BEAST.get(), NexorianBeast.attributes().build());
    }

    /**
     * REPLACE overrides any placement already registered for the beast: it spawns on the ground,
     * checked against the motion-blocking heightmap that ignores leaves, and only where
     * NexorianBeast.canSpawn allows.
     */
    private void spawns(RegisterSpawnPlacementsEvent event) {
        event.register(BEAST.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, NexorianBeast::canSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }
}
