// Stand-in for Mojang's MapCodec.
package com.mojang.serialization;

import java.util.function.Function;

public record MapCodec<A>(Function<Object, ? extends A> factory) {
    @SuppressWarnings("unchecked")
    public static <I, A> MapCodec<A> of(Function<I, ? extends A> factory) { return new MapCodec<>(input -> factory.apply((I) input)); }
    /**
     * Returns the factory's value directly; Mojang's MapCodec decodes through DynamicOps into a
     * DataResult.
     */
    public A decode(Object input) { return factory.apply(input); }
}
