// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.resources.*;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    private final ResourceKey<R> key;
    private T value;
    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
    public ResourceLocation getId() { return key.location(); }

    /**
     * Reads only the value set by bind, while NeoForge's holder resolves it from the registry.
     */
    public T get() {
        if (value == null) throw new NullPointerException("Unbound " + key.location());
        return value;
    }
    public R value() { return get(); }

    @SuppressWarnings("unchecked")
    void bind(Object value) { this.value = (T) value; }
}
