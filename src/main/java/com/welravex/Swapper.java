/*
 * Plugin entry point for a Bukkit server. On enable it runs Init, which stores the instance in the
 * static field i, writes the default config, starts Manager, runs the update check and metrics,
 * registers the swapper command and gives PlayerConfig.i a fresh map. After that it constructs
 * AutoToolManager and SetItemsEventHandler. On disable it saves all set-item data through
 * SetItemsManager.
 */
package com.welravex;

import com.welravex.Service.UpdateChecker;
import com.welravex.auto_tools.Handler.AutoToolManager;
import com.welravex.set_items.DataManager.SetItemsManager;
import com.welravex.set_items.Handler.SetItemsEventHandler;
import com.welravex.set_items.Manager;
import com.welravex.template.PlayerConfig;

import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bstats.bukkit.Metrics;
import org.bukkit.plugin.java.JavaPlugin;

public class Swapper extends JavaPlugin{

    public static final Logger LOGGER = Logger.getLogger("Swapper");
    public static Swapper i;
    public static boolean isDebug = false;
    public static boolean isLatestVersion;

    /**
     * Logs at WARNING level only when isDebug is true; isDebug starts false and nothing in this
     * class sets it.
     */
    public static void Debug(String msg){
        if (!isDebug) return;
        LOGGER.log(Level.WARNING ,msg);
    }

    public void ServiceInit(){
        new UpdateChecker(this,104864).getVersion(version -> {
            // The check is an exact string match, so any difference from the fetched version, even
            // a newer local build, leaves isLatestVersion false and triggers the warnings.
            if (this.getDescription().getVersion().equals(version)) {
                isLatestVersion = true;
            }

            //Only log if its outdated; the version arrives asynchronously, so it is checked here
            if (!isLatestVersion){
                LOGGER.warning("Swapper has a new version, update to use the latest features");
                LOGGER.warning("https://www.spigotmc.org/resources/104864/");
            }
        });

        new Metrics(this, 16319);
    }

    public void Init(){
        // i is assigned before anything else because the next lines already reach the plugin
        // through it.
        i = this;
        i.saveDefaultConfig();
        Manager.Init();
        this.ServiceInit();
        // getCommand returns null unless swapper is declared in the plugin descriptor.
        i.getCommand("swapper").setExecutor(new CommandSwapper());
        PlayerConfig.i = new HashMap<>();
    }

    @Override
    public void onEnable() {
        // Init runs before the handlers are constructed, so i, the config and PlayerConfig.i are
        // already set when they start.
        this.Init();
        new AutoToolManager();
        new SetItemsEventHandler();
        LOGGER.info("Swapper enabled");
    }

    @Override
    public void onDisable() {
        SetItemsManager.SaveAllData();
        LOGGER.info("Swapper disabled");
    }
}
