// Stand-in server (not the real CraftBukkit): a player with an offline-mode UUID taken from the
// name, so the same name gets the same UUID on every join.
package org.bukkit.craftbukkit.v1_16_R3.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftInventoryPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps op status fixed from the constructor and answers hasPermission from its own map first,
 * then from the server's defaults, not from CraftBukkit's permission attachments.
 */
public class CraftPlayer extends CraftEntity implements Player {
    private final boolean op;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final CraftInventoryPlayer inventory = new CraftInventoryPlayer();
    private final Handle handle = new Handle();
    private CraftInventory openInventory;
    private ItemStack cursor;
    private boolean sneaking;
    private boolean onGround = true;

    public CraftPlayer(CraftServer server, String name, boolean op) {
        super(server, EntityType.PLAYER, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        this.op = op;
    }

    /** The game's own player object; flag 7 is gliding. */
    public static class Handle {
        private final boolean[] flags = new boolean[8];

        public boolean getFlag(int flag) {
            return flags[flag];
        }

        public void setFlag(int flag, boolean value) {
            flags[flag] = value;
        }
    }

    public Handle getHandle() {
        return handle;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    public void setPermission(String node, boolean value) {
        permissions.put(node, value);
    }

    @Override
    public boolean hasPermission(String node) {
        Boolean value = permissions.get(node);
        return value != null ? value : server.getDefaultPermission(node, op);
    }

    @Override
    public CraftInventoryPlayer getInventory() {
        return inventory;
    }

    public ItemStack getItemOnCursor() {
        return cursor;
    }

    @Override
    public void setItemOnCursor(ItemStack item) {
        cursor = item == null ? null : item.clone();
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        // Only records the inventory, while CraftBukkit's openInventory also fires
        // InventoryOpenEvent.
        openInventory = (CraftInventory) inventory;
        return getOpenInventory();
    }

    /** The open inventory over the player's own; with none open, the player's crafting grid. */
    @Override
    public InventoryView getOpenInventory() {
        CraftInventory top = openInventory != null ? openInventory : new CraftInventory(5, "Crafting");
        return new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return top;
            }

            @Override
            public Inventory getBottomInventory() {
                return inventory;
            }

            @Override
            public String getTitle() {
                return top.getTitle();
            }
        };
    }

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    @Override
    public boolean isOnGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }
}
