/*
 * Reads the plugin config into typed settings and a fresh Lang, and shares one lazily created
 * instance. Building the instance triggers the first load, and later calls to LoadConfig refresh
 * the same fields in place.
 */
package com.welravex.template;

import com.welravex.Swapper;

public class myConfig {
    public boolean dropItemsOnDeath;
    public int maxSetItems;
    public int swapSetItemCoolDown;

    /**
     * These initial values only survive if LoadConfig fails before reaching the matching
     * assignment.
     */
    public boolean defaultEnabled = true;
    public boolean onlyCheckToolBar = true;
    public boolean onlySwitchWithToolInHand = false;
    public boolean dontUseItemWithOneDurability = false;

    public Lang lang;

    public boolean LoadConfig() {
        try {
            // Reloading first makes every later getConfig call read the file's current contents
            // instead of the copy cached at the previous load.
            Swapper.i.reloadConfig();

            dropItemsOnDeath = Swapper.i.getConfig().getBoolean("drop_items_on_death");
            maxSetItems = Swapper.i.getConfig().getInt("max_set_items");
            swapSetItemCoolDown = Swapper.i.getConfig().getInt("SwapSetItemCoolDown");

            defaultEnabled = Swapper.i.getConfig().getBoolean("DefaultEnabled");
            onlyCheckToolBar = Swapper.i.getConfig().getBoolean("OnlyCheckToolBar");
            onlySwitchWithToolInHand = Swapper.i.getConfig().getBoolean("OnlySwitchWithToolInHand");
            dontUseItemWithOneDurability = Swapper.i.getConfig().getBoolean("DontUseItemWithOneDurability");

            // A new Lang object is built on each load, so code holding the previous object keeps
            // the old texts.
            lang = new Lang();
            lang.leftHand = Swapper.i.getConfig().getString("Lang.LeftHand");
            lang.mainHand = Swapper.i.getConfig().getString("Lang.MainHand");
            lang.helmet = Swapper.i.getConfig().getString("Lang.Helmet");
            lang.chestplate = Swapper.i.getConfig().getString("Lang.Chestplate");
            lang.leggings = Swapper.i.getConfig().getString("Lang.Leggings");
            lang.boots = Swapper.i.getConfig().getString("Lang.Boots");
            lang.takeAll = Swapper.i.getConfig().getString("Lang.TakeAll");
            lang.prePage = Swapper.i.getConfig().getString("Lang.PrePage");
            lang.nextPage = Swapper.i.getConfig().getString("Lang.NextPage");
            lang.coolDownMessage = Swapper.i.getConfig().getString("Lang.CoolDownMessage");
            lang.reloadConfig = Swapper.i.getConfig().getString("Lang.ReloadConfig");
            lang.fail = Swapper.i.getConfig().getString("Lang.Fail");
            lang.enabled = Swapper.i.getConfig().getString("Lang.Enabled");
            lang.disabled = Swapper.i.getConfig().getString("Lang.Disabled");
            lang.automaticToolSelectionIs = Swapper.i.getConfig().getString("Lang.AutomaticToolSelectionIs");
            lang.complete = Swapper.i.getConfig().getString("Lang.Complete");
            lang.reachedLimitSetItems = Swapper.i.getConfig().getString("Lang.ReachedLimitSetItems");
            lang.notEnoughSpaceForItems = Swapper.i.getConfig().getString("Lang.NotEnoughSpaceForItems");
            lang.setItemsNotFound = Swapper.i.getConfig().getString("Lang.SetItemsNotFound");
            lang.autoCreateSetItems = Swapper.i.getConfig().getString("Lang.AutoCreateSetItems");
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static myConfig instance;
    /**
     * Returns the shared instance, creating it on the first call.
     */
    public static myConfig i() {
        if (instance == null) {
            instance = new myConfig();
        }
        return instance;
    }

    /**
     * Constructing the object loads the config at once, so Swapper.i must already be set. If it is
     * still null, the resulting exception is caught, LoadConfig returns false, and the field
     * initializers remain in effect with lang left null.
     */
    public myConfig() {
        LoadConfig();
    }
}
