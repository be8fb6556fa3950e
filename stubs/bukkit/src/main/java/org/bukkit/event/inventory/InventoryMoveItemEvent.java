// Stand-in of the Bukkit 1.16.5 API (not the real one): only what the plug-in, bStats and the console call.
// Items moved by hoppers and the like; the stand-in has none, so it never fires.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;

public class InventoryMoveItemEvent extends Event {
}
