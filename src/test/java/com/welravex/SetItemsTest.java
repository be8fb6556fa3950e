/*
 * Checks the set item commands and pages end to end: create, open, save, use and remove, tab
 * completion, clicks on an open page, and saving and loading on quit and join. On a page, slots
 * 0-5 hold the set's pieces, with coloured panes as placeholders for empty ones, and slots 6, 7
 * and 8 act as take-all, previous and next buttons. Each test joins a fresh player, sends commands
 * and clicks as console lines, then reads the open page, the inventory or the printed messages.
 */
package com.welravex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welravex.set_items.Handler.SetItemsEventHandler;
import com.welravex.set_items.Manager;
import com.welravex.template.myConfig;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

class SetItemsTest extends ServerTest {
    /**
     * Set page titles are the set name followed by this suffix, which is how the tests tell which
     * page is open.
     */
    static final String SUFFIX = Manager.suffixInventorySetItems;

    static Material type(ItemStack item) {
        return item == null ? null : item.getType();
    }

    /** The types in slots 0-5 of a set page: off hand, main hand, helmet, chestplate, leggings, boots. */
    static List<Material> pieces(Inventory page) {
        // Each of slots 0-5 must hold a piece or a placeholder, since List.of throws on a null
        // element.
        return List.of(type(page.getItem(0)), type(page.getItem(1)), type(page.getItem(2)), type(page.getItem(3)), type(page.getItem(4)), type(page.getItem(5)));
    }

    /**
     * Placeholder panes: purple for the two hand slots, blue for the four armour slots.
     */
    static final Material HAND = PURPLE_STAINED_GLASS_PANE, ARMOUR = BLUE_STAINED_GLASS_PANE;

    @Test
    void createOpensANewPageUpToTheLimit() {
        String name = join();
        // Create prints nothing and opens the new page with every piece slot a placeholder.
        assertEquals("", play("cmd " + name + " setitem create pvp"));
        assertEquals("pvp" + SUFFIX, player(name).getOpenInventory().getTitle());
        assertEquals(List.of(HAND, HAND, ARMOUR, ARMOUR, ARMOUR, ARMOUR), pieces(page(name)));
        // Gray take-all, red previous and green next buttons, as the later click tests use them.
        assertEquals(List.of(GRAY_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, GREEN_STAINED_GLASS_PANE),
                List.of(type(page(name).getItem(6)), type(page(name).getItem(7)), type(page(name).getItem(8))));

        // With the limit at 2 a third set is refused and the second set's page stays open; at -1
        // the same third set is accepted.
        myConfig.i().maxSetItems = 2;
        play("cmd " + name + " setitem create mine");
        assertEquals("to " + name + ": You have reached the limit of sets\n", play("cmd " + name + " setitem create farm"));
        assertEquals("mine" + SUFFIX, player(name).getOpenInventory().getTitle());
        myConfig.i().maxSetItems = -1;
        play("cmd " + name + " setitem create farm");
        assertEquals("farm" + SUFFIX, player(name).getOpenInventory().getTitle());
    }

    @Test
    void openShowsASetOrSaysItIsMissing() {
        String name = join();
        // Before any set exists, open reports it and the usage line follows, as onCommand returned
        // false.
        assertEquals("to " + name + ": You need create set items first\nto " + name + ": /setitem\n", play("cmd " + name + " setitem open pvp"));
        // PVP opens pvp, so set names match regardless of case.
        play("cmd " + name + " setitem create pvp", "cmd " + name + " setitem create mine", "cmd " + name + " setitem open PVP");
        assertEquals("pvp" + SUFFIX, player(name).getOpenInventory().getTitle());
        assertEquals("to " + name + ": Set not found\nto " + name + ": /setitem\n", play("cmd " + name + " setitem open farm"));
    }

    @Test
    void playerCommandsNeedAPlayerWithPermission() {
        assertEquals("to CONSOLE: Only player can use that command\nto CONSOLE: /setitem\n", play("console setitem create pvp"));
        String name = join("perm NAME swapper.setitems.player false");
        // Without swapper.setitems.player both create and save give just the usage line and no
        // page opens: Crafting is the title of the player's own inventory view.
        assertEquals("to " + name + ": /setitem\nto " + name + ": /setitem\n", play("cmd " + name + " setitem create pvp", "cmd " + name + " setitem save pvp"));
        assertEquals("Crafting", player(name).getOpenInventory().getTitle());
    }

