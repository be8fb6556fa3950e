/*
 * Drives a per-player "set items" GUI, meaning 9-slot inventories whose titles end with a fixed
 * suffix, and keeps their data in step with the player's life cycle. Join and quit hand the player
 * to SetItemsManager to load and save, and death can drop every stored item. Clicks in a set view
 * are routed by raw slot: 0–5 store gear, 6 is take-all, 7–8 switch pages, and higher slots are
 * the player's own inventory. After a handled click, a one-tick task refills emptied slots 0–5
 * with the placeholders from Manager.defaultInventorySetItems. The static cooldown map is shared
 * with SetItems.UseAll.
 */
package com.welravex.set_items.Handler;

import com.welravex.Swapper;
import com.welravex.set_items.DataManager.SetItemsManager;
import com.welravex.set_items.Enum.SetItemType;
import com.welravex.set_items.Manager;
import com.welravex.set_items.templates.DataSetItems;
import com.welravex.set_items.templates.SetItems;
import com.welravex.template.myConfig;
import com.welravex.util;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryEvent;
import org.bukkit.event.inventory.InventoryMoveItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class SetItemsEventHandler implements Listener {

    /**
     * Keyed by player name; the value is the epoch-millisecond time before which SetItems.UseAll
     * refuses another swap. It is static, so every handler instance and SetItems read the same
     * map.
     */
    public static Map<String, Long> coolDownSwapSetItems = new HashMap<>();

    /**
     * Constructing the handler does the wiring: it registers this listener and the setitem command
     * executor with the plugin held in Swapper.i.
     */
    public SetItemsEventHandler() {
        Swapper.i.getServer().getPluginManager().registerEvents(this, Swapper.i);
        Swapper.i.getCommand("setitem").setExecutor(new CommandSetItems());
    }

    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        // When the config disables drops, stored sets are left untouched on death.
        if (!myConfig.i().dropItemsOnDeath) return;

        DataSetItems dataSetItems = SetItemsManager.getDataSetItemsByPlayer(p);
        if (dataSetItems == null) return;

        // Each non-placeholder slot of every set is reset to the default content at the same
        // index. The stack captured beforehand is then dropped one block above the death location,
        // so the dropped item is the stored one, not the placeholder.
        for (SetItems setItems : dataSetItems.getSetItemsList()) {
            Inventory inventory = setItems.getInventory();
            for (int i = 0; i < inventory.getContents().length; i++) {
                ItemStack itemStack = inventory.getItem(i);
                if (Manager.CheckIsCustomNullItem(itemStack)) continue;
                inventory.setItem(i, Manager.defaultInventorySetItems.getItem(i));
                p.getWorld().dropItem(p.getLocation().add(0, 1, 0), itemStack);
            }
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        // Loading on join and saving on quit bracket the period in which getDataSetItemsByPlayer
        // is used by the other handlers.
        SetItemsManager.LoadDataPlayerJoin(p);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Swapper.Debug("onPlayerQuit");
        Player p = e.getPlayer();
        SetItemsManager.SaveDataPlayerLeave(p);
    }


    @EventHandler
    public void onInventory(InventoryEvent e) {
        Swapper.Debug("Inventory");
    }

    @EventHandler
    public void onInventoryMoveItem(InventoryMoveItemEvent e) {
        Swapper.Debug("InventoryMoveItemEvent");
    }

    /**
     * Translates a Bukkit equipment slot into the SetItemType ordinal, which is also the index of
     * that piece in a set inventory; for example HEAD gives Helmet.ordinal(). Any other slot gives
     * -1, and callers take that to mean the item has no place in a set and leave the click alone.
     */
    public int GetAutoIndexItem(EquipmentSlot equipmentSlot) {
        if (equipmentSlot == EquipmentSlot.HAND)
            return SetItemType.MainHand.ordinal();
        else if (equipmentSlot == EquipmentSlot.OFF_HAND)
            return SetItemType.LeftHand.ordinal();
        else if (equipmentSlot == EquipmentSlot.HEAD)
            return SetItemType.Helmet.ordinal();
        else if (equipmentSlot == EquipmentSlot.CHEST)
            return SetItemType.Chestplate.ordinal();
        else if (equipmentSlot == EquipmentSlot.LEGS)
            return SetItemType.Leggings.ordinal();
        else if (equipmentSlot == EquipmentSlot.FEET)
            return SetItemType.Boots.ordinal();
        else return -1;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        InventoryAction action = e.getAction();

        Swapper.Debug("InventoryClickEvent: " +
                " -action:" + e.getAction() +
                " -getTitle:" + util.unHideString(e.getView().getTitle()) +
                " -getHotbarButton:" + e.getHotbarButton() +
                " -getClick:" + e.getClick() +
                " -getSlot:" + e.getSlot() +
                " -getRawSlot:" + e.getRawSlot() +
                " -getCurrentItem:" + e.getCurrentItem() +
                " -getResult:" + e.getResult() +
                " -getSlotType:" + e.getSlotType() +
                " -getCursor:" + e.getCursor()
        );

        // The title suffix is the only test that tells a set view apart from other inventories.
        if (!e.getView().getTitle().endsWith(Manager.suffixInventorySetItems)) return; //không phải là setItem

        // This returns before the refill task is scheduled, so a no-op click changes nothing.
        if (e.getAction() == InventoryAction.NOTHING) {
            Swapper.Debug("InventoryAction.NOTHING");
            return;
        }


        // Raw slots count the top (set) inventory first, 0–8, and then the player's inventory,
        // which is why slots above 8 are treated as the player's.
        Inventory invSetItems = p.getOpenInventory().getTopInventory();
        Inventory invPlayer = p.getOpenInventory().getBottomInventory();
        int rawSlot = e.getRawSlot();
        ItemStack curItem = e.getCurrentItem();
        ItemStack cursorItem = e.getCursor();

        // Clicking a placeholder cancels the event so it cannot be picked up; the slot branches
        // below may still perform their own swap.
        if (curItem != null && Manager.CheckIsCustomNullItem(curItem)) {
            Swapper.Debug("Cancel Event");
            e.setCancelled(true);
        }

        // Hand slots: swapping with the cursor puts the stored item on the cursor, or empties the
        // cursor if the slot held a placeholder, and stores the cursor item. Cancelling stops
        // Bukkit from repeating the swap.
        if (rawSlot <= 1) {//hotbar slot
            if (action == InventoryAction.SWAP_WITH_CURSOR) {
                ItemStack itemInAutoSlot = invSetItems.getItem(rawSlot);
                if (Manager.CheckIsCustomNullItem(itemInAutoSlot)) {
                    p.setItemOnCursor(null);
                } else {
                    Swapper.Debug("  p.setItemOnCursor(itemInAutoSlot);" + itemInAutoSlot);
                    p.setItemOnCursor(itemInAutoSlot);
                }
                invSetItems.setItem(rawSlot, cursorItem);
                e.setCancelled(true);
            }


        } else if (rawSlot >= 2 && rawSlot <= 5) {//equip slot
            // The clicked slot is ignored here. The target comes from the cursor item's own
            // equipment slot, so boots dropped on any of slots 2–5 land in the Boots slot.
            if (action == InventoryAction.SWAP_WITH_CURSOR) {
                int autoSlot = GetAutoIndexItem(cursorItem.getType().getEquipmentSlot());
                // The early return leaves the event with whatever cancellation the placeholder
                // check set, and it skips the refill.
                if (autoSlot == -1) {
                    Swapper.Debug("autoSlot == -1");
                    return;
                }
                // The clone gives the cursor its own stack before the slot is overwritten with the
                // cursor item.
                ItemStack itemInAutoSlot = invSetItems.getItem(autoSlot).clone();
                if (Manager.CheckIsCustomNullItem(itemInAutoSlot)) {
                    p.setItemOnCursor(null);
                } else {
                    Swapper.Debug("  p.setItemOnCursor(itemInAutoSlot);" + itemInAutoSlot);
                    p.setItemOnCursor(itemInAutoSlot);
                }
                invSetItems.setItem(autoSlot, cursorItem);
                e.setCancelled(true);
            }

        } else if (rawSlot == 6) {//take all

            if (rawSlot == 6) {
                Swapper.Debug("Take all");
                // Each real item in slots 0–5 goes to the first free slot of the player's
                // inventory. A piece with no room is skipped and stays in the set. Moved slots
                // become null, and the next-tick refill turns them back into placeholders.
                for (int i = 0; i < 6; i++) {
                    ItemStack itemInSet = invSetItems.getItem(i);
                    if (Manager.CheckIsCustomNullItem(itemInSet)) continue;
                    int freeSlot = util.GetFreeSlotInventory(p.getInventory(), true);
                    if (freeSlot == -1) continue;
                    invPlayer.setItem(freeSlot, itemInSet);
                    invSetItems.setItem(i, null);
                }
            }

        } else if (rawSlot >= 7 && rawSlot <= 8) {//change page
            // The current page is found by exact title equality with the view, unlike the
            // case-insensitive lookups in DataSetItems.
            DataSetItems dataSetItems = SetItemsManager.getDataSetItemsByPlayer(p);
            if (dataSetItems == null) {
                Swapper.Debug("page data null");
                return;
            }

            int indexSetItem = -1;
            for (int i = 0; i < dataSetItems.setItemsList.size(); i++) {
                SetItems setItems = dataSetItems.setItemsList.get(i);
                if (e.getView().getTitle().equals(setItems.getTitle())) {
                    indexSetItem = i;
                    break;
                }
            }
            if (indexSetItem == -1) {
                Swapper.Debug("indexSetItem == -1");
                return;
            }
            // The page opens on the next tick: no inventory may open while a click is processed.
            if (rawSlot == 7) {
                Swapper.Debug("Pre page");
                // Going back from the first page wraps to the last: with 3 pages, index 0 becomes
                // 3 and page 2 opens.
                if (indexSetItem == 0) indexSetItem = dataSetItems.setItemsList.size();
                Inventory page = dataSetItems.setItemsList.get(indexSetItem - 1).getInventory();
                Bukkit.getScheduler().runTask(Swapper.i, () -> p.openInventory(page));
            } else if (rawSlot == 8) {
                Swapper.Debug("Next page");
                // Going forward from the last page wraps to the first: with 3 pages, index 2
                // becomes -1 and page 0 opens.
                if (indexSetItem == dataSetItems.setItemsList.size() - 1) indexSetItem = -1;
                Inventory page = dataSetItems.setItemsList.get(indexSetItem + 1).getInventory();
                Bukkit.getScheduler().runTask(Swapper.i, () -> p.openInventory(page));
            }


        } else if (rawSlot > 8) {//player inventory
            // A shift-left-click on a player item swaps it with the matching set slot. getSlot is
            // the index inside the player's inventory, so the old set item, or nothing if the slot
            // held a placeholder, lands where the clicked item was.
            if (action == InventoryAction.MOVE_TO_OTHER_INVENTORY) {
                if (e.getClick() == ClickType.SHIFT_LEFT) {
                    int autoSlot = GetAutoIndexItem(curItem.getType().getEquipmentSlot());
                    if (autoSlot == -1) {
                        Swapper.Debug("autoSlot == -1");
                        return;
                    }
                    ItemStack itemInAutoSlot = invSetItems.getItem(autoSlot).clone();
                    if (Manager.CheckIsCustomNullItem(itemInAutoSlot))
                        invPlayer.setItem(e.getSlot(), null);
                    else
                        invPlayer.setItem(e.getSlot(), itemInAutoSlot);
                    invSetItems.setItem(autoSlot, curItem);
                    e.setCancelled(true);
                }
            }

        }
        Swapper.Debug("Update null item");
        // This is reached for every click that did not return early, including uncancelled ones.
        UpdateInventoryViewNextTick(p);
    }

    /**
     * The top inventory is captured now, but it is checked one tick later, after Bukkit has
     * applied any uncancelled click. Any slot 0–5 left null or air then gets the default content
     * at the same index.
     */
    public void UpdateInventoryViewNextTick(Player p) {
        Inventory invSetItems = p.getOpenInventory().getTopInventory();
        new BukkitRunnable() {
            @Override
            public void run() {
                for (int i = 0; i < 6; i++) {
                    ItemStack itemStack = invSetItems.getItem(i);
                    if (itemStack == null || itemStack.getType() == Material.AIR)
                        invSetItems.setItem(i, Manager.defaultInventorySetItems.getContents()[i]);
                }
            }
        }.runTaskLater(Swapper.i, 1L);
    }



    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        e.getPlayer();
        e.getAction();
    }

}
