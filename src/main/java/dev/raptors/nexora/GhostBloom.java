/*
 * A plant block that copies short grass's properties, glows at light level 6 and may also stand on
 * the mod's soil and stone blocks. CODEC ignores the decoded properties and always builds a fresh
 * instance, so the constructor's settings apply in every case.
 */
package dev.raptors.nexora;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class GhostBloom extends BushBlock {
    public static final MapCodec<GhostBloom> CODEC = simpleCodec(properties -> new GhostBloom());

    public GhostBloom() {
        super(BlockBehaviour.Properties.ofFullCopy(Blocks.SHORT_GRASS).lightLevel(state -> 6));
    }

    @Override
    public MapCodec<? extends BushBlock> codec() {
        return CODEC;
    }

    @Override
    protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
        // The two mod blocks are checked first; any other ground falls back to the bush's own
        // placement rule.
        return state.is(Nexora.SOIL.get()) || state.is(Nexora.STONE.get()) || super.mayPlaceOn(state, level, pos);
    }
}
