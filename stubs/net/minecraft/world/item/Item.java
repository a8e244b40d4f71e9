// Stand-in for the host's Item.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
    public final Properties properties;
    public Item(Properties properties) { this.properties = properties; }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public static class Properties {
        public int durability;
        public boolean fireResistant;
        public ItemAttributeModifiers attributes;
        /**
         * Only stores the value; the host's durability also limits the stack size to one.
         */
        public Properties durability(int durability) { this.durability = durability; return this; }
        public Properties fireResistant() { fireResistant = true; return this; }
        public Properties attributes(ItemAttributeModifiers attributes) { this.attributes = attributes; return this; }
    }
}