    @Test
    void saveMovesHandsAndArmourIntoTheSet() {
        // Slot 0 is the main hand while slot 0 is held, 40 the off hand, 39 the helmet and 36 the
        // boots.
        String name = join("give NAME 0 DIAMOND_SWORD", "give NAME 40 SHIELD", "give NAME 39 IRON_HELMET", "give NAME 36 IRON_BOOTS");
        assertEquals("to " + name + ": You need create set items first\nto " + name + ": Auto create set items\n", play("cmd " + name + " setitem save pvp"));
        play("cmd " + name + " setitem open pvp");
        assertEquals(List.of(SHIELD, DIAMOND_SWORD, IRON_HELMET, ARMOUR, ARMOUR, IRON_BOOTS), pieces(page(name)));
        assertTrue(Arrays.stream(player(name).getInventory().getContents()).allMatch(Objects::isNull));
    }

    @Test
    void useWearsTheSetAndSendsWornItemsBackToTheirSet() {
        String name = join("give NAME 39 IRON_HELMET", "give NAME 38 IRON_CHESTPLATE", "cmd NAME setitem save pvp",
                "give NAME 39 DIAMOND_HELMET", "cmd NAME setitem save mine");
        PlayerInventory inventory = player(name).getInventory();
        play("cmd " + name + " setitem use pvp");
        assertEquals(IRON_HELMET, type(inventory.getHelmet()));
        assertEquals(IRON_CHESTPLATE, type(inventory.getChestplate()));
        String printed = play("cmd " + name + " setitem use mine");
        assertTrue(printed.matches("to " + name + ": You can swap sets again in \\d+ ms\n"), printed);

        // Setting the cooldown to 0 is not enough: the entry the first use left under this
        // player's name must be removed too.
        myConfig.i().swapSetItemCoolDown = 0;
        SetItemsEventHandler.coolDownSwapSetItems.remove(name);
        play("cmd " + name + " setitem use mine");
        assertEquals(DIAMOND_HELMET, type(inventory.getHelmet()));
        assertEquals(IRON_CHESTPLATE, type(inventory.getChestplate()), "mine has no chestplate");
        play("cmd " + name + " setitem open pvp");
        assertEquals(IRON_HELMET, type(page(name).getItem(2)), "the iron helmet went back to pvp");

        SetItemsEventHandler.coolDownSwapSetItems.remove(name);
        play("give " + name + " 39 NETHERITE_HELMET", "cmd " + name + " setitem use pvp");
        assertEquals(IRON_HELMET, type(inventory.getHelmet()));
        assertEquals(NETHERITE_HELMET, type(inventory.getItem(0)), "an item of no set goes to a free slot");
    }

    @Test
    void removeGivesEverythingBackUnlessTheInventoryIsFull() {
        // After the save moved the sword and helmet into pvp, slots 1-35 are filled, leaving slot
        // 0 as the only free main slot.
        String name = join("give NAME 39 IRON_HELMET", "give NAME 0 IRON_SWORD", "cmd NAME setitem save pvp");
        for (int slot = 1; slot < 36; slot++) play("give " + name + " " + slot + " DIRT");
        // Take all puts the sword into slot 0; the helmet has no room and stays on the page.
        play("cmd " + name + " setitem open pvp", "click " + name + " 6 PICKUP_ALL");
        assertEquals(IRON_SWORD, type(player(name).getInventory().getItem(0)), "take all moves what fits");
        assertEquals(IRON_HELMET, type(page(name).getItem(2)));
        // Remove fails while the inventory is full and keeps the set.
        assertEquals("to " + name + ": Not enough space in your inventory\nto " + name + ": Remove set items failed\n",
                play("cmd " + name + " setitem remove pvp"));
        // Clearing slot 7 makes room, so remove now hands the helmet there and deletes the set.
        play("give " + name + " 7 AIR");
        assertEquals("to " + name + ": Remove set items complete\n", play("cmd " + name + " setitem remove pvp"));
        assertEquals(IRON_HELMET, type(player(name).getInventory().getItem(7)));
        assertTrue(play("cmd " + name + " setitem open pvp").contains("Set not found"));
    }

    @Test
    void tabCompletesSubCommandsThenSetNames() {
        String name = join("cmd NAME setitem create pvp", "cmd NAME setitem create mine");
        // Sub-commands come first, then the player's set names in creation order; create offers
        // none, as it takes a new name.
        assertEquals("completions: [use, save, open, create, remove]\n", play("tab " + name + " setitem"));
        assertEquals("completions: [pvp, mine]\n", play("tab " + name + " setitem use"));
        assertEquals("completions: []\n", play("tab " + name + " setitem create"));
    }

