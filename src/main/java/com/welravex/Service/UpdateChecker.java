package com.welravex.Service;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Asks the SpigotMC update API for the latest version of a resource.
 */
public class UpdateChecker {
    /**
     * The update API; the resource id is appended to it.
     */
    public static String updateUrl = "https://api.spigotmc.org/legacy/update.php?resource=";

    private final JavaPlugin plugin;
    private final int resourceId;

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        this.plugin = plugin;
        this.resourceId = resourceId;
    }

    /**
     * Runs asynchronously and hands the latest version to the consumer. When the API can't be
     * reached the consumer is not called and the failure is logged.
     */
    public void getVersion(final Consumer<String> consumer) {
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            try (InputStream inputStream = new URL(updateUrl + this.resourceId).openStream(); Scanner scanner = new Scanner(inputStream)) {
                if (scanner.hasNext()) {
                    consumer.accept(scanner.next());
                }
            } catch (IOException e) {
                this.plugin.getLogger().info("Could not check for updates: " + e);
            }
        });
    }
}
