/*
 * Holds one player's ordered list of SetItems pages, and that order is what the page buttons walk
 * through. Lookups by title ignore case and return the first match. Removing a set first returns
 * its items to the player through SetItems.TakeAll, and the set is removed only if that succeeds.
 */
package com.welravex.set_items.templates;

import java.util.List;

import org.bukkit.entity.Player;

public class DataSetItems {//mỗi player sẽ có 1 object này
    public Player p;
    public List<SetItems> setItemsList;

    public DataSetItems(Player p, List<SetItems> setItemsList) {
        this.p = p;
        this.setItemsList = setItemsList;
    }

    /**
     * Returns false if no title matches or if TakeAll runs out of room. In the second case the
     * items moved before the failure stay in the player's inventory, while the set itself remains
     * in the list.
     */
    public boolean removeSetItemsByTitle(String title) {
        int index = getIndexSetItemsByTitle(title);
        if (index == -1) return false;
        SetItems setItems = setItemsList.get(index);
        if (setItems.TakeAll(p)) {
            setItemsList.remove(index);
            return true;
        } else return false;
    }

    /**
     * Returns the first case-insensitive match, or -1 if none matches; getSetItemsByTitle applies
     * the same rule but returns the object.
     */
    public int getIndexSetItemsByTitle(String title) {
        for (int i = 0; i < setItemsList.size(); i++) {
            if (setItemsList.get(i).getTitle().equalsIgnoreCase(title)) return i;
        }
        return -1;
    }

    public SetItems getSetItemsByTitle(String title) {
        for (SetItems setItems : setItemsList) {
            if (setItems.getTitle().equalsIgnoreCase(title)) return setItems;
        }
        return null;
    }

    public List<SetItems> getSetItemsList() {
        return setItemsList;
    }

    public void setSetItemsList(List<SetItems> setItemsList) {
        this.setItemsList = setItemsList;
    }

    public String getPlayerUUID() {
        return p.getUniqueId().toString();
    }
}
