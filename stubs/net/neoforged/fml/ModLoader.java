// Stand-in for NeoForge's ModLoader.
package net.neoforged.fml;

import java.util.*;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.entity.*;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    // Each registry fires after the ones its entries read.
    public static final List<ResourceKey<? extends Registry<?>>> REGISTRIES = List.of(Registries.SOUND_EVENT,
            Registries.ARMOR_MATERIAL, Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE,
            Registries.POINT_OF_INTEREST_TYPE, Registries.STRUCTURE_TYPE, Registries.STRUCTURE_PIECE, Registries.CREATIVE_MODE_TAB);

    public static void load(IEventBus bus, Dist dist) {
        REGISTRIES.forEach(key -> bus.post(new RegisterEvent(key)));
        bus.post(new EntityAttributeCreationEvent());
        bus.post(new RegisterSpawnPlacementsEvent());
        if (dist != Dist.CLIENT) return;
        bus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        bus.post(new EntityRenderersEvent.RegisterRenderers());
        List<Runnable> work = new ArrayList<>();
        bus.post(new FMLClientSetupEvent(work));
        work.forEach(Runnable::run);
    }
}
