// Stand-in: the server's worlds, scheduler and plug-in manager.
package org.bukkit;

import java.util.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static final List<World> worlds = new ArrayList<>();
    private static final BukkitScheduler scheduler = new BukkitScheduler();
    private static final PluginManager pluginManager = new PluginManager();

    public static List<World> getWorlds() { return worlds; }
    public static World getWorld(String name) { return worlds.stream().filter(w -> w.getName().equals(name)).findAny().orElse(null); }
    public static BukkitScheduler getScheduler() { return scheduler; }
    public static PluginManager getPluginManager() { return pluginManager; }
}
