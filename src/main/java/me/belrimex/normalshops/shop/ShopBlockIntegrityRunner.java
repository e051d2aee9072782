/*
 * Keeps shop anchor blocks in place. Two paths find shops to repair, and both offer them to one
 * bounded queue shared across threads. A repeating server-thread timer walks a snapshot of shop
 * anchor locations a slice at a time and queues shops whose anchor block is air in a loaded chunk.
 * notifyPossibleBreak queues a shop directly. Daemon workers take shops from the queue in batches
 * and hand each batch back to the server thread for repair. start must run before anything is
 * consumed. stop sets a shared flag that the scan, the workers and any scheduled batch all check.
 */
package me.belrimex.normalshops.shop;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import me.belrimex.normalshops.NormalShops;
import me.belrimex.normalshops.data.Setting;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.scheduler.BukkitTask;

/**
 * Two-phase integrity work: (1) a periodic scan on the server thread finds shops with missing anchor blocks, (2) a worker pool drains a
 * bounded queue and applies {@link ItemShop#repairMissingAnchorBlockIfNeededSync()} on the server thread.
 */
public final class ShopBlockIntegrityRunner {

    private final NormalShops plugin;
    /**
     * Holds at least 16 entries and is shared by the scan, notifyPossibleBreak and the worker
     * threads, so it is used only through its thread-safe methods.
     */
    private final BlockingQueue<ItemShop> repairQueue;
    /**
     * Set by stop and read by every path, so work that is already scheduled or polling stops after
     * stop.
     */
    private final AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Null means not running; it is swapped under the object lock in start and stop.
     */
    private volatile ExecutorService workerPool;
    private BukkitTask scanTask;
    /**
     * This snapshot of anchors and the scanIndex cursor are used only by scanTick on the server
     * thread.
     */
    private List<Location> scanAnchors = new ArrayList<>();
    private int scanIndex;

    public ShopBlockIntegrityRunner(NormalShops plugin) {
        this.plugin = plugin;
        // A capacity setting of 5 gives 16 slots, while 100 gives 100.
        int cap = Math.max(16, Setting.SHOP_BLOCK_INTEGRITY_QUEUE_CAPACITY.getInt());
        this.repairQueue = new LinkedBlockingQueue<>(cap);
    }

    public synchronized void start() {
        // A second start is a no-op while a pool exists. After stop clears the pool, start can run
        // again and resets the stop flag.
        if (workerPool != null) return;
        stopped.set(false);
        // Half the processor count, clamped to 2 to 4. For example, 12 cores gives 6, which
        // becomes 4, and 2 cores gives 1, which becomes 2.
        int workers = Math.min(4, Math.max(2, Runtime.getRuntime().availableProcessors() / 2));
        workerPool =
                Executors.newFixedThreadPool(
                        workers,
                        r -> {
                            Thread t = new Thread(r, "NormalShops-shop-block-integrity");
                            t.setDaemon(true);
                            return t;
                        });
        // Each worker runs workerLoop for as long as the pool lives, so the pool threads are fully
        // taken by these loops.
        for (int i = 0; i < workers; i++) {
            workerPool.execute(this::workerLoop);
        }
        int period = Setting.SHOP_BLOCK_INTEGRITY_SCAN_TICKS.getInt();
        // A period of zero or less disables the scan, but notifyPossibleBreak still feeds the
        // workers. The first scan runs after 40 ticks.
        if (period > 0) {
            scanTask =
                    Bukkit.getScheduler()
                            .runTaskTimer(plugin, this::scanTick, 40L, period);
        }
    }

    public void stop() {
        stopped.set(true);
        if (scanTask != null) {
            scanTask.cancel();
            scanTask = null;
        }
        ExecutorService pool;
        synchronized (this) {
            pool = workerPool;
            workerPool = null;
        }
        if (pool != null) {
            // shutdownNow interrupts workers blocked in poll, which makes them leave their loops.
            pool.shutdownNow();
        }
        repairQueue.clear();
    }

