/*
 * Groups display texts for equipment slots, paging, cooldown, reload and set-item messages as
 * public mutable String fields.
 */
package com.welravex;

public class Lang {
    /**
     * Fields have no initializers, so each stays null until assigned.
     */
    public String leftHand,
    mainHand,
    helmet,
    chestplate,
    leggings,
    boots,
    takeAll,
    prePage,
    nextPage,
    coolDownMessage,
    reloadConfig,
    fail,
    complete,
    enabled,
    disabled,
    automaticToolSelectionIs,
    reachedLimitSetItems,
    notEnoughSpaceForItems,
    setItemsNotFound,
    autoCreateSetItems;

}
