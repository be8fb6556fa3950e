/*
 * Keeps each online player's equipment sets in memory and moves them to and from one YAML file per
 * player UUID. LoadDataPlayerJoin adds a player's file contents to the shared static list, lookups
 * match by Player reference, and SaveDataPlayerLeave writes the entry back and drops it, while
 * SaveAllData only writes. Sets are 9-slot inventories whose empty slots hold marker placeholders
 * in memory; placeholders become null on save and are refilled from Manager's template inventory
 * on load, so Manager.Init must have run before any load.
 */
package com.welravex.swapper.DataManager;

import com.welravex.Plugin;
import com.welravex.swapper.Manager;
import com.welravex.swapper.templates.DataSetItems;
import com.welravex.swapper.templates.SetItems;
import com.welravex.template.myConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class SetItemsManager {
    /**
     * Lookups return the first entry whose player matches, so one entry per player is assumed.
     */
    public static List<DataSetItems> dataSetItemsList = new ArrayList<>();

    public static final String pathPlugins = "plugins/Swapper/";
    public static final String pathData = "plugins/Swapper/Data/";
    public static final String pathDataPlayer = pathData + "/SetItems";
    public static final String suffix = ".yml";

    /**
     * Returns false whatever happens; per-player results show only in the debug log.
     */
    public static boolean SaveAllData() {
        for (DataSetItems dataSetItems : dataSetItemsList) {
            SaveDataSetItems(dataSetItems);
        }
        return false;
    }

    public static boolean LoadAllData() {
        Plugin.Debug("LoadAllData null");
        return false;
    }

    /**
     * Returns the player's data after adding a set named title if it is new and the limit allows;
     * an existing title is returned unchanged. A maxSetItems of -1 means no limit; with
     * maxSetItems 3 and three sets the player gets the limit message and the returned data lacks
     * the title, so callers look the title up again and handle null. A player with no data gets a
     * new entry holding just this set, with no limit check.
     */
    public static DataSetItems createSetItems(Player p, String title) {
        DataSetItems data = getDataSetItemsByPlayer(p);
        if (data != null) {
            if (data.getSetItemsByTitle(title) != null)
                return data;
            if (data.setItemsList.size() < myConfig.i().maxSetItems || myConfig.i().maxSetItems == -1) {
                data.setItemsList.add(new SetItems(title, Manager.createInventoryDefaultSetItems(p, title)));
            } else {
                p.sendMessage(myConfig.i().lang.reachedLimitSetItems);
            }
        } else {
            List<SetItems> defaultSetitem = new ArrayList<>();
            defaultSetitem.add(new SetItems(title, Manager.createInventoryDefaultSetItems(p, title)));
            data = new DataSetItems(p, defaultSetitem);
            dataSetItemsList.add(data);
        }
        return data;
    }

    /**
     * Compares Player references, not UUIDs; null means the player has no loaded data.
     */
    public static DataSetItems getDataSetItemsByPlayer(Player p) {
        for (DataSetItems dataSetItems : dataSetItemsList)
            if (dataSetItems.p == p)
                return dataSetItems;
        return null;
    }

    /**
     * Messages the player on either miss, so callers only need to handle the null return.
     */
    public static SetItems getSetItemsByTitle(Player p, String title) {
        DataSetItems data = getDataSetItemsByPlayer(p);
        if (data == null) {
            p.sendMessage("You need create set items first");
            return null;
        }
        SetItems setitems = data.getSetItemsByTitle(title);
        if (setitems == null) {
            p.sendMessage(myConfig.i().lang.setItemsNotFound);
            Plugin.Debug("setitems null");
            return null;
        }
        return setitems;
    }

    /**
     * False when the player has no file yet; no entry is added then, and createSetItems makes one
     * on first use.
     */
    public static boolean LoadDataPlayerJoin(Player p) {
        DataSetItems dataSetItems = LoadSetItemsByPlayer(p);
        if (dataSetItems != null) {
            dataSetItemsList.add(dataSetItems);
            Plugin.Debug(p.getName() + ": Load SetItems Complete");
            return true;
        }
        Plugin.Debug(p.getName() + ": Load SetItems Fail");
        return false;
    }

    public static boolean SaveDataPlayerLeave(Player p) {
        return SaveAndRemoveSetItemByPlayer(p);
    }

    /**
     * Every key in the file whose value is a list of item stacks is read as a set title, as
     * written by SaveDataSetItems.
     */
    public static DataSetItems LoadSetItemsByPlayer(Player p) {
        // Same UUID-based path that SaveDataSetItems writes.
        String path = pathDataPlayer + "/" + p.getUniqueId() + suffix;
        File f = new File(path);
        if (!f.exists()) return null;
        FileConfiguration c = YamlConfiguration.loadConfiguration(f);
        List<String> keys = new ArrayList<>(c.getKeys(true));
        List<SetItems> listSetItems = new ArrayList<>();

        for (String title : keys) {

            // A title with a dot is saved under a parent section, which the deep keys list too
            if (!(c.get(title) instanceof List))
                continue;
            // The list holds the saved stacks, with nulls where placeholders were stripped on
            // save.
            ItemStack[] contents = ((List<ItemStack>) c.get(title)).toArray(new ItemStack[0]);
            // Empty slots get the placeholder items back
            for (int i = 0; i < contents.length; i++) {
                ItemStack itemStack = contents[i];
                if (itemStack == null) {
                    // Slot i lines up with the SetItemType ordinal, so a null at index 5 gets the
                    // Boots placeholder.
                    contents[i] = Manager.defaultInventorySetItems.getItem(i);
                }
            }
            // Starts from the default layout so the holder and title match a newly created set,
            // then the loaded contents replace the slots.
            Inventory inventory = Manager.createInventoryDefaultSetItems(p, title);
            inventory.setContents(contents);
            listSetItems.add(new SetItems(title, inventory));
        }
        return new DataSetItems(p, listSetItems);
    }

    /**
     * Rewrites the file from scratch: deleting first removes sets that no longer exist, and a
     * player with no sets ends with no file and a false result.
     */
    public static boolean SaveDataSetItems(DataSetItems dataSetItems) {
        String path = pathDataPlayer + "/" + dataSetItems.getPlayerUUID() + suffix;
        File f = new File(path);
        f.delete();
        if (dataSetItems.setItemsList.size() == 0) return false;
        // Loading the just-deleted file gives an empty configuration to fill.
        FileConfiguration c = YamlConfiguration.loadConfiguration(f);
        for (SetItems setItems : dataSetItems.setItemsList) {
            ItemStack[] arrItemStack = setItems.getInventory().getContents();
            // Placeholder items are not stored
            for (int i = 0; i < arrItemStack.length; i++) {
                ItemStack itemStack = arrItemStack[i];

                if (Manager.CheckIsCustomNullItem(itemStack))
                    arrItemStack[i] = null;
            }
            // Each title becomes a key holding the slot array.
            c.set(setItems.getTitle(), arrItemStack);
        }

        try {
            // On IOException the trace is printed and false returned; the old file was already
            // deleted above.
            c.save(f);
            Plugin.Debug("SaveDataSetItems: " + dataSetItems.p.getName() + " Complete");
            return true;
        } catch (IOException e) {
            Plugin.Debug("SaveDataSetItems: " + dataSetItems.p.getName() + " Fail");
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Only the first matching entry is saved and removed; both branches return false.
     */
    public static boolean SaveAndRemoveSetItemByPlayer(Player p) {
        List<DataSetItems> filter = dataSetItemsList.stream().filter(x -> x.p == p).collect(Collectors.toList());
        if (filter.size() > 0) {
            DataSetItems data = filter.get(0);
            SaveDataSetItems(data);
            dataSetItemsList.remove(data);
        } else
            Plugin.LOGGER.warning(p.getName() + " SaveSetItemByPlayer data not found");
        return false;
    }
}
