// Stand-in: the server's scheduler; tick() runs due tasks on the server thread.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<BukkitTask> tasks = new ArrayList<>();
    private long currentTick;

    /**
     * A period of zero or less runs the task only once here, whereas Bukkit repeats a zero period
     * every tick.
     */
    public synchronized BukkitTask runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        BukkitTask task = new BukkitTask(runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    public BukkitTask runTask(JavaPlugin plugin, Runnable runnable) { return runTaskTimer(plugin, runnable, 1, 0); }

    public void tick() {
        List<BukkitTask> due;
        synchronized (this) {
            currentTick++;
            due = tasks.stream().filter(task -> task.nextTick <= currentTick).toList();
            tasks.removeIf(task -> task.cancelled || task.nextTick <= currentTick && task.period <= 0);
            due.forEach(task -> task.nextTick += task.period);
        }
        due.forEach(task -> { if (!task.cancelled) task.runnable.run(); });
    }
}
