package com.welravex.swapper.templates;

import com.welravex.Plugin;
import com.welravex.swapper.DataManager.DataPersistent;
import com.welravex.swapper.DataManager.SetItemsManager;
import com.welravex.set_items.Enum.SetItemType;
import com.welravex.swapper.Handler.SetItemsEventHandler;
import com.welravex.swapper.Manager;
import com.welravex.template.myConfig;
import com.welravex.util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;

/**
 * A named set backed by a 9-slot inventory. Slots 0-5 follow the SetItemType ordinals, and the
 * title is both the view title and the lookup key.
 */
public class SetItems {
    private String title;
    private Inventory inventory;

    public SetItems(String title, Inventory inventory) {

        if (inventory == null) {
            // The generated inventory has no holder and uses the set title as its view title.
            this.inventory = Bukkit.createInventory(null, 9, title);
        } else {
            this.inventory = inventory;
        }
        this.title = title;
    }

    //Swap item on item slot on player with item slot in set item
    public boolean UseItem(Player p, SetItemType setItemType) {
        // Equips this set's item for one slot; a placeholder slot returns false. Whatever the
        // player wore there goes back to the set it was last taken from if that slot is free,
        // otherwise to a free inventory slot. If there is no room, nothing changes and false is
        // returned.
        Plugin.Debug("UseItem");
        PlayerInventory pi = p.getInventory();
        int index = setItemType.ordinal();

        ItemStack itemUse = getItem(index);
        if (!Manager.CheckIsCustomNullItem(itemUse)) {
            ItemStack itemNeedMove = util.getItemEquipOnPlayer(p, setItemType);
            //If item not null then move to inventory or last set item --------------
            if (!util.isNullItem(itemNeedMove)) {
                boolean isMovedItemNeedMove = false;
                //Find slot in last set item want make sure same slot
                if (itemNeedMove.hasItemMeta() && itemNeedMove.getItemMeta().getPersistentDataContainer().has(DataPersistent.setItemLast, PersistentDataType.STRING)) {

                    // This tag is written further down when an item leaves a set, so the item can
                    // return to the same set.
                    String titleSetItemLast = itemNeedMove.getItemMeta().getPersistentDataContainer().get(DataPersistent.setItemLast, PersistentDataType.STRING);
                    DataSetItems dataSetItems = SetItemsManager.getDataSetItemsByPlayer(p);
                    if (dataSetItems != null) {
                        SetItems lastSetItems = dataSetItems.getSetItemsByTitle(titleSetItemLast);
                        if (lastSetItems != null) {
                            ItemStack itemStack = lastSetItems.getInventory().getItem(index);
                            // The worn item is placed only into a placeholder slot, so an item
                            // already there is never overwritten.
                            if (Manager.CheckIsCustomNullItem(itemStack)) {
                                lastSetItems.setItem(index, itemNeedMove);
                                isMovedItemNeedMove = true;
                            }
                        }
                    }
                }
                //If not moved back to last set item then move to free slot in player inventory
                if (!isMovedItemNeedMove) {
                    int freeSlot = util.GetFreeSlotInventory(pi, true);
                    if (freeSlot == -1) {
                        p.sendMessage(myConfig.i().lang.notEnoughSpaceForItems);
                        return false;
                    }
                    pi.setItem(freeSlot, itemNeedMove);
                    isMovedItemNeedMove = true;
                }
            }

            //set item slot on set item inventory is null item
            inventory.setItem(index, Manager.defaultInventorySetItems.getContents()[index]);

            //add item last set item to item to prevent replace item need be move on slot
            ItemMeta itemMeta = itemUse.getItemMeta();
            // Tags the item with this set's title so that a later swap can send it back here.
            PersistentDataContainer container = itemMeta.getPersistentDataContainer();
            container.set(DataPersistent.setItemLast, PersistentDataType.STRING, title);
            itemUse.setItemMeta(itemMeta);

            //set  itemUse  to player slot
            util.setItemEquipOnPlayer(p, setItemType, itemUse);
            return true;
        }
        return false;
    }


