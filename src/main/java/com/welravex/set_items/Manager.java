/*
 * Builds the placeholder items and the nine-slot template inventory that set items start from.
 * Placeholders are glass panes tagged with a fixed custom model data value. CheckIsCustomNullItem
 * uses that tag to tell them from real items when saving. InitItem must run before any set
 * inventory is created, since the builder places the static placeholder fields. It also builds
 * defaultInventorySetItems, whose slots loading uses to refill empty positions.
 */
package com.welravex.set_items;

import com.welravex.set_items.Enum.SetItemType;
import com.welravex.template.myConfig;
import com.welravex.util;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Manager {

    public static ItemStack itemNullLeftHand, itemNullMainHand, itemNullHelmet, itemNullChestplate, itemNullLeggings, itemNullBoots, itemTakeAll, itemPrePage, itemNextPage;
    /**
     * Any item carrying exactly this custom model data counts as a placeholder and is dropped when
     * saving, including a real item that happens to use it.
     */
    public static int customModelNullItem = 220022;
    /**
     * The command handler appends this to typed titles and cuts its length off for suggestions, so
     * changing it stops saved titles from matching.
     */
    public static String suffixInventorySetItems = util.hidenString("@SetItems");
    public static Inventory defaultInventorySetItems;
    public static void Init(){
        InitItem();
    }
    public static void InitItem(){
        itemNullMainHand = createNullItem(myConfig.i().lang.mainHand, Material.PURPLE_STAINED_GLASS_PANE);
        itemNullLeftHand = createNullItem(myConfig.i().lang.leftHand,Material.PURPLE_STAINED_GLASS_PANE);
        itemNullHelmet = createNullItem(myConfig.i().lang.helmet, Material.BLUE_STAINED_GLASS_PANE);
        itemNullChestplate = createNullItem(myConfig.i().lang.chestplate,Material.BLUE_STAINED_GLASS_PANE);
        itemNullLeggings = createNullItem(myConfig.i().lang.leggings,Material.BLUE_STAINED_GLASS_PANE);
        itemNullBoots = createNullItem(myConfig.i().lang.boots,Material.BLUE_STAINED_GLASS_PANE);
        // A null material falls back to gray glass inside createNullItem.
        itemTakeAll = createNullItem(myConfig.i().lang.takeAll,null);
        itemPrePage = createNullItem(myConfig.i().lang.prePage,Material.RED_STAINED_GLASS_PANE);
        itemNextPage = createNullItem(myConfig.i().lang.nextPage,Material.GREEN_STAINED_GLASS_PANE);

        // Built with no holder, and only after the item fields above are set, or its slots would
        // hold nulls.
        defaultInventorySetItems = createInventoryDefaultSetItems(null,"template");
    }
    /**
     * Also returns true for null, so empty slots and placeholders both count as no item. Example:
     * a plain sword without model data returns false, while a pane carrying 220022 returns true.
     */
    public static boolean CheckIsCustomNullItem(ItemStack itemStack){
        if (itemStack != null && (!itemStack.hasItemMeta() || !itemStack.getItemMeta().hasCustomModelData() || itemStack.getItemMeta().getCustomModelData() != customModelNullItem))
            return false;
        else return true;
    }
    public static Inventory createInventoryDefaultSetItems(Player p, String title){
        // Nine slots, one per SetItemType constant placed at its ordinal, from LeftHand at 0 to
        // NextPage at 8; a null holder is allowed, as InitItem passes.
        Inventory inventory = Bukkit.createInventory(p, 9, title);
        inventory.setItem(SetItemType.LeftHand.ordinal(), itemNullLeftHand);
        inventory.setItem(SetItemType.MainHand.ordinal(), itemNullMainHand);
        inventory.setItem(SetItemType.Helmet.ordinal(), itemNullHelmet);
        inventory.setItem(SetItemType.Chestplate.ordinal(), itemNullChestplate);
        inventory.setItem(SetItemType.Leggings.ordinal(), itemNullLeggings);
        inventory.setItem(SetItemType.Boots.ordinal(), itemNullBoots);

        inventory.setItem(SetItemType.TakeAll.ordinal(), itemTakeAll);

        inventory.setItem(SetItemType.PrePage.ordinal(),itemPrePage);
        inventory.setItem(SetItemType.NextPage.ordinal(),itemNextPage);
        return inventory;
    }
    public static ItemStack createNullItem(String title, Material material){
        if(material == null)
            material = Material.GRAY_STAINED_GLASS_PANE;
        ItemStack itemStack = new ItemStack(material);
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(title);
        // This tag is the only thing CheckIsCustomNullItem checks, so display name and material do
        // not matter for detection.
        meta.setCustomModelData(customModelNullItem);
        itemStack.setItemMeta(meta);
        return itemStack;
    }
}
