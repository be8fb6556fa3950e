/*
 * Drives automatic tool selection through console lines on the shared test server and checks which
 * hotbar slot ends up held or what the armour slots hold. Each test joins a fresh player, fills
 * slots with give lines, then hits a block, right-clicks a sheep or sneaks in the air. Settings a
 * test changes in myConfig last for that test only, and the last test calls ToolUtil directly.
 */
package com.welravex;

import static org.bukkit.Material.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.welravex.auto_tools.Enum.ToolType;
import com.welravex.auto_tools.ToolUtil;
import com.welravex.template.myConfig;

import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

class AutoToolTest extends ServerTest {

    static int held(String name) {
        return player(name).getInventory().getHeldItemSlot();
    }

    @Test
    void autotoolTogglesTheSendersSelection() {
        // Selection is already on at join, so the first toggle reports it disabled; with it off,
        // hitting stone leaves slot 0 held.
        String name = join("give NAME 0 DIRT", "give NAME 5 DIAMOND_PICKAXE");
        assertEquals("to " + name + ": Automatic tool selection is disabled\n", play("cmd " + name + " autotool"));
        play("hit " + name + " STONE");
        assertEquals(0, held(name));
        assertEquals("to " + name + ": Automatic tool selection is enabled\n", play("cmd " + name + " autotool"));
        play("hit " + name + " STONE");
        assertEquals(5, held(name));

        // The console first gets the refusal, then the usage line the server prints because
        // onCommand returned false.
        assertEquals("to CONSOLE: Only player can use that command\nto CONSOLE: /autotool\n", play("console autotool"));
        play("perm " + name + " swapper.autotool.use false");
        assertEquals("to " + name + ": /autotool\n", play("cmd " + name + " autotool"));
    }

    @Test
    void leftClickTakesTheBestToolOfTheHotbar() {
        String name = join("give NAME 0 DIRT", "give NAME 2 WOODEN_PICKAXE", "give NAME 3 DIAMOND_PICKAXE", "give NAME 4 GOLDEN_SHOVEL");
        play("hit " + name + " STONE");
        assertEquals(3, held(name), "diamond is better than wood, a shovel is the wrong tool");
        play("give " + name + " 6 IRON_PICKAXE efficiency=2", "hit " + name + " STONE");
        assertEquals(6, held(name), "iron with Efficiency 2 (6 + 6) beats bare diamond (8 + 1)");
        play("give " + name + " 7 GOLDEN_PICKAXE efficiency=2", "hit " + name + " COBBLESTONE");
        assertEquals(7, held(name), "gold is the fastest tier");
        // A netherite pickaxe has 2031 durability, so damage 2030 leaves one use and 2029 leaves
        // two.
        play("give " + name + " 8 NETHERITE_PICKAXE efficiency=5 damage=2030", "hit " + name + " STONE");
        assertEquals(7, held(name), "a tool with one use left is not taken");
        play("give " + name + " 8 NETHERITE_PICKAXE efficiency=5 damage=2029", "hit " + name + " STONE");
        assertEquals(8, held(name), "two uses left are enough");
        // Holding the wooden pickaxe and hitting grass moves to the golden shovel in slot 4.
        play("hold " + name + " 2", "hit " + name + " GRASS_BLOCK");
        assertEquals(4, held(name));
        // Held slot 3 has a pickaxe, wrong for cobweb, and the hotbar has no sword or shears; dirt
        // in 0 and bread in 1 and 5 tie, and the lowest of them, 0, is expected.
        play("give " + name + " 1 BREAD", "give " + name + " 5 BREAD", "hold " + name + " 3", "hit " + name + " COBWEB");
        assertEquals(0, held(name), "any item but a tool of the wrong type is as good as a bare hand");
    }

