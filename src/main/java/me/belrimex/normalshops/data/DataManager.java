package me.belrimex.normalshops.data;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Access to a configuration that can be reloaded and saved.
 */
public interface DataManager {

    FileConfiguration getConfig();

    void saveConfig();

    void reloadConfig();

}
