// Stand-in: an entity, spawned into its location's world.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.Location;

public class Entity {
    private final Location location;
    private final Set<String> scoreboardTags = new HashSet<>();

    public Entity(Location location) { this.location = location; location.world().entities.add(this); }
    public Location getLocation() { return location; }
    public Set<String> getScoreboardTags() { return scoreboardTags; }
    public void remove() { location.world().entities.remove(this); }
}
