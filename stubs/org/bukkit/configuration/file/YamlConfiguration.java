// Stand-in: a YAML file's configuration, read by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        // Other read errors throw here, whereas Bukkit's loadConfiguration logs them and returns
        // the empty configuration.
        try (Reader in = new FileReader(file)) {
            Map<String, Object> root = new Yaml().load(in);
            if (root != null) config.root = root;
        } catch (FileNotFoundException e) {
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return config;
    }

    public void save(File file) {
        try (Writer out = new FileWriter(file)) { new Yaml().dump(root, out); } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
