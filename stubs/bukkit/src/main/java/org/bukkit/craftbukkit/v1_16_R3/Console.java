// Stand-in server's console (not a Minecraft client): reads one line at a time, plays it as the
// server admin or a player would, then runs one tick. The lines are listed in the README.
package org.bukkit.craftbukkit.v1_16_R3;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftSheep;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;

public class Console {
    private final CraftServer server;

    public Console(CraftServer server) {
        this.server = server;
    }

    public static void main(String[] args) throws IOException {
        CraftServer server = new CraftServer(System.out);
        server.start();
        Console console = new Console(server);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("stop")) console.run(line);
        server.stop();
        System.exit(0);
    }

    /** Plays one line, then runs one tick. */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        try {
            play(words);
        } catch (RuntimeException e) {
            server.print("cannot play '" + line + "': " + e);
        }
        server.tick();
    }

    private void play(String[] words) {
        switch (words[0]) {
            case "" -> {
            }
            case "join" -> server.join(words[1], words.length > 2 && words[2].equals("op"));
            case "quit" -> server.quit(player(words));
            case "perm" -> player(words).setPermission(words[2], Boolean.parseBoolean(words[3]));
            case "die" -> server.callEvent(new PlayerDeathEvent(player(words)));
            case "give" -> player(words).getInventory().setItem(Integer.parseInt(words[2]), item(words));
            case "hold" -> player(words).getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
            case "cmd" -> server.dispatchCommand(player(words), join(words, 2));
            case "console" -> server.dispatchCommand(server.getConsoleSender(), join(words, 1));
            case "tab" -> server.print("completions: " + server.tabComplete(player(words), join(words, 2) + " "));
            case "click" -> click(player(words), Integer.parseInt(words[2]), InventoryAction.valueOf(words[3]),
                    words.length > 4 ? ClickType.valueOf(words[4]) : ClickType.LEFT);
            case "hit" -> {
                Material type = Material.valueOf(words[2]);
                server.callEvent(new PlayerInteractEvent(player(words), Action.LEFT_CLICK_BLOCK, () -> type, EquipmentSlot.HAND));
            }
            case "sheep" -> server.callEvent(new PlayerInteractEntityEvent(player(words),
                    new CraftSheep(server, !Arrays.asList(words).contains("baby"), Arrays.asList(words).contains("sheared"))));
            case "fly", "land" -> {
                CraftPlayer player = player(words);
                player.setOnGround(words[0].equals("land"));
                if (player.isOnGround()) player.getHandle().setFlag(7, false);
                server.callEvent(new PlayerMoveEvent(player));
            }
            case "sneak" -> {
                CraftPlayer player = player(words);
                for (boolean sneaking : new boolean[] {true, false}) {
                    server.callEvent(new PlayerToggleSneakEvent(player));
                    player.setSneaking(sneaking);
                }
            }
            case "show" -> show(player(words));
            case "sleep" -> {
                try {
                    Thread.sleep(Long.parseLong(words[1]));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            case "tick" -> {
                for (int i = 1; i < Integer.parseInt(words[1]); i++) server.tick();
            }
            default -> server.print("unknown line: " + words[0]);
        }
    }

    private CraftPlayer player(String[] words) {
        return server.getPlayer(words[1]);
    }

    private static String join(String[] words, int from) {
        return String.join(" ", Arrays.copyOfRange(words, from, words.length));
    }

    /** give NAME SLOT MATERIAL [AMOUNT] [damage=N] [efficiency=N] */
    private static ItemStack item(String[] words) {
        int amount = words.length > 4 && words[4].matches("\\d+") ? Integer.parseInt(words[4]) : 1;
        ItemStack item = new ItemStack(Material.valueOf(words[3]), amount);
        Damageable meta = (Damageable) item.getItemMeta();
        for (String word : words) {
            if (word.startsWith("damage=")) meta.setDamage(Integer.parseInt(word.substring(7)));
            if (word.startsWith("efficiency=")) meta.addEnchant(Enchantment.DIG_SPEED, Integer.parseInt(word.substring(11)), true);
        }
        item.setItemMeta(meta);
        return item;
    }

    /** A click in the player's open view; what the plug-in does not cancel the server applies. */
    private void click(CraftPlayer player, int rawSlot, InventoryAction action, ClickType clickType) {
        InventoryView view = player.getOpenInventory();
        InventoryClickEvent event = server.callEvent(new InventoryClickEvent(view, player, rawSlot, clickType, action, player.getItemOnCursor()));
        if (event.isCancelled()) return;
        Inventory inventory = event.getClickedInventory();
        ItemStack current = inventory.getItem(event.getSlot());
        ItemStack cursor = player.getItemOnCursor();
        // Only these three actions move items; any other uncancelled action leaves the inventory
        // and cursor unchanged, while a real server carries out every action.
        switch (action) {
            case PICKUP_ALL -> {
                player.setItemOnCursor(current);
                inventory.setItem(event.getSlot(), null);
            }
            case PLACE_ALL -> {
                inventory.setItem(event.getSlot(), cursor);
                player.setItemOnCursor(null);
            }
            case SWAP_WITH_CURSOR -> {
                player.setItemOnCursor(current);
                inventory.setItem(event.getSlot(), cursor);
            }
            default -> {
            }
        }
    }

    private void show(CraftPlayer player) {
        Inventory inventory = player.getInventory();
        server.print(player.getName() + ": held slot " + player.getInventory().getHeldItemSlot() + ", gliding " + player.getHandle().getFlag(7));
        printSlots("  slot ", inventory);
        if (player.getItemOnCursor() != null) server.print("  cursor: " + player.getItemOnCursor());
        InventoryView view = player.getOpenInventory();
        server.print("  open: " + view.getTitle());
        if (view.getTopInventory().getSize() == 9) printSlots("    ", view.getTopInventory());
    }

    private void printSlots(String prefix, Inventory inventory) {
        for (int i = 0; i < inventory.getSize(); i++)
            if (inventory.getItem(i) != null) server.print(prefix + i + ": " + inventory.getItem(i));
    }
}
