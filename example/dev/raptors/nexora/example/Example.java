package dev.raptors.nexora.example;

import java.util.Arrays;
import java.util.List;

import dev.raptors.nexora.DragonClient;
import dev.raptors.nexora.Nexora;
import dev.raptors.nexora.NexoraClient;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.common.EventBusSubscriber;

// Plays the mod loader: loads Nexora into the stand-in host on the client, starts a server with one
// player and prints what loaded.
public final class Example {
    /**
     * Set once the first load call starts, and never cleared.
     */
    private static boolean loaded;

    // Loads the mod once per JVM; the tests load it through here too.
    public static synchronized void load() {
        // Later calls return here, so the bus, the mod and the registries are built only once per
        // JVM.
        if (loaded) return;
        // Set before the work, so a load that throws is not retried.
        loaded = true;
        // The event bus logs through a plain logger, as the host's logging is not set up here.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        IEventBus bus = BusBuilder.builder().build();
        new Nexora(bus);
        // Each listed class must carry EventBusSubscriber. Only the ones on the mod bus that list
        // the client side are registered.
        for (Class<?> type : List.of(NexoraClient.class, DragonClient.class)) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber.bus() == EventBusSubscriber.Bus.MOD && Arrays.asList(subscriber.value()).contains(Dist.CLIENT))
                bus.register(type);
        }
        // The subscribers are registered before this call, so they are already on the bus when
        // loading runs on it.
        ModLoader.load(bus, Dist.CLIENT);
    }

    public static void main(String[] args) {
        load();
        MinecraftServer server = new MinecraftServer();
        // The player goes into the overworld, so the last lines print one player there and none
        // elsewhere.
        server.overworld().addFreshEntity(new ServerPlayer(server.overworld()));
        // For each registry, prints only the ids in Nexora's namespace.
        ModLoader.REGISTRIES.forEach(key -> System.out.println(key.location() + ": "
                + Registry.of(key).keySet().stream().filter(id -> id.namespace().equals(Nexora.ID)).toList()));
        CreativeModeTab tab = Registry.of(Registries.CREATIVE_MODE_TAB).get(Nexora.id("nexora"));
        System.out.println("tab " + tab.getDisplayName().key() + ": "
                + tab.getDisplayItems().stream().map(ItemStack::getItem).map(Registry.of(Registries.ITEM)::getKey).toList());
        for (ServerLevel level : server.getAllLevels())
            System.out.println("level " + level.dimension().location() + ", " + level.players().size() + " player(s)");
    }

    private Example() {}
}
