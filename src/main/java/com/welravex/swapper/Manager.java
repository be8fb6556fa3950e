/*
 * Builds the shared placeholder items and the 9-slot layout every set inventory starts from. Init
 * must run before any set inventory is created or loaded, because createInventoryDefaultSetItems
 * places these static items into slots and SetItemsManager reads the template inventory to refill
 * empty slots. Every placeholder carries the same custom model data value, which
 * CheckIsCustomNullItem tests to tell placeholders from real items.
 */
package com.welravex.swapper;

import com.welravex.swapper.Enum.SetItemType;
import com.welravex.template.myConfig;
import com.welravex.util;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Manager {
    public static ItemStack itemNullLeftHand, itemNullMainHand;
    public static ItemStack itemNullHelmet, itemNullChestplate, itemNullLeggings, itemNullBoots;
    public static ItemStack itemTakeAll;
    public static ItemStack itemPrePage, itemNextPage;

    /**
     * Marker shared by every placeholder; any item carrying this model data is treated as a
     * placeholder and stored as null.
     */
    public static int customModelNullItem = 220022;
    /**
     * Appended to every set title; CommandSetItems adds it and strips it by length.
     */
    public static String suffixInventorySetItems = util.hidenString("@SetItems");
    /**
     * Holderless template whose slots LoadSetItemsByPlayer uses to fill null slots.
     */
    public static Inventory defaultInventorySetItems;

    public static void Init() {
        InitItem();
    }

    public static void InitItem() {
        itemNullMainHand = createNullItem(myConfig.i().lang.mainHand, Material.PURPLE_STAINED_GLASS_PANE);
        itemNullLeftHand = createNullItem(myConfig.i().lang.leftHand, Material.PURPLE_STAINED_GLASS_PANE);
        itemNullHelmet = createNullItem(myConfig.i().lang.helmet, Material.BLUE_STAINED_GLASS_PANE);
        itemNullChestplate = createNullItem(myConfig.i().lang.chestplate, Material.BLUE_STAINED_GLASS_PANE);
        itemNullLeggings = createNullItem(myConfig.i().lang.leggings, Material.BLUE_STAINED_GLASS_PANE);
        itemNullBoots = createNullItem(myConfig.i().lang.boots, Material.BLUE_STAINED_GLASS_PANE);
        // A null material falls back to gray glass in createNullItem.
        itemTakeAll = createNullItem(myConfig.i().lang.takeAll, null);
        itemPrePage = createNullItem(myConfig.i().lang.prePage, Material.RED_STAINED_GLASS_PANE);
        itemNextPage = createNullItem(myConfig.i().lang.nextPage, Material.GREEN_STAINED_GLASS_PANE);
        // Built last, since it takes the items assigned above.
        defaultInventorySetItems = createInventoryDefaultSetItems(null, "template");
    }

    public static boolean CheckIsCustomNullItem(ItemStack itemStack) {
        // Null counts too, so empty slots and markers both end up null on save; an item without
        // meta is never a placeholder.
        return itemStack == null || (itemStack.hasItemMeta() && itemStack.getItemMeta().hasCustomModelData() && itemStack.getItemMeta().getCustomModelData() == customModelNullItem);
    }

    public static Inventory createInventoryDefaultSetItems(Player p, String title) {
        // Each item's slot is its SetItemType ordinal, LeftHand 0 through NextPage 8, filling all
        // 9 slots.
        Inventory inventory = Bukkit.createInventory(p, 9, title);

        inventory.setItem(SetItemType.LeftHand.ordinal(), itemNullLeftHand);
        inventory.setItem(SetItemType.MainHand.ordinal(), itemNullMainHand);

        inventory.setItem(SetItemType.Helmet.ordinal(), itemNullHelmet);
        inventory.setItem(SetItemType.Chestplate.ordinal(), itemNullChestplate);
        inventory.setItem(SetItemType.Leggings.ordinal(), itemNullLeggings);
        inventory.setItem(SetItemType.Boots.ordinal(), itemNullBoots);

        inventory.setItem(SetItemType.TakeAll.ordinal(), itemTakeAll);

        inventory.setItem(SetItemType.PrePage.ordinal(), itemPrePage);
        inventory.setItem(SetItemType.NextPage.ordinal(), itemNextPage);

        return inventory;
    }

    /**
     * Each call makes a new stack with the given display name and the shared marker.
     */
    public static ItemStack createNullItem(String title, Material material) {
        if (material == null) {
            material = Material.GRAY_STAINED_GLASS_PANE;
        }
        ItemStack itemStack = new ItemStack(material);
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(title);
        meta.setCustomModelData(customModelNullItem);
        itemStack.setItemMeta(meta);
        return itemStack;
    }
}
