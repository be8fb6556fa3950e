/*
 * Entry point: on enable it stores the running instance in a static field, writes the default
 * config if missing, registers the set event handler and builds the placeholder items. On disable
 * it writes every loaded player's sets to disk.
 */
package com.welravex;

import com.welravex.swapper.DataManager.SetItemsManager;
import com.welravex.swapper.Handler.SetItemsEventHandler;
import com.welravex.swapper.Manager;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.plugin.java.JavaPlugin;

public class Plugin extends JavaPlugin{
    public final static Logger LOGGER = Logger.getLogger("Swapper");
    public static Plugin i;
    public static boolean isDebug = false;
    /**
     * Logs only while isDebug is true.
     */
    public static void Debug(String msg){
        if (!isDebug) return;
        LOGGER.log(Level.INFO, msg);
    }
    @Override
    public void onEnable() {
        // Must be set before anything reads Plugin.i, such as DataPersistent's key and the handler
        // created below.
        i = this;
        i.saveDefaultConfig();
        new SetItemsEventHandler();
        Manager.Init();
        LOGGER.info("Swapper enabled");
    }

    @Override
    public void onDisable() {
        SetItemsManager.SaveAllData();
        LOGGER.info("Swapper disabled");
    }
}
