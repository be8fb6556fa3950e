// Stand-in of the Bukkit 1.16.5 API (not the real one): only what the plug-in, bStats and the console call.
// What a plug-in's plugin.yml says: name, version, main class, commands and permissions.
package org.bukkit.plugin;

import java.util.Collections;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

public final class PluginDescriptionFile {
    private final Map<String, Object> map;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(java.io.InputStream stream) {
        map = (Map<String, Object>) new Yaml(new SafeConstructor()).load(stream);
    }

    public String getName() {
        return String.valueOf(map.get("name"));
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    public String getMain() {
        return String.valueOf(map.get("main"));
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) map.getOrDefault("commands", Collections.emptyMap());
    }

    /** Each permission node with its settings, such as "default: op". */
    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getPermissionSettings() {
        return (Map<String, Map<String, Object>>) map.getOrDefault("permissions", Collections.emptyMap());
    }
}