    @Test
    void clicksOnAPageFillTheRightSlots() {
        String name = join("cmd NAME setitem create pvp", "give NAME 9 GOLDEN_SWORD", "give NAME 10 NETHERITE_BOOTS", "give NAME 11 SHIELD", "give NAME 12 IRON_LEGGINGS");
        PlayerInventory inventory = player(name).getInventory();
        // Shift-clicks move the sword to the main hand slot 1 and the boots to the boots slot 5,
        // emptying the source slot.
        play("click " + name + " 9 MOVE_TO_OTHER_INVENTORY SHIFT_LEFT", "click " + name + " 10 MOVE_TO_OTHER_INVENTORY SHIFT_LEFT");
        assertEquals(List.of(HAND, GOLDEN_SWORD, ARMOUR, ARMOUR, ARMOUR, NETHERITE_BOOTS), pieces(page(name)));
        assertNull(inventory.getItem(9));

        // Placing the shield on slot 0 fills the off hand; placing the leggings on the helmet slot
        // 2 still puts them in slot 4.
        play("click " + name + " 11 PICKUP_ALL", "click " + name + " 0 SWAP_WITH_CURSOR");
        play("click " + name + " 12 PICKUP_ALL", "click " + name + " 2 SWAP_WITH_CURSOR");
        assertEquals(List.of(SHIELD, GOLDEN_SWORD, ARMOUR, ARMOUR, IRON_LEGGINGS, NETHERITE_BOOTS), pieces(page(name)), "armour goes to its own slot");
        assertNull(player(name).getItemOnCursor());

        play("click " + name + " 2 PICKUP_ALL");
        assertNull(player(name).getItemOnCursor(), "a placeholder can't be taken");
        play("click " + name + " 5 PICKUP_ALL");
        assertEquals(NETHERITE_BOOTS, type(player(name).getItemOnCursor()));
        assertEquals(ARMOUR, type(page(name).getItem(5)), "the placeholder is back");

        // Take all empties the page into the lowest free slots in page order: off hand, main hand,
        // then leggings.
        play("click " + name + " 6 PICKUP_ALL");
        assertEquals(List.of(HAND, HAND, ARMOUR, ARMOUR, ARMOUR, ARMOUR), pieces(page(name)));
        assertEquals(List.of(SHIELD, GOLDEN_SWORD, IRON_LEGGINGS), List.of(type(inventory.getItem(0)), type(inventory.getItem(1)), type(inventory.getItem(2))));
    }

    @Test
    void pageButtonsWrapAroundAtBothEnds() {
        // The last created set, c, is open; next wraps from c to a, previous from a back to c,
        // then to b.
        String name = join("cmd NAME setitem create a", "cmd NAME setitem create b", "cmd NAME setitem create c");
        play("click " + name + " 8 PICKUP_ALL");
        assertEquals("a" + SUFFIX, player(name).getOpenInventory().getTitle());
        play("click " + name + " 7 PICKUP_ALL");
        assertEquals("c" + SUFFIX, player(name).getOpenInventory().getTitle());
        play("click " + name + " 7 PICKUP_ALL");
        assertEquals("b" + SUFFIX, player(name).getOpenInventory().getTitle());
    }

    @Test
    void quitSavesTheSetsWithoutPlaceholdersAndJoinLoadsThem() throws Exception {
        // The set named v1.2 checks that a name with a dot survives saving and loading.
        String name = join("give NAME 39 IRON_HELMET", "cmd NAME setitem save pvp", "cmd NAME setitem create mine", "cmd NAME setitem create v1.2");
        Path file = Path.of("plugins/Swapper/Data/SetItems/" + player(name).getUniqueId() + ".yml");
        play("quit " + name);
        String saved = Files.readString(file, UTF_8);
        assertTrue(saved.contains("IRON_HELMET"));
        assertFalse(saved.contains("STAINED_GLASS_PANE"));

        // Rejoining rebuilds the placeholders and buttons around the loaded helmet, and all three
        // set names come back.
        play("join " + name, "cmd " + name + " setitem open pvp");
        assertEquals(List.of(HAND, HAND, IRON_HELMET, ARMOUR, ARMOUR, ARMOUR), pieces(page(name)));
        assertEquals(GREEN_STAINED_GLASS_PANE, type(page(name).getItem(8)));
        assertEquals("completions: [pvp, mine, v1.2]\n", play("tab " + name + " setitem open"));
    }

    @Test
    void deathDropsTheSetsOnlyWhenConfigured() {
        String name = join("give NAME 39 IRON_HELMET", "cmd NAME setitem save pvp", "give NAME 0 IRON_SWORD", "cmd NAME setitem save mine");
        // By default death prints nothing, as no set item is dropped.
        assertEquals("", play("die " + name));
        myConfig.i().dropItemsOnDeath = true;
        // With drops on, the items of both sets are dropped at the player's location, pvp's helmet
        // then mine's sword, and the sets are emptied.
        assertEquals("dropped IRON_HELMET at (0.0, 65.0, 0.0)\ndropped IRON_SWORD at (0.0, 65.0, 0.0)\n", play("die " + name));
        play("cmd " + name + " setitem open pvp");
        assertEquals(List.of(HAND, HAND, ARMOUR, ARMOUR, ARMOUR, ARMOUR), pieces(page(name)));
    }
}
