/*
 * Plain holder for the plugin's message texts. Every field stays null until myConfig.LoadConfig
 * fills it from the matching "Lang.*" key of the plugin config, such as leftHand from
 * "Lang.LeftHand".
 */
package com.welravex.template;

public class Lang {
    public String leftHand;
    public String mainHand;
    public String helmet;
    public String chestplate;
    public String leggings;
    public String boots;
    public String takeAll;
    public String prePage;
    public String nextPage;
    public String coolDownMessage;

    public String reloadConfig;
    public String fail;
    public String complete;
    public String enabled;
    public String disabled;
    public String automaticToolSelectionIs;

    /**
     * Messages used around set items. A key that is absent from the config leaves its field null.
     */
    public String reachedLimitSetItems;
    public String notEnoughSpaceForItems;
    public String setItemsNotFound;
    public String autoCreateSetItems;
}
