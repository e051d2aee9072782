// Stand-in: a text display.
package org.bukkit.entity;

public class TextDisplay extends Display {
    public TextDisplay(org.bukkit.Location location) { super(location); }
}
