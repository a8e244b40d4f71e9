// Stand-in for the host's TieredItem.
package net.minecraft.world.item;

import net.minecraft.world.item.component.ItemAttributeModifiers;

public class TieredItem extends Item {
    public TieredItem(Tier tier, Properties properties) { super(properties.durability(tier.getUses())); }


    // The damage offset adds to the tier's bonus; the speed offset adds to the player's base of 4 attacks a second.
    public static ItemAttributeModifiers createAttributes(Tier tier, float damage, float speed) {
        return new ItemAttributeModifiers(damage + tier.getAttackDamageBonus(), speed);
    }
}
