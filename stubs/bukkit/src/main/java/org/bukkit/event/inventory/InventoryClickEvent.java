// Stand-in of the Bukkit 1.16.5 API (not the real one): only what the plug-in, bStats and the console call.
// A click on a raw slot of a view: raw slots below the top's size are the top inventory, the
// next 27 the player's slots 9-35 and the last 9 the hotbar 0-8.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private final HumanEntity whoClicked;
    private final int rawSlot;
    private final ClickType click;
    private final InventoryAction action;
    private final ItemStack cursor;
    private Result result = Result.DEFAULT;

    public InventoryClickEvent(InventoryView view, HumanEntity whoClicked, int rawSlot, ClickType click, InventoryAction action, ItemStack cursor) {
        super(view);
        this.whoClicked = whoClicked;
        this.rawSlot = rawSlot;
        this.click = click;
        this.action = action;
        this.cursor = cursor;
    }

    public HumanEntity getWhoClicked() {
        return whoClicked;
    }

    public InventoryAction getAction() {
        return action;
    }

    public ClickType getClick() {
        return click;
    }

    public int getHotbarButton() {
        return -1;
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public Inventory getClickedInventory() {
        return rawSlot < getView().getTopInventory().getSize() ? getView().getTopInventory() : getView().getBottomInventory();
    }

    public int getSlot() {
        int index = rawSlot - getView().getTopInventory().getSize();
        return index < 0 ? rawSlot : index < 27 ? index + 9 : index - 27;
    }

    public InventoryType.SlotType getSlotType() {
        return getClickedInventory() == getView().getBottomInventory() && getSlot() < 9 ? InventoryType.SlotType.QUICKBAR : InventoryType.SlotType.CONTAINER;
    }

    public ItemStack getCurrentItem() {
        return getClickedInventory().getItem(getSlot());
    }

    public ItemStack getCursor() {
        return cursor == null ? new ItemStack(Material.AIR) : cursor;
    }

    public Result getResult() {
        return result;
    }

    @Override
    public boolean isCancelled() {
        return result == Result.DENY;
    }

    @Override
    public void setCancelled(boolean cancel) {
        result = cancel ? Result.DENY : Result.DEFAULT;
    }
}
