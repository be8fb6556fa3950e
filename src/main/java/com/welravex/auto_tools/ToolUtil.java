/*
 * Maps block materials to the tool kind best suited to break them, and reports how much durability
 * an item stack has left. A static initializer fills one immutable name-to-tool map once, when the
 * class loads, from three sources: explicit material constants, bare name strings, and the members
 * of several Bukkit material tags. getMostAppropriateTool looks a material's name up in that map
 * first and, only on a miss, falls back to an ordered series of name-pattern checks.
 * getDurabilityLeft works on its own, reading damage from the item's meta. Both methods are static
 * and share no state beyond the map.
 */
package com.welravex.auto_tools;

import com.google.common.collect.ImmutableMap;
import com.welravex.auto_tools.Enum.ToolType;

import org.bukkit.Material;
import org.bukkit.Tag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Holds only static members; callers use the two lookups without an instance, and the map is ready
 * before either can run.
 */
public class ToolUtil {

    /**
     * Keys are material names rather than Material values, so both the string-only entries and the
     * name() lookup in getMostAppropriateTool work on the same key space. It is assigned exactly
     * once, at the end of the static block, and never changed afterwards.
     */
    private static ImmutableMap<String, ToolType> TOOL_MATERIAL_MAPPING;

    static {
        // Guava's builder keeps insertion order and rejects repeated keys only at build(), so
        // every put below must use a distinct name or class loading fails.
        ImmutableMap.Builder<String, ToolType> builder = ImmutableMap.builder();
        // Hand-listed entries grouped loosely by tool; most map to AXE, PICKAXE or SHOVEL, with
        // leaves to SHEARS and COBWEB and VINE to SWORD. None of these names may also appear in
        // any tag loop further down, since a second put of the same key makes build() throw.
        builder.put(Material.COCOA.name(), ToolType.AXE)
                .put(Material.LECTERN.name(), ToolType.AXE)
                .put(Material.JACK_O_LANTERN.name(), ToolType.AXE)
                .put(Material.PUMPKIN.name(), ToolType.AXE)
                .put(Material.MELON.name(), ToolType.AXE)
                .put(Material.BOOKSHELF.name(), ToolType.AXE)
                .put(Material.CHEST.name(), ToolType.AXE)
                .put(Material.CRAFTING_TABLE.name(), ToolType.AXE)
                .put(Material.DAYLIGHT_DETECTOR.name(), ToolType.AXE)
                .put(Material.ACACIA_FENCE.name(), ToolType.AXE)
                .put(Material.ACACIA_FENCE_GATE.name(), ToolType.AXE)
                .put(Material.BIRCH_FENCE.name(), ToolType.AXE)
                .put(Material.BIRCH_FENCE_GATE.name(), ToolType.AXE)
                .put(Material.DARK_OAK_FENCE.name(), ToolType.AXE)
                .put(Material.DARK_OAK_FENCE_GATE.name(), ToolType.AXE)
                .put(Material.JUNGLE_FENCE.name(), ToolType.AXE)
                .put(Material.JUNGLE_FENCE_GATE.name(), ToolType.AXE)
                .put(Material.OAK_FENCE.name(), ToolType.AXE)
                .put(Material.OAK_FENCE_GATE.name(), ToolType.AXE)
                .put(Material.SPRUCE_FENCE.name(), ToolType.AXE)
                .put(Material.SPRUCE_FENCE_GATE.name(), ToolType.AXE)
                .put(Material.MUSHROOM_STEM.name(), ToolType.AXE)
                .put(Material.BROWN_MUSHROOM_BLOCK.name(), ToolType.AXE)
                .put(Material.RED_MUSHROOM_BLOCK.name(), ToolType.AXE)
                .put(Material.JUKEBOX.name(), ToolType.AXE)
                .put(Material.LADDER.name(), ToolType.AXE)
                .put(Material.NOTE_BLOCK.name(), ToolType.AXE)
                .put(Material.TRAPPED_CHEST.name(), ToolType.AXE)
                .put(Material.ACACIA_BUTTON.name(), ToolType.AXE)
                .put(Material.BIRCH_BUTTON.name(), ToolType.AXE)
                .put(Material.DARK_OAK_BUTTON.name(), ToolType.AXE)
                .put(Material.JUNGLE_BUTTON.name(), ToolType.AXE)
                .put(Material.OAK_BUTTON.name(), ToolType.AXE)
                .put(Material.SPRUCE_BUTTON.name(), ToolType.AXE)
                .put(Material.ACACIA_PRESSURE_PLATE.name(), ToolType.AXE)
                .put(Material.BIRCH_PRESSURE_PLATE.name(), ToolType.AXE)
                .put(Material.DARK_OAK_PRESSURE_PLATE.name(), ToolType.AXE)
                .put(Material.JUNGLE_PRESSURE_PLATE.name(), ToolType.AXE)
                .put(Material.OAK_PRESSURE_PLATE.name(), ToolType.AXE)
                .put(Material.SPRUCE_PRESSURE_PLATE.name(), ToolType.AXE)
                .put(Material.ACACIA_SLAB.name(), ToolType.AXE)
                .put(Material.BIRCH_SLAB.name(), ToolType.AXE)
                .put(Material.SPRUCE_SLAB.name(), ToolType.AXE)
                .put(Material.DARK_OAK_SLAB.name(), ToolType.AXE)
                .put(Material.JUNGLE_SLAB.name(), ToolType.AXE)
                .put(Material.OAK_SLAB.name(), ToolType.AXE)
                .put(Material.ACACIA_STAIRS.name(), ToolType.AXE)
                .put(Material.BIRCH_STAIRS.name(), ToolType.AXE)
                .put(Material.DARK_OAK_STAIRS.name(), ToolType.AXE)
                .put(Material.JUNGLE_STAIRS.name(), ToolType.AXE)
                .put(Material.OAK_STAIRS.name(), ToolType.AXE)
                .put(Material.SPRUCE_STAIRS.name(), ToolType.AXE)
                .put(Material.REDSTONE_BLOCK.name(), ToolType.PICKAXE)
                .put(Material.BREWING_STAND.name(), ToolType.PICKAXE)
                .put(Material.CAULDRON.name(), ToolType.PICKAXE)
                .put(Material.IRON_BARS.name(), ToolType.PICKAXE)
                .put(Material.IRON_DOOR.name(), ToolType.PICKAXE)
                .put(Material.IRON_TRAPDOOR.name(), ToolType.PICKAXE)
                .put(Material.HOPPER.name(), ToolType.PICKAXE)
                .put(Material.HEAVY_WEIGHTED_PRESSURE_PLATE.name(), ToolType.PICKAXE)
                .put(Material.LIGHT_WEIGHTED_PRESSURE_PLATE.name(), ToolType.PICKAXE)
                .put(Material.IRON_BLOCK.name(), ToolType.PICKAXE)
                .put(Material.LAPIS_BLOCK.name(), ToolType.PICKAXE)
                .put(Material.DIAMOND_BLOCK.name(), ToolType.PICKAXE)
                .put(Material.EMERALD_BLOCK.name(), ToolType.PICKAXE)
                .put(Material.GOLD_BLOCK.name(), ToolType.PICKAXE)
                .put(Material.SHULKER_BOX.name(), ToolType.PICKAXE)
                .put(Material.ANDESITE.name(), ToolType.PICKAXE)
                .put(Material.COAL_BLOCK.name(), ToolType.PICKAXE)
                .put(Material.QUARTZ_BLOCK.name(), ToolType.PICKAXE)
                .put(Material.BRICKS.name(), ToolType.PICKAXE)
                .put(Material.COAL_ORE.name(), ToolType.PICKAXE)
                .put(Material.STONE_BRICKS.name(), ToolType.PICKAXE)
                .put(Material.CHISELED_STONE_BRICKS.name(), ToolType.PICKAXE)
                .put(Material.CRACKED_STONE_BRICKS.name(), ToolType.PICKAXE)
                .put(Material.MOSSY_STONE_BRICKS.name(), ToolType.PICKAXE)
                .put(Material.COBBLESTONE.name(), ToolType.PICKAXE)
                .put(Material.BLACK_CONCRETE.name(), ToolType.PICKAXE)
                .put(Material.BLUE_CONCRETE.name(), ToolType.PICKAXE)
                .put(Material.BROWN_CONCRETE.name(), ToolType.PICKAXE)
                .put(Material.CYAN_CONCRETE.name(), ToolType.PICKAXE)
                .put(Material.GRAY_CONCRETE.name(), ToolType.PICKAXE)
                .put(Material.GREEN_CONCRETE.name(), ToolType.PICKAXE)
                .put(Material.LIGHT_BLUE_CONCRETE.name(), ToolType.PICKAXE)
                .put(Material.LIGHT_GRAY_CONCRETE.name(), ToolType.PICKAXE)
                .put(Material.LIME_CONCRETE.name(), ToolType.PICKAXE)
                .put(Material.MAGENTA_CONCRETE.name(), ToolType.PICKAXE)
                .put(Material.ORANGE_CONCRETE.name(), ToolType.PICKAXE)
                .put(Material.PINK_CONCRETE.name(), ToolType.PICKAXE)
                .put(Material.PURPLE_CONCRETE.name(), ToolType.PICKAXE)
                .put(Material.RED_CONCRETE.name(), ToolType.PICKAXE)
                .put(Material.WHITE_CONCRETE.name(), ToolType.PICKAXE)
                .put(Material.YELLOW_CONCRETE.name(), ToolType.PICKAXE)
                .put(Material.DARK_PRISMARINE.name(), ToolType.PICKAXE)
                .put(Material.DARK_PRISMARINE_SLAB.name(), ToolType.PICKAXE)
                .put(Material.DARK_PRISMARINE_STAIRS.name(), ToolType.PICKAXE)
                .put(Material.DIORITE.name(), ToolType.PICKAXE)
                .put(Material.DISPENSER.name(), ToolType.PICKAXE)
                .put(Material.DROPPER.name(), ToolType.PICKAXE)
                .put(Material.ENCHANTING_TABLE.name(), ToolType.PICKAXE)
                .put(Material.COBBLESTONE_SLAB.name(), ToolType.PICKAXE)
                .put(Material.COBBLESTONE_STAIRS.name(), ToolType.PICKAXE)
                .put(Material.STONE_SLAB.name(), ToolType.PICKAXE)
                .put(Material.END_STONE.name(), ToolType.PICKAXE)
                .put(Material.ENDER_CHEST.name(), ToolType.PICKAXE)
                .put(Material.FURNACE.name(), ToolType.PICKAXE)
                .put(Material.GRANITE.name(), ToolType.PICKAXE)
                .put(Material.MOSSY_COBBLESTONE.name(), ToolType.PICKAXE)
                .put(Material.NETHER_BRICK.name(), ToolType.PICKAXE)
                .put(Material.NETHER_BRICK_SLAB.name(), ToolType.PICKAXE)
                .put(Material.NETHER_BRICK_STAIRS.name(), ToolType.PICKAXE)
                .put(Material.NETHERRACK.name(), ToolType.PICKAXE)
                .put(Material.NETHER_QUARTZ_ORE.name(), ToolType.PICKAXE)
                .put(Material.POLISHED_ANDESITE.name(), ToolType.PICKAXE)
                .put(Material.POLISHED_DIORITE.name(), ToolType.PICKAXE)
                .put(Material.POLISHED_GRANITE.name(), ToolType.PICKAXE)
                .put(Material.RED_SANDSTONE.name(), ToolType.PICKAXE)
                .put(Material.RED_SANDSTONE_SLAB.name(), ToolType.PICKAXE)
                .put(Material.RED_SANDSTONE_STAIRS.name(), ToolType.PICKAXE)
                .put(Material.SANDSTONE.name(), ToolType.PICKAXE)
                .put(Material.SANDSTONE_SLAB.name(), ToolType.PICKAXE)
                .put(Material.SANDSTONE_STAIRS.name(), ToolType.PICKAXE)
                .put(Material.CHISELED_RED_SANDSTONE.name(), ToolType.PICKAXE)
                .put(Material.CHISELED_SANDSTONE.name(), ToolType.PICKAXE)
                .put(Material.CUT_RED_SANDSTONE.name(), ToolType.PICKAXE)
                .put(Material.CUT_SANDSTONE.name(), ToolType.PICKAXE)
                .put(Material.SMOOTH_QUARTZ.name(), ToolType.PICKAXE)
                .put(Material.SMOOTH_RED_SANDSTONE.name(), ToolType.PICKAXE)
                .put(Material.SMOOTH_SANDSTONE.name(), ToolType.PICKAXE)
                .put(Material.SMOOTH_STONE.name(), ToolType.PICKAXE)
                .put(Material.SPAWNER.name(), ToolType.PICKAXE)
                .put(Material.STONE.name(), ToolType.PICKAXE)
                .put(Material.BRICK_SLAB.name(), ToolType.PICKAXE)
                .put(Material.STONE_BRICK_SLAB.name(), ToolType.PICKAXE)
                .put(Material.BRICK_STAIRS.name(), ToolType.PICKAXE)
                .put(Material.STONE_BRICK_STAIRS.name(), ToolType.PICKAXE)
                .put(Material.STONE_BUTTON.name(), ToolType.PICKAXE)
                .put(Material.TERRACOTTA.name(), ToolType.PICKAXE)
                .put(Material.STONE_PRESSURE_PLATE.name(), ToolType.PICKAXE)
                .put(Material.IRON_ORE.name(), ToolType.PICKAXE)
                .put(Material.LAPIS_ORE.name(), ToolType.PICKAXE)
                .put(Material.DIAMOND_ORE.name(), ToolType.PICKAXE)
                .put(Material.EMERALD_ORE.name(), ToolType.PICKAXE)
                .put(Material.GOLD_ORE.name(), ToolType.PICKAXE)
                .put(Material.REDSTONE_ORE.name(), ToolType.PICKAXE)
                .put(Material.OBSIDIAN.name(), ToolType.PICKAXE)
                .put(Material.ACACIA_LEAVES.name(), ToolType.SHEARS)
                .put(Material.BIRCH_LEAVES.name(), ToolType.SHEARS)
                .put(Material.DARK_OAK_LEAVES.name(), ToolType.SHEARS)
                .put(Material.JUNGLE_LEAVES.name(), ToolType.SHEARS)
                .put(Material.OAK_LEAVES.name(), ToolType.SHEARS)
                .put(Material.SPRUCE_LEAVES.name(), ToolType.SHEARS)
                .put(Material.COBWEB.name(), ToolType.SWORD)
                .put(Material.CLAY.name(), ToolType.SHOVEL)
                .put(Material.DIRT.name(), ToolType.SHOVEL)
                .put(Material.COARSE_DIRT.name(), ToolType.SHOVEL)
                .put(Material.FARMLAND.name(), ToolType.SHOVEL)
                .put(Material.GRASS_BLOCK.name(), ToolType.SHOVEL)
                .put(Material.GRASS_PATH.name(), ToolType.SHOVEL)
                .put(Material.GRAVEL.name(), ToolType.SHOVEL)
                .put(Material.MYCELIUM.name(), ToolType.SHOVEL)
                .put(Material.PODZOL.name(), ToolType.SHOVEL)
                .put(Material.RED_SAND.name(), ToolType.SHOVEL)
                .put(Material.SAND.name(), ToolType.SHOVEL)
                .put(Material.SOUL_SAND.name(), ToolType.SHOVEL)
                .put(Material.SNOW.name(), ToolType.SHOVEL)
                .put(Material.SNOW_BLOCK.name(), ToolType.SHOVEL)
                .put(Material.VINE.name(), ToolType.SWORD)
                .put(Material.BLACK_CONCRETE_POWDER.name(), ToolType.SHOVEL)
                .put(Material.BLUE_CONCRETE_POWDER.name(), ToolType.SHOVEL)
                .put(Material.BROWN_CONCRETE_POWDER.name(), ToolType.SHOVEL)
                .put(Material.CYAN_CONCRETE_POWDER.name(), ToolType.SHOVEL)
                .put(Material.GRAY_CONCRETE_POWDER.name(), ToolType.SHOVEL)
                .put(Material.GREEN_CONCRETE_POWDER.name(), ToolType.SHOVEL)
                .put(Material.LIGHT_BLUE_CONCRETE_POWDER.name(), ToolType.SHOVEL)
                .put(Material.LIGHT_GRAY_CONCRETE_POWDER.name(), ToolType.SHOVEL)
                .put(Material.LIME_CONCRETE_POWDER.name(), ToolType.SHOVEL)
                .put(Material.MAGENTA_CONCRETE_POWDER.name(), ToolType.SHOVEL)
                .put(Material.ORANGE_CONCRETE_POWDER.name(), ToolType.SHOVEL)
                .put(Material.PINK_CONCRETE_POWDER.name(), ToolType.SHOVEL)
                .put(Material.PURPLE_CONCRETE_POWDER.name(), ToolType.SHOVEL)
                .put(Material.RED_CONCRETE_POWDER.name(), ToolType.SHOVEL)
                .put(Material.WHITE_CONCRETE_POWDER.name(), ToolType.SHOVEL)
                .put(Material.ANCIENT_DEBRIS.name(), ToolType.PICKAXE)
                .put(Material.BASALT.name(), ToolType.PICKAXE)
                .put(Material.BLACKSTONE.name(), ToolType.PICKAXE)
                .put(Material.BLACKSTONE_SLAB.name(), ToolType.PICKAXE)
                .put(Material.BLACKSTONE_STAIRS.name(), ToolType.PICKAXE)
                .put(Material.NETHERITE_BLOCK.name(), ToolType.PICKAXE)
                .put(Material.CHAIN.name(), ToolType.PICKAXE)
                .put(Material.NETHER_BRICK_FENCE.name(), ToolType.PICKAXE)
                .put(Material.RED_NETHER_BRICK_STAIRS.name(), ToolType.PICKAXE)
                .put(Material.RED_NETHER_BRICK_SLAB.name(), ToolType.PICKAXE)
                .put(Material.RED_NETHER_BRICKS.name(), ToolType.PICKAXE)
                .put(Material.NETHER_BRICKS.name(), ToolType.PICKAXE)
                .put(Material.CRYING_OBSIDIAN.name(), ToolType.PICKAXE)
                .put(Material.GILDED_BLACKSTONE.name(), ToolType.PICKAXE)
                .put(Material.LODESTONE.name(), ToolType.PICKAXE)
                .put(Material.QUARTZ_BRICKS.name(), ToolType.PICKAXE)
                .put(Material.RESPAWN_ANCHOR.name(), ToolType.PICKAXE)
                .put(Material.CAMPFIRE.name(), ToolType.AXE)
                .put(Material.SOUL_CAMPFIRE.name(), ToolType.AXE)
                .put(Material.LANTERN.name(), ToolType.PICKAXE)
                .put(Material.SOUL_LANTERN.name(), ToolType.PICKAXE)
                .put(Material.SOUL_SOIL.name(), ToolType.SHOVEL)
                .put(Material.YELLOW_CONCRETE_POWDER.name(), ToolType.SHOVEL);

        // Materials referenced by name since they may not exist in the running server version
        builder.put("DRIPSTONE_BLOCK", ToolType.PICKAXE)
                .put("POINTED_DRIPSTONE", ToolType.PICKAXE)
                .put("LIGHTNING_ROD", ToolType.PICKAXE)
                .put("TUFF", ToolType.PICKAXE)
                .put("MOSS_BLOCK", ToolType.HOE)
                .put("MOSS_CARPET", ToolType.HOE)
                .put("SCULK_SENSOR", ToolType.HOE)
                .put("GLOW_LICHEN", ToolType.SHEARS);

        // Both mangrove root entries go to AXE through the map, so getMostAppropriateTool returns
        // for them before reaching its MANGROVE name check.
        builder.put("MUDDY_MANGROVE_ROOTS", ToolType.AXE).put("MANGROVE_ROOTS", ToolType.AXE);

        // Tag members come from the running server's registry, so the set of names added here
        // follows whatever that server defines. Every log in the tag is mapped to AXE.
        for (Material material : Tag.LOGS.getValues())
            builder.put(material.name(), ToolType.AXE);
        // Every anvil variant in the tag is mapped to PICKAXE.
        for (Material material : Tag.ANVIL.getValues())
            builder.put(material.name(), ToolType.PICKAXE);
        // Every bed in the tag is mapped to AXE.
        for (Material material : Tag.BEDS.getValues())
            builder.put(material.name(), ToolType.AXE);
        // Every beehive-tag block is mapped to AXE.
        for (Material material : Tag.BEEHIVES.getValues())
            builder.put(material.name(), ToolType.AXE);
        // Iron doors are skipped because IRON_DOOR is already listed explicitly as PICKAXE. Adding
        // it again would both give it the wrong tool and repeat a key, which makes build() throw.
        for (Material material : Tag.DOORS.getValues())
            if (!material.toString().contains("IRON"))
                builder.put(material.name(), ToolType.AXE);
        // Same exclusion as for doors: IRON_TRAPDOOR stays with its explicit PICKAXE entry, and
        // only the other trapdoors in the tag become AXE.
        for (Material material : Tag.TRAPDOORS.getValues())
            if (!material.toString().contains("IRON"))
                builder.put(material.name(), ToolType.AXE);
        // Every plank in the tag is mapped to AXE; the _PLANKS suffix check in the lookup only
        // covers names this tag does not contain.
        for (Material material : Tag.PLANKS.getValues())
            builder.put(material.name(), ToolType.AXE);
        // Every rail in the tag is mapped to PICKAXE.
        for (Material material : Tag.RAILS.getValues())
            builder.put(material.name(), ToolType.PICKAXE);
        // Every ice block in the tag is mapped to PICKAXE.
        for (Material material : Tag.ICE.getValues())
            builder.put(material.name(), ToolType.PICKAXE);
        // Every sign in the tag is mapped to AXE.
        for (Material material : Tag.SIGNS.getValues())
            builder.put(material.name(), ToolType.AXE);
        // Every wall in the tag is mapped to PICKAXE; none of the explicit entries above is a
        // wall, so no key repeats.
        for (Material material : Tag.WALLS.getValues())
            builder.put(material.name(), ToolType.PICKAXE);
        // Every wool block in the tag is mapped to SHEARS.
        for (Material material : Tag.WOOL.getValues())
            builder.put(material.name(), ToolType.SHEARS);

        // build() fixes the map's contents; if any key was put twice it throws, and the class then
        // fails to initialize, so both static methods become unusable.
        TOOL_MATERIAL_MAPPING = builder.build();
    }

