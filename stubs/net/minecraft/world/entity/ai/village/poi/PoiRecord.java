// Stand-in for the host's PoiRecord.
package net.minecraft.world.entity.ai.village.poi;

import net.minecraft.core.BlockPos;

public record PoiRecord(BlockPos pos, PoiType type) {
    public BlockPos getPos() { return pos; }
}
