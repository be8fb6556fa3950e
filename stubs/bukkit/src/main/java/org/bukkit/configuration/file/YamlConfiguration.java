// Stand-in of the Bukkit 1.16.5 API (not the real one): only what the plug-in, bStats and the console call.
// An ItemStack is written as a map marked "==: org.bukkit.inventory.ItemStack", as Bukkit does, and
// read back as an ItemStack; an array is written as a list.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;

/**
 * Only a map marked as ItemStack is read back into an object. A map marked with any other class
 * stays a plain section, whereas Bukkit rebuilds every registered ConfigurationSerializable.
 */
public class YamlConfiguration extends FileConfiguration {
    private static final String MARK = "==";

    private final YamlConfigurationOptions options = new YamlConfigurationOptions();

    public YamlConfigurationOptions options() {
        return options;
    }

    /** An empty configuration when the file is missing or no YAML map. */
    @SuppressWarnings("unchecked")
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        if (!file.exists()) return config;
        try {
            Object root = new Yaml(new SafeConstructor()).load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            if (root instanceof Map) config.values.putAll((Map<String, Object>) fromYaml(root));
        } catch (IOException | YAMLException e) {
            Logger.getLogger("Server").severe("Cannot load " + file + ": " + e);
        }
        return config;
    }

    @Override
    public String saveToString() {
        Map<String, Object> out = new LinkedHashMap<>();
        // With copyDefaults on, a top-level key found in values replaces the whole default section
        // under it, so nested defaults are not merged in as Bukkit merges them.
        if (options.copyDefaults()) defaults.forEach((key, value) -> out.put(key, toYaml(value)));
        values.forEach((key, value) -> out.put(key, toYaml(value)));
        DumperOptions dumperOptions = new DumperOptions();
        dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String header = options.header() == null ? "" : "# " + options.header().replace("\n", "\n# ") + "\n\n";
        return header + (out.isEmpty() ? "" : new Yaml(dumperOptions).dump(out));
    }

    private static Object toYaml(Object value) {
        if (value instanceof ItemStack) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put(MARK, ItemStack.class.getName());
            map.putAll(((ItemStack) value).serialize());
            return map;
        }
        if (value instanceof Object[]) value = Arrays.asList((Object[]) value);
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) list.add(toYaml(element));
            return list;
        }
        if (value instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((key, element) -> map.put(key, toYaml(element)));
            return map;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static Object fromYaml(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) value;
            if (ItemStack.class.getName().equals(map.get(MARK))) return ItemStack.deserialize(map);
            Map<String, Object> section = new LinkedHashMap<>();
            map.forEach((key, element) -> section.put(String.valueOf(key), fromYaml(element)));
            return section;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object element : (List<?>) value) list.add(fromYaml(element));
            return list;
        }
        return value;
    }
}
