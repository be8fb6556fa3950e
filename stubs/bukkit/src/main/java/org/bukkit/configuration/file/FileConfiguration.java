// Stand-in of the Bukkit 1.16.5 API (not the real one): only what the plug-in, bStats and the console call.
// Values sit in nested maps, one for each section of a dotted path; a value that is not set is
// looked up among the defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Unlike Bukkit, isSet here always counts a value found only among the defaults, and getKeys never
 * lists default keys; Bukkit does both only while copyDefaults is on.
 */
public abstract class FileConfiguration {
    protected final Map<String, Object> values = new LinkedHashMap<>();
    protected final Map<String, Object> defaults = new LinkedHashMap<>();

    public Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean def) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public int getInt(String path) {
        Object value = get(path);
        // If the set value is not a number, this gives 0 even when the default is one. Bukkit
        // falls back to the default's number instead, and getBoolean falls back to the default's
        // boolean in the same way.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public void set(String path, Object value) {
        put(values, path, value);
    }

    public void addDefault(String path, Object value) {
        put(defaults, path, value);
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        collectKeys(values, "", deep, keys);
        return keys;
    }

    public void save(File file) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        parent.mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    public abstract String saveToString();

    private static Object find(Map<String, Object> section, String path) {
        String[] parts = path.split("\\.");
        Object value = section;
        for (String part : parts) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static void put(Map<String, Object> section, String path, Object value) {
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length - 1; i++) {
            Object child = section.get(parts[i]);
            if (!(child instanceof Map)) {
                child = new LinkedHashMap<String, Object>();
                section.put(parts[i], child);
            }
            section = (Map<String, Object>) child;
        }
        if (value == null) section.remove(parts[parts.length - 1]);
        else section.put(parts[parts.length - 1], value);
    }

    @SuppressWarnings("unchecked")
    private static void collectKeys(Map<String, Object> section, String prefix, boolean deep, Set<String> keys) {
        for (Map.Entry<String, Object> entry : section.entrySet()) {
            keys.add(prefix + entry.getKey());
            if (deep && entry.getValue() instanceof Map)
                collectKeys((Map<String, Object>) entry.getValue(), prefix + entry.getKey() + ".", true, keys);
        }
    }
}