    /**
     * Returns the tool for a material, or NONE when neither the map nor any name pattern matches.
     * A null material throws a NullPointerException on the first name() call.
     */
    public static ToolType getMostAppropriateTool(Material material) {

        // NONE is used as the "not found" marker, which is safe because no entry in the map has
        // NONE as its value.
        ToolType toolType = TOOL_MATERIAL_MAPPING.getOrDefault(material.name(), ToolType.NONE);

        // A map hit always wins, so the name patterns below only decide for materials with no
        // entry, such as MANGROVE_LEAVES, which has no entry.
        if (toolType != ToolType.NONE) {
            // Returns the mapped tool directly, skipping every pattern check below.
            return toolType;
        }

        // Fall back to matching by name patterns
        if (material.name().endsWith("_LEAVES")) {
            // Checks run top to bottom and the first match returns, so order sets priority.
            // MANGROVE_LEAVES ends with _LEAVES and returns SHEARS here, long before the MANGROVE
            // check could give AXE.
            return ToolType.SHEARS;
        }
        // A suffix of BASALT with no underscore also matches plain BASALT, but that name is
        // already in the map. Any longer name ending in BASALT lands here.
        if (material.name().endsWith("BASALT")) {
            // Basalt-suffixed names that missed the map are broken with a pickaxe.
            return ToolType.PICKAXE;
        }
        // Catches log names that are not in the server's LOGS tag.
        if (material.name().endsWith("_LOG")) {
            // Log-suffixed names that missed the map are broken with an axe.
            return ToolType.AXE;
        }
        // Catches plank names that are not in the PLANKS tag.
        if (material.name().endsWith("_PLANKS")) {
            // Plank-suffixed names that missed the map are broken with an axe.
            return ToolType.AXE;
        }
        // Any name ending in _WOOD falls here, whether or not it is stripped.
        if (material.name().endsWith("_WOOD")) {
            // Wood-suffixed names that missed the map are broken with an axe.
            return ToolType.AXE;
        }
        // Prefix match with the underscore, so a name like MUD_BRICKS hits, while
        // MUDDY_MANGROVE_ROOTS would not (it is resolved by the map anyway).
        if (material.name().startsWith("MUD_")) {
            // Names starting with MUD_ are broken with a pickaxe.
            return ToolType.PICKAXE;
        }
        // No underscore in the prefix, so SCULK_SENSOR would match as well, agreeing with its HOE
        // map entry.
        if (material.name().startsWith("SCULK")) {
            // Names starting with SCULK are broken with a hoe.
            return ToolType.HOE;
        }
        // Substring match, so coloured and glazed terracotta names hit here, while plain
        // TERRACOTTA is already in the map.
        if (material.name().contains("TERRACOTTA")) {
            // Any name containing TERRACOTTA that missed the map is broken with a pickaxe.
            return ToolType.PICKAXE;
        }
        // Any name containing AMETHYST is treated as stone-like and broken with a pickaxe.
        if (material.name().contains("AMETHYST")) {
            // Amethyst names return PICKAXE here, before the COPPER, DEEPSLATE and MANGROVE
            // checks.
            return ToolType.PICKAXE;
        }
        // Substring match, so any name containing COPPER hits, whatever else the name holds.
        if (material.name().contains("COPPER")) {
            // Copper names that missed the map are broken with a pickaxe.
            return ToolType.PICKAXE;
        }
        // Reached only after the earlier patterns failed; for example, a deepslate name ending in
        // _WOOD would already have returned AXE.
        if (material.name().contains("DEEPSLATE")) {
            // Deepslate names that reach this check are broken with a pickaxe.
            return ToolType.PICKAXE;
        }
        // Last pattern and lowest priority: mangrove names ending in _LOG, _PLANKS, _WOOD or
        // _LEAVES were decided earlier, so only the rest reach this check.
        if (material.name().contains("MANGROVE")) {
            // Remaining mangrove names get AXE.
            return ToolType.AXE;
        }
        // At this point toolType still holds NONE from the failed map lookup, so an unmatched
        // material yields NONE.
        return toolType;
    }

    /**
     * Returns the remaining durability, or -1 when it cannot be read, so callers can tell
     * "unknown" apart from a worn-out item at 0.
     */
    public static int getDurabilityLeft(ItemStack item) {
        // A null item, or one without meta, goes straight to -1; the && short-circuits so
        // hasItemMeta is never called on null.
        if (item != null && item.hasItemMeta()) {
            // The meta is read once and reused for both the type check and the damage read.
            final ItemMeta meta = item.getItemMeta();

            // Only Damageable meta carries a damage value; any other meta type also ends in -1.
            if (meta instanceof Damageable) {
                // Remaining durability is the type's maximum minus the accumulated damage, e.g. a
                // maximum of 250 with damage 10 gives 240. No clamping is applied, so the result
                // follows directly from those two values.
                return item.getType().getMaxDurability() - ((Damageable) meta).getDamage();
            }
        }
        // Shared fallback for a null item, missing meta, or meta that is not Damageable.
        return -1;
    }
}
