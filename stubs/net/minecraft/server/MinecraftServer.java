// Stand-in for the host's MinecraftServer.
package net.minecraft.server;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private Difficulty difficulty = Difficulty.NORMAL;

    public MinecraftServer() {
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD));
        // Each data/<namespace>/dimension/<name>.json in a classpath folder adds the level <namespace>:<name>.
        try {
            for (URL root : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
                // Jar roots are skipped, so only folder datapacks add dimensions; the host reads
                // jars too.
                if (!root.getProtocol().equals("file")) continue;
                Path data = Path.of(root.toURI());
                try (Stream<Path> files = Files.walk(data, 3)) {
                    // Only files directly inside a dimension folder count; the host also maps
                    // nested files, such as dimension/a/b.json to namespace:a/b.
                    files.map(path -> data.relativize(path).toString().split("/"))
                            .filter(name -> name.length == 3 && name[1].equals("dimension") && name[2].endsWith(".json"))
                            .map(name -> ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath(name[0], name[2].replace(".json", ""))))
                            .forEach(key -> levels.putIfAbsent(key, new ServerLevel(this, key)));
                }
            }
        } catch (IOException | URISyntaxException e) { throw new IllegalStateException(e); }
    }

    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public Collection<ServerLevel> getAllLevels() { return levels.values(); }
    public Difficulty getDifficulty() { return difficulty; }
    public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }
    public void tick() { levels.values().forEach(ServerLevel::tick); }
}
