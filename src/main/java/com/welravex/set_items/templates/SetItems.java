/*
 * Models one named set as a 9-slot inventory whose indices 0–5 match SetItemType ordinals; empty
 * positions hold the placeholders recognised by Manager.CheckIsCustomNullItem. UseItem equips one
 * stored piece and tags it with this set's title. The piece it displaces goes back to the set
 * named in its own tag, or else to the player's inventory. UseAll runs UseItem over the six types
 * under a cooldown, SaveAll moves worn gear into the set, and TakeAll empties the set into the
 * inventory.
 */
package com.welravex.set_items.templates;

import com.welravex.Swapper;
import com.welravex.set_items.DataManager.DataPersistent;
import com.welravex.set_items.DataManager.SetItemsManager;
import com.welravex.set_items.Enum.SetItemType;
import com.welravex.set_items.Handler.SetItemsEventHandler;
import com.welravex.set_items.Manager;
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

public class SetItems {
    private String title;
    private Inventory inventory;

    public SetItems(String title, Inventory inventory) {
        // A null inventory is replaced by a new holderless 9-slot one titled with the set's title.
        // The handler's page lookup compares view titles with getTitle, so the two must agree.
        if (inventory == null) inventory = Bukkit.createInventory(null, 9, title);
        this.title = title;
        this.inventory = inventory;
    }

    /**
     * Returns false when the slot holds a placeholder, or when the worn piece has nowhere to go.
     * In both cases neither the set nor the equipment has changed.
     */
    public boolean UseItem(Player p, SetItemType setItemType) {
        Swapper.Debug("UseItem");
        PlayerInventory pi = p.getInventory();
        int index = setItemType.ordinal();
        ItemStack itemUse = getItem(index);
        if (Manager.CheckIsCustomNullItem(itemUse)) return false;

        ItemStack itemNeedMove = util.getItemEquipOnPlayer(p, setItemType);

        //logic move item
        if (!util.isNullItem(itemNeedMove)) {

            boolean isMovedItemNeedMove = false;

            // The setItemLast tag names the set the worn piece was equipped from. The piece
            // returns there only if that set's slot at the same index is a placeholder; otherwise
            // it falls through to the player's inventory.
            if (itemNeedMove.hasItemMeta()) {
                if (itemNeedMove.getItemMeta().getPersistentDataContainer().has(DataPersistent.setItemLast, PersistentDataType.STRING)) {
                    String titleSetItemLast = itemNeedMove.getItemMeta().getPersistentDataContainer().get(DataPersistent.setItemLast, PersistentDataType.STRING);
                    // chuyển tới set item trươc đó
                    DataSetItems dataSetItems = SetItemsManager.getDataSetItemsByPlayer(p);
                    if (dataSetItems != null) {
                        SetItems lastSetItems = dataSetItems.getSetItemsByTitle(titleSetItemLast);
                        if (lastSetItems != null) {
                            ItemStack itemStack = lastSetItems.getInventory().getItem(index);
                            if (Manager.CheckIsCustomNullItem(itemStack)) {//là item rỗng
                                lastSetItems.setItem(index, itemNeedMove);//đưa vật phẩm vào setItems cũ
                                isMovedItemNeedMove = true;
                            }
                        }
                    }
                }
            }
            if (!isMovedItemNeedMove) {//vẫn chưa di chuyển đươc vào inventory cũ
                //chuyển tới inventory
                int freeSlot = util.GetFreeSlotInventory(pi, true);
                // Failing here happens before this set's slot is touched, so the player keeps
                // wearing the old piece.
                if (freeSlot == -1) {//full slot
                    p.sendMessage(myConfig.i().lang.notEnoughSpaceForItems);
                    return false;
                }
                pi.setItem(freeSlot, itemNeedMove);
                isMovedItemNeedMove = true;
            }

        }

        //thay item ở slot đã sử dụng item này thành ô trống đã mã hoá
        inventory.setItem(index, Manager.defaultInventorySetItems.getContents()[index]);
        // Tagging the used item with this set's title lets a later UseItem from another set send
        // it back here. The slot was already reset to a placeholder, but itemUse still refers to
        // the stack fetched earlier.
        ItemMeta itemMeta = itemUse.getItemMeta();
        PersistentDataContainer container = itemMeta.getPersistentDataContainer();
        container.set(DataPersistent.setItemLast, PersistentDataType.STRING, title);
        itemUse.setItemMeta(itemMeta);
        util.setItemEquipOnPlayer(p, setItemType, itemUse);
        return true;
    }

