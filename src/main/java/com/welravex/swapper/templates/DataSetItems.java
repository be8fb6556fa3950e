/*
 * Holds one player's list of named item sets and finds a set by title, ignoring case, giving -1 or
 * null when no title matches. Removing a set first hands its items back to the player through
 * TakeAll, so the set leaves the list only if every stored item found a free slot in the player's
 * inventory.
 */
package com.welravex.swapper.templates;

import java.util.List;

import org.bukkit.entity.Player;

public class DataSetItems {
    //Data class keep set items and user data
    //Each player have 1 data set items
    public Player p;
    public List<SetItems> setItemsList;

    public DataSetItems(Player p, List<SetItems> setItemsList) {
        this.p = p;
        this.setItemsList = setItemsList;
    }

    public  boolean removeSetItemsByTitle(String title){
        int index = getIndexSetItemsByTitle(title);
        if (index == -1) {
            return false;
        }
        SetItems setItems = setItemsList.get(index);
        // If TakeAll stops partway for lack of space, items already moved stay with the player and
        // the set stays in the list holding the rest.
        if (setItems.TakeAll(p)) {
            setItemsList.remove(index);
            return true;
        }
        return false;
    }


    public int  getIndexSetItemsByTitle(String title) {
        for (int i = 0; i < setItemsList.size(); i++) {
            if (setItemsList.get(i).getTitle().equalsIgnoreCase(title)) {
                return i;
            }
        }
        return -1;
    }
    public SetItems getSetItemsByTitle(String title) {
        for (SetItems setItems : setItemsList) {
            if (setItems.getTitle().equalsIgnoreCase(title)) {
                return setItems;
            }
        }
        return null;
    }


    public List<SetItems> getSetItemsList() {
        return setItemsList;
    }

    public void setSetItemsList(List<SetItems> setItemsList) {
        this.setItemsList = setItemsList;
    }
    public String getPlayerUUID(){
        return p.getUniqueId().toString();
    }

}
