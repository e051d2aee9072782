/*
 * Names config.yml keys and reads them on every call from the plug-in's current configuration, so
 * a reload changes the values returned.
 */
package me.belrimex.normalshops.data;

import me.belrimex.normalshops.NormalShops;

/**
 * Settings read from config.yml, each at its name in lower case with dashes.
 */
public enum Setting {

    SHOP_BLOCK_INTEGRITY_ENABLED,
    SHOP_BLOCK_INTEGRITY_SCAN_TICKS,
    SHOP_BLOCK_INTEGRITY_LOCATIONS_PER_SCAN,
    SHOP_BLOCK_INTEGRITY_QUEUE_CAPACITY,
    SHOP_BLOCK_INTEGRITY_REPAIR_BATCH,
    SHOP_DISPLAY_ORPHAN_SWEEP_ENABLED,
    SHOP_DISPLAY_ORPHAN_SWEEP_TICKS,
    SHOP_DISPLAY_ORPHAN_SWEEP_CHUNKS_PER_TICK;

    private String path() {
        // For example SHOP_DISPLAY_ORPHAN_SWEEP_TICKS becomes shop-display-orphan-sweep-ticks,
        // which is a top-level key because no dots appear.
        return name().toLowerCase().replace('_', '-');
    }

    public int getInt() {
        return NormalShops.getInstance().getConfig().getInt(path());
    }

    public boolean isEnabled() {
        return NormalShops.getInstance().getConfig().getBoolean(path());
    }
}
