// Stand-in: a block display.
package org.bukkit.entity;

public class BlockDisplay extends Display {
    public BlockDisplay(org.bukkit.Location location) { super(location); }
}
