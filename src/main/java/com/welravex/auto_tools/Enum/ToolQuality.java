/*
 * Maps the wooden, stone, iron, golden, diamond and netherite axe, pickaxe, shovel and hoe to a
 * quality tier whose multiplier feeds tool scoring, and every other material, swords included,
 * falls to NONE. The table is built once in the static block and read only through of.
 */
package com.welravex.auto_tools.Enum;

import com.google.common.collect.ImmutableMap;

import org.bukkit.Material;

public enum ToolQuality {
	NETHERITE(9),
	DIAMOND(8),
	IRON(6),
	GOLD(12),
	STONE(4),
	WOOD(2),
	NONE(1);
	
	/**
	 * Added to the base score in AutoToolManager.eval when the tool type suits the block; for
	 * example GOLD gives 12 + 1 = 13 for an unenchanted golden tool.
	 */
	private final int multiplier;
	
	private static final ImmutableMap<Material, ToolQuality> QUALITY_MATERIALS;
	
	static{
		ImmutableMap.Builder<Material, ToolQuality> builder = ImmutableMap.builder();
		builder.put(Material.NETHERITE_AXE, NETHERITE)
		.put(Material.NETHERITE_PICKAXE, NETHERITE)
		.put(Material.NETHERITE_SHOVEL, NETHERITE)
		.put(Material.NETHERITE_HOE, NETHERITE)
		.put(Material.DIAMOND_AXE, DIAMOND)
		.put(Material.DIAMOND_PICKAXE, DIAMOND)
		.put(Material.DIAMOND_SHOVEL, DIAMOND)
		.put(Material.DIAMOND_HOE, DIAMOND)
		.put(Material.IRON_AXE, IRON)
		.put(Material.IRON_PICKAXE, IRON)
		.put(Material.IRON_SHOVEL, IRON)
		.put(Material.IRON_HOE, IRON)
		.put(Material.GOLDEN_AXE, GOLD)
		.put(Material.GOLDEN_PICKAXE, GOLD)
		.put(Material.GOLDEN_SHOVEL, GOLD)
		.put(Material.GOLDEN_HOE, GOLD)
		.put(Material.STONE_AXE, STONE)
		.put(Material.STONE_PICKAXE, STONE)
		.put(Material.STONE_SHOVEL, STONE)
		.put(Material.STONE_HOE, STONE)
		.put(Material.WOODEN_AXE, WOOD)
		.put(Material.WOODEN_PICKAXE, WOOD)
		.put(Material.WOODEN_SHOVEL, WOOD)
		.put(Material.WOODEN_HOE, WOOD);
		
		QUALITY_MATERIALS = builder.build();
	}
	
	ToolQuality(int multiplier){
		this.multiplier = multiplier;
	}
	
	public int getMultiplier() {
		return multiplier;
	}
	
	/**
	 * Unlisted materials such as swords or shears yield NONE, whose multiplier is 1, instead of
	 * null.
	 */
	public static ToolQuality of(Material material) {
		return QUALITY_MATERIALS.getOrDefault(material, NONE);
	}
}
