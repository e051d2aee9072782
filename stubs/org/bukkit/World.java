// Stand-in: a world; the host fills its blocks, loaded chunks and entities.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Entity;

public class World {
    public final Map<List<Integer>, Material> blocks = new HashMap<>();
    public final Set<List<Integer>> loadedChunks = new HashSet<>();
    public final List<Entity> entities = new ArrayList<>();
    private final String name;

    public World(String name) { this.name = name; }
    public String getName() { return name; }
    public boolean isChunkLoaded(int x, int z) { return loadedChunks.contains(List.of(x, z)); }
    public Chunk[] getLoadedChunks() { return loadedChunks.stream().map(c -> new Chunk(this, c.get(0), c.get(1))).toArray(Chunk[]::new); }
}
