package org.bukkit.plugin;

import org.bukkit.event.Listener;

// Stand-in of the Bukkit 1.16.5 API (not the real one): only what the plug-in, bStats and the console call.
public interface PluginManager {
    void registerEvents(Listener listener, Plugin plugin);
}
