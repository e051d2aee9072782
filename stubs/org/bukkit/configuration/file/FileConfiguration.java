// Stand-in: a configuration read by dotted path.
package org.bukkit.configuration.file;

import java.util.*;

public abstract class FileConfiguration {
    Map<String, Object> root = new LinkedHashMap<>();

    private Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
        return value;
    }

    public int getInt(String path) { return get(path) instanceof Number n ? n.intValue() : 0; }
    public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }
    public String getString(String path) { return Objects.toString(get(path), null); }
    /**
     * Ignores deep and returns only top-level keys, whereas Bukkit's getKeys(true) also lists
     * nested paths.
     */
    public Set<String> getKeys(boolean deep) { return root.keySet(); }
}
