/*
 * Holds configurable message texts read through the config's lang field, such as
 * notEnoughSpaceForItems; coolDownMessage has its {cooldown} placeholder replaced with the
 * milliseconds left before another swap.
 */
package com.welravex.swapper.templates;

public class Lang {
    //Normal message
    public String leftHand;
    public String mainHand;
    public String helmet;
    public String chestplate;
    public String leggings;
    public String boots;

    public  String takeAll;
    public String prePage;
    public String nextPage;

    public String coolDownMessage;

    //Message for reply command
    public String reloadConfig;

    public String fail;
    public String complete;

    public String reachedLimitSetItems;
    public String notEnoughSpaceForItems;
    public String setItemsNotFound;
    public String autoCreateSetItems;

}
