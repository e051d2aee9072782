/*
 * Starts and stops the plug-in: enabling stores the static instance, copies config.yml if it is
 * absent, loads the shops, registers the block-place listener and starts the integrity runner and
 * the display orphan sweeper, while disabling stops those two background jobs.
 */
package me.belrimex.normalshops;

import me.belrimex.normalshops.data.DataManager;
import me.belrimex.normalshops.events.PlaceEvent;
import me.belrimex.normalshops.shop.ShopBlockIntegrityRunner;
import me.belrimex.normalshops.shop.ShopDisplayOrphanSweeper;
import me.belrimex.normalshops.shop.ShopManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class, which the server starts and stops.
 */
public class NormalShops extends JavaPlugin implements DataManager {

    private static NormalShops instance;

    private ShopManager shopManager;
    private ShopBlockIntegrityRunner integrityRunner;
    private ShopDisplayOrphanSweeper orphanSweeper;

    public static NormalShops getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Must come first, because Setting and ItemShop.get reach the plug-in only through
        // getInstance, which returns null until this line runs.
        instance = this;
        // Runs before anything below, so any Setting read during start-up sees the copied file.
        saveDefaultConfig();
        shopManager = new ShopManager(this);
        Bukkit.getPluginManager().registerEvents(new PlaceEvent(), this);
        integrityRunner = new ShopBlockIntegrityRunner(this);
        integrityRunner.start();
        orphanSweeper = new ShopDisplayOrphanSweeper(this);
        orphanSweeper.start();
    }

    @Override
    public void onDisable() {
        integrityRunner.stop();
        orphanSweeper.cancel();
    }

    public ShopManager getShopManager() {
        return shopManager;
    }

    public ShopBlockIntegrityRunner getIntegrityRunner() {
        return integrityRunner;
    }
}
