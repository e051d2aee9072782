// Stand-in: an item display.
package org.bukkit.entity;

public class ItemDisplay extends Display {
    public ItemDisplay(org.bukkit.Location location) { super(location); }
}
