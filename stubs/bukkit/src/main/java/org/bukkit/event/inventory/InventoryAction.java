// Stand-in of the Bukkit 1.16.5 API (not the real one): only what the plug-in, bStats and the console call.
package org.bukkit.event.inventory;

public enum InventoryAction {
    NOTHING, PICKUP_ALL, PLACE_ALL, SWAP_WITH_CURSOR, MOVE_TO_OTHER_INVENTORY
}
