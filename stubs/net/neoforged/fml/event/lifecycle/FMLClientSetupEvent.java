// Stand-in for NeoForge's FMLClientSetupEvent.
package net.neoforged.fml.event.lifecycle;

import java.util.List;
import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work;
    public FMLClientSetupEvent(List<Runnable> work) { this.work = work; }
    /**
     * Returns nothing here, whereas NeoForge's enqueueWork returns a CompletableFuture.
     */
    public void enqueueWork(Runnable runnable) { work.add(runnable); }
}
