// Stand-in for the host's ArmorMaterial.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

public record ArmorMaterial(Map<ArmorItem.Type, Integer> defense, int enchantmentValue, SoundEvent equipSound,
                            Supplier<Ingredient> repairIngredient, List<Layer> layers, float toughness,
                            float knockbackResistance) {
    /**
     * The host's Layer also has a suffix and a dyeable flag.
     */
    public record Layer(ResourceLocation assetName) {}
}
