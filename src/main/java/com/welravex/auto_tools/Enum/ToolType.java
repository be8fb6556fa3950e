/*
 * Classifies item materials into tool kinds: axes, hoes, shovels, pickaxes and swords of each
 * listed tier, plus shears, with any other material reported as NONE; PVP is never produced by
 * this table. The map is filled once in the static block, isTool tests membership and of returns
 * the kind.
 */
package com.welravex.auto_tools.Enum;

import com.google.common.collect.ImmutableMap;

import org.bukkit.Material;

public enum ToolType {
	SHOVEL,
	AXE,
	PICKAXE,
	SWORD,
	SHEARS,
	PVP,
	HOE,
	NONE;
	
	private static ImmutableMap<Material, ToolType> TOOL_MATERIALS;
	
	static {
		ImmutableMap.Builder<Material, ToolType> builder = ImmutableMap.builder();
		builder.put(Material.DIAMOND_AXE, AXE).put(Material.IRON_AXE, AXE).put(Material.GOLDEN_AXE, AXE).put(Material.STONE_AXE, AXE).put(Material.WOODEN_AXE, AXE)
				.put(Material.DIAMOND_HOE, HOE).put(Material.GOLDEN_HOE, HOE).put(Material.IRON_HOE, HOE).put(Material.WOODEN_HOE, HOE).put(Material.STONE_HOE, HOE).put(Material.NETHERITE_HOE, HOE)
				.put(Material.DIAMOND_SHOVEL, SHOVEL).put(Material.IRON_SHOVEL, SHOVEL).put(Material.GOLDEN_SHOVEL, SHOVEL).put(Material.STONE_SHOVEL, SHOVEL).put(Material.WOODEN_SHOVEL, SHOVEL)
				.put(Material.DIAMOND_PICKAXE, PICKAXE).put(Material.IRON_PICKAXE, PICKAXE).put(Material.GOLDEN_PICKAXE, PICKAXE).put(Material.STONE_PICKAXE, PICKAXE).put(Material.WOODEN_PICKAXE, PICKAXE)
				.put(Material.DIAMOND_SWORD, SWORD).put(Material.IRON_SWORD, SWORD).put(Material.GOLDEN_SWORD, SWORD).put(Material.STONE_SWORD, SWORD).put(Material.WOODEN_SWORD, SWORD)
				.put(Material.SHEARS, SHEARS).put(Material.NETHERITE_PICKAXE, PICKAXE).put(Material.NETHERITE_AXE, AXE).put(Material.NETHERITE_SHOVEL, SHOVEL).put(Material.NETHERITE_SWORD, SWORD);
		TOOL_MATERIALS = builder.build();
	}
	
	/**
	 * True exactly for the mapped materials, so it agrees with of(material) != NONE.
	 */
	public static boolean isTool(Material material) {
		return TOOL_MATERIALS.keySet().contains(material);
	}
	
	/**
	 * AutoToolManager.eval compares this against the block's most appropriate type to decide
	 * whether the tier bonus applies.
	 */
	public static ToolType of(Material material) {
		return TOOL_MATERIALS.getOrDefault(material, ToolType.NONE);
	}
}
