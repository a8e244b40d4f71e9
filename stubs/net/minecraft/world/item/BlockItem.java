// Stand-in for the host's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

// The block is placed by the real host only; nothing here places it.
public class BlockItem extends Item {
    public BlockItem(Block block, Properties properties) { super(properties); }
}
