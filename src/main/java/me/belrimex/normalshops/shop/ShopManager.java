/*
 * Reads shops.yml once, at construction, into two maps: anchor location to id, and id to shop.
 * getShop chains the two maps to find a shop by location.
 */
package me.belrimex.normalshops.shop;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.belrimex.normalshops.NormalShops;
import me.belrimex.normalshops.shop.display.GlassDisplay;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds the shops loaded from shops.yml in the data folder, by id and by anchor block.
 */
public class ShopManager {

    private final Map<Location, UUID> uuidMap = new HashMap<>();
    private final Map<UUID, ItemShop> shops = new HashMap<>();

    public ShopManager(NormalShops plugin) {
        FileConfiguration data = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "shops.yml"));
        for (String id : data.getKeys(false)) {
            // Coordinates are read as integers, so these keys match locations built from block
            // positions.
            Location anchor = new Location(Bukkit.getWorld(data.getString(id + ".world")),
                    data.getInt(id + ".x"), data.getInt(id + ".y"), data.getInt(id + ".z"));
            // A missing or unknown block name throws, as does a key that is not a UUID, and either
            // ends the whole load.
            Material block = Material.valueOf(data.getString(id + ".block"));
            boolean glass = "glass".equals(data.getString(id + ".display"));
            UUID uuid = UUID.fromString(id);
            // If two entries share an anchor, whichever is read last wins here while both stay in
            // shops, so the earlier shop reports itself deleted.
            uuidMap.put(anchor, uuid);
            shops.put(uuid, new ItemShop(anchor, block, glass ? new GlassDisplay() : null));
        }
    }

    public Map<Location, UUID> getUUIDMap() {
        return uuidMap;
    }

    public ItemShop getShop(Location location) {
        UUID id = uuidMap.get(location);
        return id == null ? null : shops.get(id);
    }
}
