// Stand-in for the host's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public final class Blocks {
    public static final Block AIR = new Block(Properties.of().noCollission().noLootTable());
    public static final Block STONE = new Block(Properties.of().strength(1.5F));
    public static final Block GRASS_BLOCK = new Block(Properties.of().strength(0.6F));
    public static final Block DIRT = new Block(Properties.of().strength(0.5F));
    public static final Block FARMLAND = new Block(Properties.of().strength(0.6F));
    public static final Block BEDROCK = new Block(Properties.of().strength(-1.0F).noLootTable());
    public static final Block DIAMOND_BLOCK = new Block(Properties.of().strength(5.0F));
    public static final Block DIAMOND_ORE = new Block(Properties.of().strength(3.0F));
    public static final Block DEEPSLATE_DIAMOND_ORE = new Block(Properties.of().strength(4.5F));
    public static final Block DEEPSLATE = new Block(Properties.of().strength(3.0F));
    public static final Block END_STONE = new Block(Properties.of().strength(3.0F));
    public static final Block AMETHYST_BLOCK = new Block(Properties.of().strength(1.5F));
    public static final Block SHORT_GRASS = new BushBlock(Properties.of().noCollission());
    /**
     * A plain block here; the host's fire is a FireBlock that spreads and burns out.
     */
    public static final Block FIRE = new Block(Properties.of().noCollission().noLootTable());
    public static final Block LADDER = new LadderBlock(Properties.of().strength(0.4F));
    public static final Block RED_BED = new BedBlock(Properties.of().strength(0.2F));
}
