// Stand-in: a display entity.
package org.bukkit.entity;

public class Display extends Entity {
    public Display(org.bukkit.Location location) { super(location); }
}
