/*
 * Persistent-data key scoped to this plugin; Plugin.i must exist first.
 */
package com.welravex.swapper.DataManager;

import com.welravex.Plugin;

import org.bukkit.NamespacedKey;

public class DataPersistent {
    public static final NamespacedKey setItemLast = new NamespacedKey(Plugin.i, "setItemLast");
}
