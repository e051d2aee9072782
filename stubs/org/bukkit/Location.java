// Stand-in: a block position in a world.
package org.bukkit;

public record Location(World world, int x, int y, int z) {
    public World getWorld() { return world; }
    public int getBlockX() { return x; }
    public int getBlockY() { return y; }
    public int getBlockZ() { return z; }
    public org.bukkit.block.Block getBlock() { return new org.bukkit.block.Block(this); }
    /**
     * Returns a new location here, whereas Bukkit's add changes this location and returns it.
     */
    public Location add(int dx, int dy, int dz) { return new Location(world, x + dx, y + dy, z + dz); }
    public Location clone() { return new Location(world, x, y, z); }
}