    @Test
    void leftClickCanSwapAToolInFromTheWholeInventory() {
        myConfig.i().onlyCheckToolBar = false;
        String name = join("give NAME 0 DIRT", "give NAME 1 WOODEN_AXE", "give NAME 20 DIAMOND_AXE");
        // With onlyCheckToolBar off, the diamond axe from slot 20 is swapped into the held slot 0
        // and the dirt goes to 20, so the held index stays 0.
        play("hit " + name + " OAK_PLANKS");
        PlayerInventory inventory = player(name).getInventory();
        assertEquals(0, held(name));
        assertEquals(DIAMOND_AXE, inventory.getItem(0).getType());
        assertEquals(DIRT, inventory.getItem(20).getType());

        // Bread is now held, so this setting must keep the stone pickaxe in slot 30 from being
        // swapped in.
        myConfig.i().onlySwitchWithToolInHand = true;
        play("give " + name + " 0 BREAD", "give " + name + " 30 STONE_PICKAXE", "hit " + name + " STONE");
        assertEquals(BREAD, inventory.getItem(0).getType(), "without a tool in hand nothing is switched");
    }

    @Test
    void rightClickOnASheepTakesUpTheShears() {
        // Wheat and a lead stay in hand because they have a use on a sheep; an empty hand makes
        // way for the shears in slot 4.
        String name = join("give NAME 0 WHEAT", "give NAME 4 SHEARS", "give NAME 5 LEAD");
        play("sheep " + name);
        assertEquals(0, held(name), "wheat feeds the sheep");
        play("hold " + name + " 5", "sheep " + name);
        assertEquals(5, held(name), "a lead ties the sheep");
        // Slot 1 is empty; a sheared sheep and a baby sheep leave it held, a plain sheep then
        // switches to the shears.
        play("hold " + name + " 1", "sheep " + name + " sheared", "sheep " + name + " baby");
        assertEquals(1, held(name));
        play("sheep " + name);
        assertEquals(4, held(name));
    }

    @Test
    void sneakInTheAirPutsOnAnElytraUntilLanding() {
        String name = join("give NAME 38 IRON_CHESTPLATE", "give NAME 20 ELYTRA", "sneak NAME");
        PlayerInventory inventory = player(name).getInventory();
        assertEquals(IRON_CHESTPLATE, inventory.getChestplate().getType(), "not on the ground");
        // Only in the air do the elytra and the chestplate in slot 38 trade places, with gliding
        // turned on.
        play("fly " + name, "sneak " + name);
        assertEquals(ELYTRA, inventory.getChestplate().getType());
        assertEquals(IRON_CHESTPLATE, inventory.getItem(20).getType());
        assertTrue(player(name).getHandle().getFlag(7), "gliding");
        play("land " + name);
        assertEquals(IRON_CHESTPLATE, inventory.getChestplate().getType());
        assertEquals(ELYTRA, inventory.getItem(20).getType());

        play("perm " + name + " swapper.autotool.elytra false", "fly " + name, "sneak " + name);
        assertEquals(IRON_CHESTPLATE, inventory.getChestplate().getType());
    }

    @Test
    void mostAppropriateToolComesFromTheMapTheTagsOrTheName() {
        // IRON_DOOR and OAK_DOOR are both members of Tag.DOORS yet give different tools, so the
        // tag alone does not decide.
        assertEquals(ToolType.SWORD, ToolUtil.getMostAppropriateTool(COBWEB));
        assertEquals(ToolType.PICKAXE, ToolUtil.getMostAppropriateTool(IRON_DOOR));
        assertEquals(ToolType.AXE, ToolUtil.getMostAppropriateTool(OAK_DOOR));
        assertEquals(ToolType.AXE, ToolUtil.getMostAppropriateTool(CRIMSON_STEM));
        assertEquals(ToolType.SHEARS, ToolUtil.getMostAppropriateTool(RED_WOOL));
        assertEquals(ToolType.PICKAXE, ToolUtil.getMostAppropriateTool(BRICK_WALL));
        // POLISHED_BASALT and WHITE_TERRACOTTA belong to none of the tags in Tag, so their pickaxe
        // comes from elsewhere than the tags.
        assertEquals(ToolType.PICKAXE, ToolUtil.getMostAppropriateTool(POLISHED_BASALT));
        assertEquals(ToolType.PICKAXE, ToolUtil.getMostAppropriateTool(WHITE_TERRACOTTA));
        assertEquals(ToolType.NONE, ToolUtil.getMostAppropriateTool(BREAD));
    }
}
