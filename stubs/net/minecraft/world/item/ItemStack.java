// Stand-in for the host's ItemStack.
package net.minecraft.world.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);
    private final Item item;
    private int count = 1, damage;
    public ItemStack(Item item) { this.item = item; }
    public Item getItem() { return item; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public int getDamageValue() { return damage; }
    public int getMaxDamage() { return item.properties.durability; }

    // Creative players wear nothing out; a stack worn to its durability breaks.
    public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
        if (getMaxDamage() <= 0 || entity instanceof Player player && player.isCreative()) return;
        // The whole amount is added here; the host first lets enchantments such as Unbreaking
        // reduce it.
        damage += amount;
        if (damage >= getMaxDamage()) {
            count--;
            damage = 0;
        }
    }
}
