// Stand-in for the host's Items.
package net.minecraft.world.item;

public final class Items { public static final Item AMETHYST_SHARD = new Item(new Item.Properties()); }
