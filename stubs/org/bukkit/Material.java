// Stand-in: the block types used here.
package org.bukkit;

public enum Material {
    AIR, CHEST, BARREL;

    public boolean isAir() { return this == AIR; }
}
