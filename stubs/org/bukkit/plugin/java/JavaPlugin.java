// Stand-in: a plug-in with its data folder and config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;
import org.bukkit.configuration.file.*;

public abstract class JavaPlugin {
    public File dataFolder;
    private YamlConfiguration config;

    public void onEnable() {}
    public void onDisable() {}
    public Logger getLogger() { return Logger.getLogger(getClass().getSimpleName()); }
    public File getDataFolder() { return dataFolder; }
    private File configFile() { return new File(dataFolder, "config.yml"); }

    public void saveDefaultConfig() {
        if (configFile().exists()) return;
        try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, configFile().toPath());
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public FileConfiguration getConfig() { if (config == null) reloadConfig(); return config; }
    public void saveConfig() { ((YamlConfiguration) getConfig()).save(configFile()); }
    /**
     * Unlike Bukkit, this adds no defaults from the jar's config.yml, so missing keys read as 0 or
     * false.
     */
    public void reloadConfig() { config = YamlConfiguration.loadConfiguration(configFile()); }
}
