// Stand-in for the host's EntityRenderers.
package net.minecraft.client.renderer.entity;

import java.util.*;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.world.entity.*;

public final class EntityRenderers {
    public static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new HashMap<>();
    public static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> create(EntityType<T> type) {
        return ((EntityRendererProvider<T>) PROVIDERS.get(type)).create(new EntityRendererProvider.Context(LAYERS));
    }
}
