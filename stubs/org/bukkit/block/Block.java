// Stand-in: the block at a location, kept in its world.
package org.bukkit.block;

import java.util.List;
import org.bukkit.*;

public record Block(Location location) {
    private List<Integer> key() { return List.of(location.x(), location.y(), location.z()); }
    public Material getType() { return location.world().blocks.getOrDefault(key(), Material.AIR); }
    public void setType(Material type) { location.world().blocks.put(key(), type); }
    public Location getLocation() { return location; }
}
