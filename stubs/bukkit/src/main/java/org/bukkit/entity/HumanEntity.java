// Stand-in of the Bukkit 1.16.5 API (not the real one): only what the plug-in, bStats and the console call.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends Entity, InventoryHolder {
    @Override
    PlayerInventory getInventory();

    InventoryView openInventory(Inventory inventory);

    InventoryView getOpenInventory();

    void setItemOnCursor(ItemStack item);
}
