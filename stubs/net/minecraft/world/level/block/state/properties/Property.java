// Stand-in for the host's Property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class Property<T> {
    private final String name;
    private final List<T> values;

    public Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    public List<T> getPossibleValues() { return values; }
    /**
     * Gives only the name, while Minecraft's toString also lists the value class and possible
     * values.
     */
    public String toString() { return name; }
}
