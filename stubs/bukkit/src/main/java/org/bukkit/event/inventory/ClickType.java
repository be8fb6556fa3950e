// Stand-in of the Bukkit 1.16.5 API (not the real one): only what the plug-in, bStats and the console call.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, SHIFT_LEFT
}
