/*
 * Switches a player to an axe when they start hitting a burnable block while holding something
 * whose name does not end in the axe suffix. The handler registers itself on construction, so
 * creating an instance is enough to start receiving events. getToolInHotbar scans the hotbar by
 * matching each lowercased material name against the suffix from getSuffixTool.
 */
package com.welravex.auto_tools.Handler;

import com.welravex.Plugin;
import com.welravex.auto_tools.Enum.ToolType;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class AutoToolEventHandler implements Listener {
    public AutoToolEventHandler() {
        // Each new instance registers as a separate listener, so creating two would run the
        // handler twice per event.
        Plugin.i.getServer().getPluginManager().registerEvents(this, Plugin.i);
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        Plugin.Debug("PlayerInteractEvent");
        // Only left clicks on a block pass, so getClickedBlock below refers to a real block.
        if (e.getAction() != Action.LEFT_CLICK_BLOCK) {
            return;
        }

        Player p = e.getPlayer();
        Block block = e.getClickedBlock();
        ItemStack tool = p.getInventory().getItemInMainHand();
        PlayerInventory pi = p.getInventory();

        // Burnable blocks are wood-like: switch to an axe from the hotbar if one is there
        if (block.getType().isBurnable() && !tool.getType().name().toLowerCase().endsWith(getSuffixTool(ToolType.AXE))) {
            int index = getToolInHotbar(ToolType.AXE, pi);
            // A result of -1 means no axe is in the hotbar, so the selected slot is left as it is.
            if (index != -1) {
                pi.setHeldItemSlot(index);
            }
        }
    }

    /**
     * Returns null for any tool type without a case here. Shears match the whole item name rather
     * than a suffix.
     */
    public String getSuffixTool(ToolType toolType) {
        String itemID = null;
        switch (toolType) {
            case AXE:
                itemID = "_axe";
                break;
            case PICKAXE:
                itemID = "_pickaxe";
                break;
            case SHOVEL:
                itemID = "_shovel";
                break;
            case HOE:
                itemID = "_hoe";
                break;
            case SHEARS:
                itemID = "shears";
                break;
        }
        return itemID;
    }

    public int getToolInHotbar(ToolType toolType, Inventory inventory) {
        String itemID = getSuffixTool(toolType);
        // Slots 0 to 8 form the hotbar. For example, IRON_AXE lowercases to iron_axe, which ends
        // with _axe, while iron_pickaxe ends with kaxe and is skipped.
        for (int i = 0; i < 9; i++) {
            ItemStack itemStack = inventory.getItem(i);
            if (itemStack != null && itemStack.getType() != Material.AIR && itemStack.getType().name().toLowerCase().endsWith(itemID)) {
                return i;
            }
        }
        return -1;
    }
}
