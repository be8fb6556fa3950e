/*
 * Declares one shared NamespacedKey, setItemLast, created once when the class loads.
 */
package com.welravex.set_items.DataManager;

import com.welravex.Swapper;

import org.bukkit.NamespacedKey;

public class DataPersistent {
    public final static NamespacedKey setItemLast = new NamespacedKey(Swapper.i,"setItemLast");
}
