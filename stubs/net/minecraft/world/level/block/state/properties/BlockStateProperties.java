// Stand-in for the host's BlockStateProperties.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final EnumProperty<Direction.Axis> HORIZONTAL_AXIS = new EnumProperty<>("axis", List.of(Direction.Axis.X, Direction.Axis.Z));
    public static final EnumProperty<Direction> HORIZONTAL_FACING =
            new EnumProperty<>("facing", List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    public static final EnumProperty<BedPart> BED_PART = new EnumProperty<>("part", List.of(BedPart.HEAD, BedPart.FOOT));
    /**
     * OCCUPIED is a plain Property here, while Minecraft declares it as a BooleanProperty.
     */
    public static final Property<Boolean> OCCUPIED = new Property<>("occupied", List.of(false, true));
}
