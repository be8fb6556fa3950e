package com.welravex.swapper.Handler;

import com.welravex.Plugin;
import com.welravex.swapper.DataManager.SetItemsManager;
import com.welravex.swapper.Enum.SetItemType;
import com.welravex.swapper.Manager;
import com.welravex.swapper.templates.DataSetItems;
import com.welravex.swapper.templates.SetItems;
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

/**
 * Registers itself and the setitem command executor when constructed, so each instance adds
 * another set of event registrations.
 */
public class SetItemsEventHandler implements Listener {

    public SetItemsEventHandler() {
        //Init all command and event
        Plugin.i.getServer().getPluginManager().registerEvents(this, Plugin.i);

        //Register our command executor for command
        Plugin.i.getCommand("setitem").setExecutor(new CommandSetItems());
    }

    /**
     * When dropItemsOnDeath is on, every non-placeholder slot of every set the player owns is
     * dropped and reset to the default layout at the same index.
     */
    @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
        Player p = e.getEntity();
        //If enable drop item on death
        if (myConfig.i().dropItemsOnDeath) {
            DataSetItems dataSetItems = SetItemsManager.getDataSetItemsByPlayer(p);
            if(dataSetItems == null){
                return;
            }

            for (SetItems setItems : dataSetItems.getSetItemsList()) {
                Inventory inventory = setItems.getInventory();
                for (int i = 0; i < inventory.getContents().length; i++) {
                    ItemStack itemStack = inventory.getItem(i);
                    //Drop and restore to default item if item is not NullItem
                    if (!Manager.CheckIsCustomNullItem(itemStack)) {
                        // The slot is reset before the drop, but itemStack still holds the item
                        // read above, so the original item is what drops.
                        inventory.setItem(i, Manager.defaultInventorySetItems.getItem(i));
                        // Spawns the drop one block above the death location.
                        p.getWorld().dropItem(p.getLocation().add(0, 1, 0), itemStack);
                    }
                }
            }
        }

    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player p = e.getPlayer();
        //Load and create user data (default setItemsList with empty Inventory)
        SetItemsManager.LoadDataPlayerJoin(p);
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Plugin.Debug("onPlayerQuit");
        Player p = e.getPlayer();
        //Save data user
        SetItemsManager.SaveDataPlayerLeave(p);
    }

    @EventHandler
    public void onInventory(InventoryEvent e) {
        Plugin.Debug("Inventory");
    }

    @EventHandler
    public void onInventoryMoveItem(InventoryMoveItemEvent e) {
        Plugin.Debug("InventoryMoveItemEvent");
    }

    /**
     * Maps an equipment slot to its SetItemType ordinal, which is also the slot index in a set
     * inventory. Any other slot gives -1, which callers must check.
     */
    public int GetAutoIndexItem(EquipmentSlot equipmentSlot) {
        if (equipmentSlot == EquipmentSlot.HAND) {
            return SetItemType.MainHand.ordinal();
        } else if (equipmentSlot == EquipmentSlot.OFF_HAND) {
            return SetItemType.LeftHand.ordinal();
        } else if (equipmentSlot == EquipmentSlot.HEAD) {
            return SetItemType.Helmet.ordinal();
        } else if (equipmentSlot == EquipmentSlot.CHEST) {
            return SetItemType.Chestplate.ordinal();
        } else if (equipmentSlot == EquipmentSlot.LEGS) {
            return SetItemType.Leggings.ordinal();
        } else if (equipmentSlot == EquipmentSlot.FEET) {
            return SetItemType.Boots.ordinal();
        }
        return -1;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {
        Player p = (Player) e.getWhoClicked();
        InventoryAction action = e.getAction();

        Plugin.Debug("InventoryClickEvent: "
                + " -action:" + e.getAction()
                + " -getTitle:" + util.unHideString(e.getView().getTitle())
                + " -getHotbarButton:" + e.getHotbarButton()
                + " -getClick:" + e.getClick()
                + " -getSlot:" + e.getSlot()
                + " -getRawSlot:" + e.getRawSlot()
                + " -getCurrentItem:" + e.getCurrentItem()
                + " -getResult:" + e.getResult()
                + " -getSlotType:" + e.getSlotType()
                + " -getCursor:" + e.getCursor()
        );

        //Current inventory is Set Items Inventory
        if (!e.getView().getTitle().endsWith(Manager.suffixInventorySetItems)) {
            // Set inventories are recognised only by this title suffix, so every other view keeps
            // vanilla behaviour.
            return;
        }

        //User cannot put item over empty slot
        if (e.getAction() == InventoryAction.NOTHING) {
            Plugin.Debug("InventoryAction.NOTHING");
            return;
        }

        // The top view is the 9-slot set inventory (raw slots 0-8). The bottom view is the
        // player's own inventory, so raw slots from 9 up belong to it.
        Inventory invSetItems = p.getOpenInventory().getTopInventory();
        Inventory invPlayer = p.getOpenInventory().getBottomInventory();
        int rawSlot = e.getRawSlot();
        ItemStack curItem = e.getCurrentItem();

        ItemStack cursorItem = e.getCursor();
        //Slot have item and item is custom item NullItem then cancel event
        if (curItem != null && Manager.CheckIsCustomNullItem(curItem)) {
            Plugin.Debug("Cancel Event");
            e.setCancelled(true);
        }


        //Slot is slot object ex: hat , dagger
        if (rawSlot <= 1) {
            //User place item from cursor to this slot
            if (action == InventoryAction.SWAP_WITH_CURSOR) {
                // Raw slots 0 and 1 take the cursor item into the clicked slot itself, with no
                // type check. The old item goes onto the cursor unless it is the placeholder.
                ItemStack itemInAutoSlot = invSetItems.getItem(rawSlot);

                //If slot is empty
                if (Manager.CheckIsCustomNullItem(itemInAutoSlot)) {
                    p.setItemOnCursor(null);
                } else {
                    Plugin.Debug("  p.setItemOnCursor(itemInAutoSlot);" + itemInAutoSlot);
                    p.setItemOnCursor(itemInAutoSlot);
                }
                invSetItems.setItem(rawSlot, cursorItem);
                // Cancelling keeps vanilla from applying the swap again on top of the manual one.
                e.setCancelled(true);
            }
        }
        //Slot is equipment slot ex: helmet, chestplate ..
        else if (rawSlot >= 2 && rawSlot <= 5) {
            //User place item from cursor to this slot
            if (action == InventoryAction.SWAP_WITH_CURSOR) {
                //Get item from cursor and auto slot for right slot
                int autoSlot = GetAutoIndexItem(cursorItem.getType().getEquipmentSlot());
                // For raw slots 2-5 the target comes from the cursor item's equipment slot, not
                // the clicked slot, so boots dropped on any of them land in the Boots slot. This
                // return also skips the next-tick refresh.
                if (autoSlot == -1) {
                    Plugin.Debug("autoSlot == -1");
                    return;
                }

                // The clone keeps the item sent to the cursor separate from the slot that is
                // overwritten below.
                ItemStack itemInAutoSlot = invSetItems.getItem(autoSlot).clone();

                //If slot is empty
                if (Manager.CheckIsCustomNullItem(itemInAutoSlot)) {
                    p.setItemOnCursor(null);
                } else {
                    Plugin.Debug("  p.setItemOnCursor(itemInAutoSlot);" + itemInAutoSlot);
                    p.setItemOnCursor(itemInAutoSlot);
                }
                invSetItems.setItem(autoSlot, cursorItem);
                e.setCancelled(true);
            }
        }
        //Slot is button take all
        else if (rawSlot == 6) {
            //IF TAKE ALL
            if (rawSlot == 6) {
                // Moves each non-placeholder item in slots 0-5 to the first free player slot.
                // Items that find no free slot stay where they are, with no message.
                Plugin.Debug("Take all");
                for (int i = 0; i < 6; i++) {
                    ItemStack itemInSet = invSetItems.getItem(i);
                    //Slot item is not NullItem
                    if (!Manager.CheckIsCustomNullItem(itemInSet)) {
                        int freeSlot = util.GetFreeSlotInventory(p.getInventory(),true);
                        //If slot == -1 not enough space for items in slot i
                        if (freeSlot == -1) {
                        }
                        //move item from set items to player and update empty item in set items
                        else {
                            invPlayer.setItem(freeSlot, itemInSet);
                            // The slot is left empty here; the next-tick refresh puts the
                            // placeholder back.
                            invSetItems.setItem(i, null);
                        }
                    }
                }
            }
        }
        //Slot is button Pre (7) or Next (8) page
        else if (rawSlot >= 7 && rawSlot <= 8) {
            //get data set items list
            DataSetItems dataSetItems = SetItemsManager.getDataSetItemsByPlayer(p);
            // The current set is found by exact, case-sensitive title, unlike the case-insensitive
            // lookups in DataSetItems.
            if (dataSetItems == null) {
                Plugin.Debug("page data null");
                return;
            }

            //get index of set items in array set items
            int indexSetItem = -1;
            for (int i = 0; i < dataSetItems.setItemsList.size(); i++) {
                SetItems setItems = dataSetItems.setItemsList.get(i);
                if (setItems.getTitle().equals(e.getView().getTitle())) {
                    indexSetItem = i;
                    break;
                }
            }

            //If can't find index set items then do nothing
            if (indexSetItem == -1) {
                Plugin.Debug("indexSetItem == -1");
                return;
            }

            // The page opens on the next tick: no inventory may open while a click is processed.
            if (rawSlot == 7) {
                Plugin.Debug("Pre page");
                // Pre wraps around. With 3 sets, index 0 becomes 3, so index 2 (the last set)
                // opens.
                if (indexSetItem == 0) {
                    indexSetItem = dataSetItems.setItemsList.size();
                }
                Inventory page = dataSetItems.setItemsList.get(indexSetItem - 1).getInventory();
                Bukkit.getScheduler().runTask(Plugin.i, () -> p.openInventory(page));
            } else if (rawSlot == 8) {
                Plugin.Debug("Next page");
                // Next wraps around. On the last set the index becomes -1, so index 0 opens.
                if (indexSetItem == dataSetItems.setItemsList.size() - 1) {
                    indexSetItem = -1;
                }
                Inventory page = dataSetItems.setItemsList.get(indexSetItem + 1).getInventory();
                Bukkit.getScheduler().runTask(Plugin.i, () -> p.openInventory(page));
            }
        }
        //Slot is User player inventory
        else if (rawSlot > 8) {
            //Shift + Left click to move item to set item inventory auto replace with right slot
            if (action == InventoryAction.MOVE_TO_OTHER_INVENTORY && e.getClick() == ClickType.SHIFT_LEFT) {
                //Get item from cursor and auto slot for right slot
                int autoSlot = GetAutoIndexItem(curItem.getType().getEquipmentSlot());
                // Shift-left from the player inventory sends the item to the set slot that matches
                // its equipment slot. The displaced set item, unless it is the placeholder, takes
                // the clicked player slot (e.getSlot indexes the bottom inventory).
                if (autoSlot == -1) {
                    Plugin.Debug("autoSlot == -1");
                    return;
                }


                // The clone keeps the displaced item separate from the set slot that is
                // overwritten below.
                ItemStack itemInAutoSlot = invSetItems.getItem(autoSlot).clone();

                //If slot is empty
                if (Manager.CheckIsCustomNullItem(itemInAutoSlot)) {
                    invPlayer.setItem(e.getSlot(), null);
                } else {
                    invPlayer.setItem(e.getSlot(), itemInAutoSlot);
                }
                invSetItems.setItem(autoSlot, curItem);
                e.setCancelled(true);
            }
        }

        Plugin.Debug("Update null item");
        // Every path that reaches here schedules the refresh; the early returns above do not.
        UpdateInventoryViewNextTick(p);
    }

    //Update Slot to null item if this item is null item
    public void UpdateInventoryViewNextTick(Player p) {
        //Inventory get
        Inventory invSetItems = p.getOpenInventory().getTopInventory();
        // Runs one tick later so it sees the inventory after the click has been applied. Empty
        // slots among 0-5 get the default placeholder back; button slots 6-8 are never touched.
        new BukkitRunnable() {
            @Override
            public void run() {
                //Update null item if slot item is not null item
                for (int i = 0; i < 6; i++) {
                    ItemStack itemStack = invSetItems.getItem(i);
                    //Get Null item and set if slot < 6 (Don't update Pre & Next button)
                    if (itemStack == null || itemStack.getType() == Material.AIR) {
                        invSetItems.setItem(i, Manager.defaultInventorySetItems.getContents()[i]);
                    }
                }
            }
        }.runTaskLater(Plugin.i, 1);
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        e.getPlayer();
        e.getAction();
    }
    /**
     * Cooldown expiry times in epoch milliseconds, keyed by player name rather than UUID. Expired
     * entries are removed when SetItems.UseAll next checks them.
     */
    public static Map<String, Long> coolDownSwapSetItems = new HashMap<>();

}
