/*
 * Names the nine set-inventory slots; each ordinal is its slot index, so order matters.
 */
package com.welravex.set_items.Enum;

public enum SetItemType {
    LeftHand, MainHand, Helmet,Chestplate, Leggings, Boots, TakeAll, PrePage , NextPage
}
