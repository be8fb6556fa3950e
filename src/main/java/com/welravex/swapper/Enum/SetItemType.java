package com.welravex.swapper.Enum;

/**
 * Each constant's ordinal is its slot in the 9-slot set inventory, so the order decides the
 * layout.
 */
public enum SetItemType {
    LeftHand,
    MainHand,
    Helmet,
    Chestplate,
    Leggings,
    Boots,
    TakeAll,
    PrePage,
    NextPage,
}