    public boolean UseAll(Player p) {
        //check if player is in cooldown
        if (SetItemsEventHandler.coolDownSwapSetItems.containsKey(p.getName())) {
            // The stored value is an expiry time. With a cooldown of 5000 stored at time T, a call
            // at T+2000 is refused and reports 3000.
            if (SetItemsEventHandler.coolDownSwapSetItems.get(p.getName()) > System.currentTimeMillis()) {

                Long timeleft = SetItemsEventHandler.coolDownSwapSetItems.get(p.getName()) - System.currentTimeMillis();
                p.sendMessage(myConfig.i().lang.coolDownMessage.replace("{cooldown}", timeleft.toString()));
                return false;
            }
            //if exists but not in cooldown anymore, remove it
            SetItemsEventHandler.coolDownSwapSetItems.remove(p.getName());
        }

        // Assumes the first six SetItemType constants are the equipment slots in slot order.
        // Individual failures are ignored, and the cooldown starts anyway.
        for (int i = 0; i < 6; i++) {
            UseItem(p,SetItemType.values()[i]);
        }
        SetItemsEventHandler.coolDownSwapSetItems.put(p.getName(), System.currentTimeMillis() + myConfig.i().swapSetItemCoolDown);
        return true;
    }

    public ItemStack getItem(int index) {
        return inventory.getItem(index);
    }

    public boolean setItem(int index, ItemStack itemStack) {
        inventory.setItem(index, itemStack);
        return false;
    }

    public boolean SaveAll(Player p) {
        PlayerInventory pi = p.getInventory();
        // Moves each worn item into the matching slot of this set. A non-placeholder item already
        // in that slot goes to a free inventory slot first; if there is none, that slot is skipped
        // and the player keeps wearing the item.
        for (int i = 0; i < 6; i++) {
            SetItemType setItemType = SetItemType.values()[i];
            //getItem slot item on player equip
            ItemStack itemEquip = util.getItemEquipOnPlayer(p, setItemType);
            if (!util.isNullItem(itemEquip)) {
                //Get item slot in set item
                ItemStack itemInSetItems = getItem(i);

                //set item slot in set item to null item
                if (!Manager.CheckIsCustomNullItem(itemInSetItems)) {
                    //GetFreeSlotInventory if not found not replace item equip on player and not move item slot on set item to player inventory
                    int freeSlot = util.GetFreeSlotInventory(pi, true);
                    if (freeSlot == -1) {
                        continue;
                    }
                    //set old item to slot inventory
                    pi.setItem(freeSlot, itemInSetItems);

                    Plugin.Debug("debug");
                }
                util.setItemEquipOnPlayer(p, setItemType, null);
                //Replace item slot on slot item position in set item
                setItem(i, itemEquip);
            }
        }
        return false;
    }

    public boolean TakeAll(Player p) {
        // Stops at the first item that finds no free slot, so items moved before it stay with the
        // player and false is returned.
        for (int i = 0; i < 6; i++) {
            ItemStack itemInSet = inventory.getItem(i);
            //Slot item is not NullItem
            if (!Manager.CheckIsCustomNullItem(itemInSet)) {
                int freeSlot = util.GetFreeSlotInventory(p.getInventory(), true);
                //If slot == -1 not enough space for items in slot i
                if (freeSlot == -1) {
                    p.sendMessage(myConfig.i().lang.notEnoughSpaceForItems);
                    return false;
                }
                //move item from set items to player and update empty item in set items
                else {
                    p.getInventory().setItem(freeSlot, itemInSet);
                    inventory.setItem(i, Manager.defaultInventorySetItems.getContents()[i]);
                }
            }
        }
        return true;
    }



    public ItemStack moveItemToPlayer(Player p, SetItemType type) {
        if (type == SetItemType.TakeAll) {
            return null;
        }
        ItemStack item = inventory.getItem(type.ordinal());
        if (item == null) {
            return null;
        }
        if (type == SetItemType.MainHand) {
            Plugin.Debug("getHeldItemSlot: " + p.getInventory().getHeldItemSlot());
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Inventory getInventory() {
        return inventory;
    }

    public ItemStack[] getContents() {
        return inventory.getContents();
    }
}
