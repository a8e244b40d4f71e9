// Stand-in for the host's PoiManager.
package net.minecraft.world.entity.ai.village.poi;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.Level;

public record PoiManager(Level level) {

    // Every block is always loaded and its record always current.
    public void ensureLoadedAndValid(Level level, BlockPos pos, int radius) {}

    /**
     * Occupancy is ignored, and every call rescans the level's blocks, whereas the game reads
     * stored records.
     */
    public Stream<PoiRecord> getInSquare(Predicate<Holder<PoiType>> type, BlockPos pos, int radius, Occupancy occupancy) {
        List<PoiType> types = List.copyOf(Registry.of(Registries.POINT_OF_INTEREST_TYPE).values());
        return level.blocks().entrySet().stream()
                .filter(e -> Math.abs(e.getKey().getX() - pos.getX()) <= radius && Math.abs(e.getKey().getZ() - pos.getZ()) <= radius)
                .flatMap(e -> types.stream().filter(t -> t.is(e.getValue()) && type.test(Holder.direct(t)))
                        .map(t -> new PoiRecord(e.getKey(), t)))
                .toList().stream();
    }

    public enum Occupancy { ANY }
}
