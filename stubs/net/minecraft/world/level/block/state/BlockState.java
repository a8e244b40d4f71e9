// Stand-in for the host's BlockState.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockState(Block block, Map<Property<?>, Object> values) {
    public BlockState { values = Map.copyOf(values); }
    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean isAir() { return block == Blocks.AIR; }
    public int getLightEmission() { return block.properties().lightEmission.applyAsInt(this); }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException(block + " has no " + property);
        return (T) values.get(property);
    }

    public <T, V extends T> BlockState setValue(Property<T> property, V value) {
        getValue(property);
        Map<Property<?>, Object> changed = new HashMap<>(values);
        // Any value is accepted; the host rejects a value outside the property's possible values.
        changed.put(property, value);
        // Equal to the listed state but not the same object, unlike the host's shared instances,
        // so compare states with equals.
        return new BlockState(block, changed);
    }

    // The host reaches the block's hooks through its states.
    public BlockState updateShape(Direction direction, BlockState adjacent, LevelAccessor level, BlockPos pos, BlockPos neighbor) {
        return block.updateShape(this, direction, adjacent, level, pos, neighbor);
    }

    public boolean canSurvive(BlockGetter level, BlockPos pos) { return block.canSurvive(this, level, pos); }
    public void tick(ServerLevel level, BlockPos pos, RandomSource random) { block.tick(this, level, pos, random); }
    public void entityInside(Level level, BlockPos pos, Entity entity) { block.entityInside(this, level, pos, entity); }
}
