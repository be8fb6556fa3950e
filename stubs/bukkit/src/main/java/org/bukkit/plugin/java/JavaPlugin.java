// Stand-in of the Bukkit 1.16.5 API (not the real one): only what the plug-in, bStats and the console call.
// The data folder is plugins/NAME under the server's working folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private ClassLoader classLoader;
    private FileConfiguration config;
    private boolean enabled;

    /** Called by the stand-in server once it has built the plug-in's main class. */
    public final void init(Server server, PluginDescriptionFile description, ClassLoader classLoader) {
        this.server = server;
        this.description = description;
        this.classLoader = classLoader;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) return;
        this.enabled = enabled;
        if (enabled) onEnable();
        else onDisable();
    }

    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final String getName() {
        return description.getName();
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    public final Server getServer() {
        return server;
    }

    public final File getDataFolder() {
        return new File("plugins", getName());
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger(getName());
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    public InputStream getResource(String filename) {
        return classLoader.getResourceAsStream(filename);
    }

    /** Copies the jar's config.yml to the data folder, unless a config.yml is there already. */
    public void saveDefaultConfig() {
        File file = new File(getDataFolder(), "config.yml");
        if (file.exists()) return;
        try (InputStream in = getResource("config.yml")) {
            getDataFolder().mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException | NullPointerException e) {
            getLogger().severe("Could not save config.yml: " + e);
        }
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
    }
}
