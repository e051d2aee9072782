/*
 * Removes leftover shop display entities. A repeating server-thread timer walks every world's
 * loaded chunks in turn, using a cursor that persists between ticks. It handles a set number of
 * chunks per tick. In each chunk it removes item, block and text displays tagged as anchored shop
 * displays when their anchor cannot be read or no shop exists there.
 */
package me.belrimex.normalshops.shop;

import java.util.List;

import me.belrimex.normalshops.NormalShops;
import me.belrimex.normalshops.data.Setting;
import me.belrimex.normalshops.shop.display.ShopDisplayEntityTags;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.BlockDisplay;
import org.bukkit.entity.Display;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemDisplay;
import org.bukkit.entity.TextDisplay;
import org.bukkit.scheduler.BukkitTask;
import org.jetbrains.annotations.Nullable;

/**
 * Periodically scans loaded chunks for anchored shop display entities whose shop no longer exists
 * and removes them on the server thread.
 */
public final class ShopDisplayOrphanSweeper {

    private final NormalShops plugin;
    @Nullable
    private BukkitTask task;
    /**
     * The chunk array is fetched again on each call, so if the loaded set changes, the index can
     * skip or repeat chunks.
     */
    private int worldIdx;
    private int chunkIdx;

    public ShopDisplayOrphanSweeper(NormalShops plugin) {
        this.plugin = plugin;
    }

    public void start() {
        // Cancelling first lets start be called again without running two timers.
        cancel();
        if (!Setting.SHOP_DISPLAY_ORPHAN_SWEEP_ENABLED.isEnabled()) {
            return;
        }
        int period = Setting.SHOP_DISPLAY_ORPHAN_SWEEP_TICKS.getInt();
        if (period <= 0) {
            return;
        }
        // The first sweep runs after 120 ticks.
        task =
                Bukkit.getScheduler()
                        .runTaskTimer(plugin, this::tick, 120L, period);
    }

    public void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    private void tick() {
        if (!Setting.SHOP_DISPLAY_ORPHAN_SWEEP_ENABLED.isEnabled()) {
            return;
        }
        ShopManager sm = plugin.getShopManager();
        if (sm == null) {
            return;
        }
        int budget =
                Math.max(1, Setting.SHOP_DISPLAY_ORPHAN_SWEEP_CHUNKS_PER_TICK.getInt());
        for (int i = 0; i < budget; i++) {
            Chunk ch = nextLoadedChunk();
            if (ch == null) {
                break;
            }
            sweepChunk(sm, ch);
        }
    }

    @Nullable
    private Chunk nextLoadedChunk() {
        List<World> worlds = Bukkit.getWorlds();
        int wCount = worlds.size();
        if (wCount == 0) {
            return null;
        }
        // Allowing one attempt more than the world count lets the cursor step past exhausted
        // worlds and wrap once. With 2 worlds and the cursor past the end of world 1, the first
        // attempt moves to index 2 and the next wraps to chunk 0 of world 0. It returns null only
        // when no world has any loaded chunk.
        for (int attempt = 0; attempt < wCount + 1; attempt++) {
            if (worldIdx >= wCount) {
                worldIdx = 0;
                chunkIdx = 0;
            }
            World w = worlds.get(worldIdx);
            Chunk[] loaded = w.getLoadedChunks();
            if (chunkIdx < loaded.length) {
                return loaded[chunkIdx++];
            }
            worldIdx++;
            chunkIdx = 0;
        }
        return null;
    }

    private void sweepChunk(ShopManager sm, Chunk chunk) {
        for (Entity e : chunk.getEntities()) {
            if (!(e instanceof Display)) {
                continue;
            }
            if (!(e instanceof ItemDisplay || e instanceof BlockDisplay || e instanceof TextDisplay)) {
                continue;
            }
            if (!ShopDisplayEntityTags.isAnchoredShopDisplay(e)) {
                continue;
            }
            Location anchor = ShopDisplayEntityTags.readAnchorBlock(e);
            // A display whose anchor cannot be read, or whose world is not loaded, is removed.
            if (anchor == null || anchor.getWorld() == null) {
                e.remove();
                continue;
            }
            // A display is also removed when its anchor has no shop.
            if (sm.getShop(anchor) == null) {
                e.remove();
            }
        }
    }
}
