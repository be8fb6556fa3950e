// Stand-in of the Bukkit 1.16.5 API (not the real one): only what the plug-in, bStats and the console call.
// Each tag holds the members it has in 1.16.5 that the stand-in's Material knows.
package org.bukkit;

import java.util.EnumSet;
import java.util.Set;

import static org.bukkit.Material.*;

public interface Tag<T> {
    Tag<Material> LOGS = of(OAK_LOG, SPRUCE_LOG, BIRCH_LOG, OAK_WOOD, STRIPPED_OAK_LOG, CRIMSON_STEM);
    Tag<Material> ANVIL = of(Material.ANVIL, CHIPPED_ANVIL, DAMAGED_ANVIL);
    Tag<Material> BEDS = of(WHITE_BED, RED_BED);
    Tag<Material> BEEHIVES = of(BEE_NEST, BEEHIVE);
    Tag<Material> DOORS = of(OAK_DOOR, SPRUCE_DOOR, IRON_DOOR);
    Tag<Material> TRAPDOORS = of(OAK_TRAPDOOR, IRON_TRAPDOOR);
    Tag<Material> PLANKS = of(OAK_PLANKS, SPRUCE_PLANKS, CRIMSON_PLANKS);
    Tag<Material> RAILS = of(RAIL, POWERED_RAIL);
    Tag<Material> ICE = of(Material.ICE, PACKED_ICE);
    Tag<Material> SIGNS = of(OAK_SIGN, OAK_WALL_SIGN);
    Tag<Material> WALLS = of(COBBLESTONE_WALL, BRICK_WALL);
    Tag<Material> WOOL = of(WHITE_WOOL, RED_WOOL);

    Set<T> getValues();

    private static Tag<Material> of(Material first, Material... rest) {
        Set<Material> values = EnumSet.of(first, rest);
        return () -> values;
    }
}
