// Stand-in for the host's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.*;
import java.util.function.BiFunction;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final List<S> states;
    private StateDefinition(List<S> states) { this.states = states; }
    public S any() { return states.get(0); }
    public List<S> getPossibleStates() { return states; }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();
        public Builder(O owner) { this.owner = owner; }

        public Builder<O, S> add(Property<?>... added) {
            // No checks are made: a duplicate property is accepted here, where the host throws.
            properties.addAll(List.of(added));
            return this;
        }

        public StateDefinition<O, S> create(BiFunction<O, Map<Property<?>, Object>, S> factory) {
            List<Map<Property<?>, Object>> combinations = List.of(Map.of());
            for (Property<?> property : properties) {
                List<Map<Property<?>, Object>> next = new ArrayList<>();
                for (Map<Property<?>, Object> combination : combinations) for (Object value : property.getPossibleValues()) {
                    Map<Property<?>, Object> extended = new LinkedHashMap<>(combination);
                    extended.put(property, value);
                    next.add(extended);
                }
                combinations = next;
            }
            return new StateDefinition<>(combinations.stream().map(values -> factory.apply(owner, values)).toList());
        }
    }
}