    /**
     * If the player's cooldown entry lies in the future, the remaining milliseconds are sent in
     * place of {cooldown}: with a 3000 ms cooldown started at 10000, a call at 11500 reports 1500.
     * An expired entry is removed. Otherwise all six pieces are tried regardless of their
     * individual results, and true is returned even if some failed.
     */
    public boolean UseAll(Player p) {
        if (SetItemsEventHandler.coolDownSwapSetItems.containsKey(p.getName())) {
            if (SetItemsEventHandler.coolDownSwapSetItems.get(p.getName()) > System.currentTimeMillis()) {
                Long timeleft = SetItemsEventHandler.coolDownSwapSetItems.get(p.getName()) - System.currentTimeMillis();
                p.sendMessage(myConfig.i().lang.coolDownMessage.replace("{cooldown}",timeleft.toString()));
                return false;
            }else SetItemsEventHandler.coolDownSwapSetItems.remove(p.getName());
        }
        for (int i = 0; i < 6; i++) {
            UseItem(p, SetItemType.values()[i]);
        }
        SetItemsEventHandler.coolDownSwapSetItems.put(p.getName(), System.currentTimeMillis() + myConfig.i().swapSetItemCoolDown);
        return true;
    }

    public ItemStack getItem(int index) {
        return inventory.getItem(index);
    }

    /**
     * The return value is false in every case.
     */
    public boolean setItem(int index, ItemStack itemStack) {
        inventory.setItem(index, itemStack);
        return false;
    }

    /**
     * For each of the six types that has a worn item, a real item already in the set slot is first
     * moved to a free inventory slot. If there is no room, that piece is skipped and stays worn.
     * Otherwise the worn item is removed and stored in the set.
     */
    public boolean SaveAll(Player p) {

        PlayerInventory pi = p.getInventory();
        for (int i = 0; i < 6; i++) {
            SetItemType setItemType = SetItemType.values()[i];
            ItemStack itemEquip = util.getItemEquipOnPlayer(p, setItemType);
            if (!util.isNullItem(itemEquip)) {//có item đang trang bị
                ItemStack itemInSetItems = inventory.getItem(i);
                if (!Manager.CheckIsCustomNullItem(itemInSetItems)) {//không phải ô trống đã mã hoá
                    int freeSlot = util.GetFreeSlotInventory(pi, true);
                    if (freeSlot == -1) continue;//full slot
                    pi.setItem(freeSlot, itemInSetItems);
                    Swapper.Debug("debug");
                }
                util.setItemEquipOnPlayer(p, setItemType, null);
                inventory.setItem(i, itemEquip);
            }
        }

        return false;
    }

    /**
     * Stops at the first piece with no free slot, sends the message and returns false; earlier
     * pieces are already moved. Moved slots are reset to placeholders, not null.
     */
    public boolean TakeAll(Player p) {
        for (int i = 0; i < 6; i++) {
            ItemStack itemInSet = inventory.getItem(i);
            if (Manager.CheckIsCustomNullItem(itemInSet)) continue;
            int freeSlot = util.GetFreeSlotInventory(p.getInventory(), true);
            if (freeSlot == -1) {//full slot
                p.sendMessage(myConfig.i().lang.notEnoughSpaceForItems);
                return false;
            }
            p.getInventory().setItem(freeSlot, itemInSet);
            inventory.setItem(i, Manager.defaultInventorySetItems.getContents()[i]);
        }
        return true;
    }


    public ItemStack moveItemToPlayer(Player p, SetItemType type) {
        if (type == SetItemType.TakeAll) return null; //take all do ko dùng cho hàm này đc
        ItemStack item = inventory.getItem(type.ordinal());
        if (item == null) return null;
        if (type == SetItemType.MainHand) {
            Swapper.Debug("getHeldItemSlot: " + p.getInventory().getHeldItemSlot());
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