    private void scanTick() {
        if (stopped.get() || !Setting.SHOP_BLOCK_INTEGRITY_ENABLED.isEnabled()) {
            return;
        }
        // The period is read again on each tick, so setting it to zero or less while running idles
        // the timer without cancelling it.
        if (Setting.SHOP_BLOCK_INTEGRITY_SCAN_TICKS.getInt() <= 0) {
            return;
        }
        ShopManager sm = plugin.getShopManager();
        if (sm == null) {
            return;
        }
        // A pass starts by copying the current anchor keys as clones. Shops added during a pass
        // are first seen on the next pass.
        if (scanAnchors.isEmpty() || scanIndex >= scanAnchors.size()) {
            scanAnchors = new ArrayList<>();
            for (Location loc : sm.getUUIDMap().keySet()) {
                scanAnchors.add(loc.clone());
            }
            scanIndex = 0;
        }
        if (scanAnchors.isEmpty()) {
            return;
        }
        int per =
                Math.max(1, Setting.SHOP_BLOCK_INTEGRITY_LOCATIONS_PER_SCAN.getInt());
        // With 250 anchors and 100 per scan, three ticks cover indices 0-99, 100-199 and 200-249.
        for (int n = 0; n < per && scanIndex < scanAnchors.size(); n++) {
            Location loc = scanAnchors.get(scanIndex++);
            tryEnqueueIfAnchorMissing(sm, loc);
        }
        // Clearing the list at the end makes the next tick build a fresh snapshot.
        if (scanIndex >= scanAnchors.size()) {
            scanAnchors = new ArrayList<>();
            scanIndex = 0;
        }
    }

    private void tryEnqueueIfAnchorMissing(ShopManager sm, Location loc) {
        World w = loc.getWorld();
        if (w == null) {
            return;
        }
        // Chunk coordinates are block coordinates shifted right by 4, so x=-1 falls in chunk -1.
        // Anchors in unloaded chunks are skipped.
        if (!w.isChunkLoaded(loc.getBlockX() >> 4, loc.getBlockZ() >> 4)) {
            return;
        }
        ItemShop shop = sm.getShop(loc);
        if (shop == null || shop.isDeleted()) {
            return;
        }
        Block b = loc.getBlock();
        // Only an air anchor counts as missing.
        if (!b.getType().isAir()) {
            return;
        }
        // offer does not block. When the queue is full the shop is dropped, and a later pass finds
        // it again if the anchor is still air.
        if (!repairQueue.offer(shop)) {
            plugin.getLogger()
                    .fine(
                            "[NormalShops] Shop block integrity queue full; skipping offer for "
                                    + loc.getBlockX()
                                    + ","
                                    + loc.getBlockY()
                                    + ","
                                    + loc.getBlockZ());
        }
    }

    private void workerLoop() {
        while (!stopped.get() && !Thread.currentThread().isInterrupted()) {
            try {
                // The 400 ms timeout lets the loop recheck the stop flag even when nothing
                // arrives.
                ItemShop first =
                        repairQueue.poll(400, TimeUnit.MILLISECONDS);
                if (first == null) {
                    continue;
                }
                int batchCap =
                        Math.max(1, Setting.SHOP_BLOCK_INTEGRITY_REPAIR_BATCH.getInt());
                List<ItemShop> batch = new ArrayList<>(batchCap);
                batch.add(first);
                // With a batch setting of 8, the batch holds the polled shop plus up to 7 more
                // drained without waiting.
                repairQueue.drainTo(batch, batchCap - 1);
                // The repair work is passed to the Bukkit scheduler so it runs on the server
                // thread rather than this worker.
                Bukkit.getScheduler()
                        .runTask(
                                plugin,
                                () -> runRepairBatch(batch));
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the loop is left.
                Thread.currentThread().interrupt();
                break;
            } catch (Throwable t) {
                // Any other error is logged and the worker keeps looping.
                plugin.getLogger()
                        .warning("[NormalShops] Shop block integrity worker error: " + t.getMessage());
            }
        }
    }

    private void runRepairBatch(List<ItemShop> batch) {
        // Batches that were scheduled before stop are dropped when they run.
        if (stopped.get()) {
            return;
        }
        for (ItemShop shop : batch) {
            // A shop can be deleted between being queued and being repaired.
            if (shop == null || shop.isDeleted()) {
                continue;
            }
            // Each shop has its own try block, so one failure does not skip the rest of the batch.
            try {
                shop.repairMissingAnchorBlockIfNeededSync();
            } catch (Throwable t) {
                plugin.getLogger()
                        .warning("[NormalShops] Failed to repair shop anchor: " + t.getMessage());
            }
        }
    }

    /**
     * Queues the shop for an anchor repair check. Ignored if the runner is stopped or integrity is disabled.
     */
    public void notifyPossibleBreak(ItemShop shop) {
        if (stopped.get() || shop == null || shop.isDeleted()) {
            return;
        }
        if (!Setting.SHOP_BLOCK_INTEGRITY_ENABLED.isEnabled()) {
            return;
        }
        // Unlike the scan, a full queue here drops the shop silently. The queue does not
        // deduplicate, so a shop can be queued more than once.
        repairQueue.offer(shop);
    }
}
