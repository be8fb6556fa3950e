/*
 * Keeps each player's set items in a shared in-memory list and moves them to and from one YAML
 * file per player UUID. Joining loads the file and appends the player's record. Leaving saves that
 * record and drops it from the list. Lookups match the Player object by reference, not by UUID.
 * Saving strips placeholder items so only real slot contents are written, and loading puts the
 * placeholders back into empty slots.
 */
package com.welravex.set_items.DataManager;

import com.welravex.Swapper;
import com.welravex.set_items.Manager;
import com.welravex.set_items.templates.DataSetItems;
import com.welravex.set_items.templates.SetItems;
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
     * Static and unsynchronized, and read and changed by every method here; each record is found
     * by comparing its Player with ==.
     */
    public static List<DataSetItems> dataSetItemsList = new ArrayList<DataSetItems>();
    public final static String pathPlugins = "plugins/Swapper/";
    public final static String pathData = pathPlugins + "Data/";
    /**
     * A relative path, so it resolves against the process working directory; each player's file is
     * this folder plus "/" + UUID + suffix.
     */
    public final static String pathDataPlayer = pathData +"/SetItems";
    public final static String suffix = ".yml";

    /**
     * Writes each loaded record to its own file through SaveDataSetItems and leaves the list
     * itself unchanged.
     */
    public static boolean SaveAllData() {
        if (dataSetItemsList.size() > 0) {
            for (DataSetItems dataSetItems : dataSetItemsList) {
                SaveDataSetItems(dataSetItems);
            }
            return false;
        } else {
            return false;
        }
    }
    public static boolean LoadAllData(){
        Swapper.Debug("LoadAllData null");
        return false;
    }
    /**
     * Returns the player's record and builds one with a single new set when none exists; that
     * first set is made without checking the limit. For an existing record and a new title, a set
     * is added only while the count is below maxSetItems or the limit is -1. Otherwise the player
     * gets the limit message and the record comes back without that title. Example: with
     * maxSetItems 3 and three sets, a fourth title is refused.
     */
    public static DataSetItems createSetItems(Player p, String title){

        DataSetItems data = getDataSetItemsByPlayer(p);
        if(data != null){
            if(data.getSetItemsByTitle(title) == null) {
                if(data.setItemsList.size() < myConfig.i().maxSetItems || myConfig.i().maxSetItems == -1) {
                    data.setItemsList.add(new SetItems(title, Manager.createInventoryDefaultSetItems(p,title)));
                } else {
                    p.sendMessage(myConfig.i().lang.reachedLimitSetItems);
                }
            } else {
                return data;
            }
        } else {
            List<SetItems> defaultSetitem = new ArrayList<>();
            defaultSetitem.add(new SetItems(title, Manager.createInventoryDefaultSetItems(p,title)));
            data = new DataSetItems(p,defaultSetitem);
            dataSetItemsList.add(data);
        }
        return data;
    }
    /**
     * Returns null when the player has no record loaded or created.
     */
    public static DataSetItems getDataSetItemsByPlayer(Player p){
        for (DataSetItems dataSetItems : dataSetItemsList) {
            if (dataSetItems.p == p)
                return dataSetItems;
        }
        return null;
    }
    /**
     * Both failure cases message the player and return null, so callers only need a null check.
     */
    public static SetItems getSetItemsByTitle(Player p, String title){
        DataSetItems data = getDataSetItemsByPlayer(p);
        if(data != null){
            SetItems setitems = data.getSetItemsByTitle(title);
            if(setitems == null) {
                p.sendMessage(myConfig.i().lang.setItemsNotFound);
                Swapper.Debug("setitems null");
            } else {
                return setitems;
            }
        } else {
            p.sendMessage("You need create set items first");
        }
        return null;
    }
    
    /**
     * Appends without checking for an existing record, and lookups return whichever matching entry
     * comes first. A player with no file gets no record until createSetItems builds one.
     */
    public static boolean LoadDataPlayerJoin(Player p) {
    	DataSetItems dataSetItems = LoadSetItemsByPlayer(p);
    	if(dataSetItems != null ) {
    		dataSetItemsList.add(dataSetItems);
    		Swapper.Debug(p.getName()+": Load SetItems Complete");
    		return true;
    	} else {
    		Swapper.Debug(p.getName()+": Load SetItems Fail");
    		return false;
    	}
    }
    public static boolean SaveDataPlayerLeave(Player p) {
    	return SaveAndRemoveSetItemByPlayer(p);
    }
    /**
     * One file per player UUID. Each key that holds a list of slot contents is a set title.
     */
    public static DataSetItems LoadSetItemsByPlayer(Player p) {
    	// For a UUID u this is plugins/Swapper/Data//SetItems/u.yml, the same path
    	// SaveDataSetItems writes.
    	String path =pathDataPlayer + "/" +p.getUniqueId() + suffix;
    	File f = new File(path);
    	if(f.exists() == false)
    			return null;
    	FileConfiguration c = YamlConfiguration.loadConfiguration(f);
    	List<String> keys = new ArrayList<>(c.getKeys(true));
    	List<SetItems> listSetItems = new ArrayList<SetItems>();
    	for(String title : keys) {
    		// A title with a dot is saved under a parent section, which the deep keys list too
    		if(!(c.get(title) instanceof List))
    			continue;
    		ItemStack[] contents = ((List<ItemStack>)c.get(title)).toArray(new ItemStack[0]);
    		// empty slots get the placeholder items back
    		for(int i=0;i<contents.length;i++) {
    			ItemStack itemStack = contents[i];
    			if(itemStack == null)
    		    	contents[i] = Manager.defaultInventorySetItems.getItem(i);
    		}
    		// The stored key, hidden suffix included, becomes the inventory title, so commands
    		// find the set by the same string.
    		Inventory inventory = Manager.createInventoryDefaultSetItems(p,title);
    		inventory.setContents(contents);
    		listSetItems.add(new SetItems(title, inventory));
    	}
    	return new DataSetItems(p, listSetItems);
    }
    public static boolean SaveDataSetItems(DataSetItems dataSetItems) {
    	String path = pathDataPlayer +"/"+ dataSetItems.getPlayerUUID() + suffix;
    	File f = new File(path);
    	// Deleting first means titles removed since the last save do not survive. With no sets
    	// left no file is written at all, and LoadSetItemsByPlayer then returns null on the next
    	// join.
    	f.delete();
    	if(dataSetItems.setItemsList.size() == 0)
    		return false;
    	// The file was just deleted, so this normally yields an empty configuration to fill.
    	FileConfiguration c = YamlConfiguration.loadConfiguration(f);
      
    	for(SetItems setItems : dataSetItems.setItemsList) {
    		final ItemStack[] arrItemStack = setItems.getInventory().getContents();
    		// placeholder items are not stored
    		for(int i=0;i<arrItemStack.length;i++) {
    			final ItemStack itemStack = arrItemStack[i];
    			if(Manager.CheckIsCustomNullItem(itemStack)) {
    				arrItemStack[i] = null; 
    			}
    		}
    		// The title is used as the YAML path, so a title containing a dot is nested under
    		// parent sections.
    		c.set(setItems.getTitle(), arrItemStack);
    	}
    	//save data player
    	try {
    		c.save(f);
    		Swapper.Debug("SaveDataSetItems: "+dataSetItems.p.getName() + " Complete");
    		return true;
    	} catch (IOException e) {
    		Swapper.Debug("SaveDataSetItems: "+dataSetItems.p.getName()+ " Fail");
    		e.printStackTrace();
    		return false;
    	}
    }
    /**
     * Saves and removes only the first record matching by reference, and returns false on every
     * path.
     */
    public static boolean SaveAndRemoveSetItemByPlayer(Player p) {
        if(dataSetItemsList.size() == 0)
            return false;
        List<DataSetItems> filter = dataSetItemsList.stream().filter(x->x.p == p).collect(Collectors.toList());
        if(filter.size() > 0){
            DataSetItems data = filter.get(0);
            SaveDataSetItems(data);
            dataSetItemsList.remove(data);
        } else {
            Swapper.LOGGER.warning(p.getName() + " SaveSetItemByPlayer data not found");
        }
        return false;
    }

}
