// Stand-in for the host's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /**
     * A plain SoundEvent here; the host declares this field as a Holder<SoundEvent>.
     */
    public static final SoundEvent ARMOR_EQUIP_NETHERITE = sound("item.armor.equip_netherite");
    public static final SoundEvent FLINTANDSTEEL_USE = sound("item.flintandsteel.use");
    public static final SoundEvent AMETHYST_BLOCK_CHIME = sound("block.amethyst_block.chime");
    public static final SoundEvent ENDER_DRAGON_AMBIENT = sound("entity.ender_dragon.ambient");
    public static final SoundEvent ENDER_DRAGON_DEATH = sound("entity.ender_dragon.death");
    public static final SoundEvent ENDER_DRAGON_FLAP = sound("entity.ender_dragon.flap");
    public static final SoundEvent ENDER_DRAGON_GROWL = sound("entity.ender_dragon.growl");
    public static final SoundEvent ENDER_DRAGON_HURT = sound("entity.ender_dragon.hurt");

    private static SoundEvent sound(String name) {
        return SoundEvent.createVariableRangeEvent(ResourceLocation.withDefaultNamespace(name));
    }
}
