/*
 * Bukkit listener that, for players who have the feature on, moves the best tool into the main
 * hand on a block left click, switches to shears on a right click at an adult unsheared sheep, and
 * equips an elytra and starts gliding when the player sneaks in mid-air. Per-player state lives in
 * two static maps: enabledPlayers, toggled by command or filled on join, and swapBackElytra, which
 * records where a displaced chestplate went so the next grounded move puts it back. Block choices
 * rank items with eval, keeping the held item unless another scores strictly higher.
 */
package com.welravex.auto_tools.Handler;

import com.welravex.Swapper;
import com.welravex.auto_tools.Enum.ToolQuality;
import com.welravex.auto_tools.Enum.ToolType;
import com.welravex.auto_tools.ToolUtil;
import com.welravex.util;

import static com.welravex.template.myConfig.i;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Animals;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class AutoToolManager implements Listener {
	
	/**
	 * Only key presence is read here; the value is the time the feature was enabled. Static but
	 * created in the constructor, so the listener must be constructed before toggleAutoTool or any
	 * handler runs.
	 */
	public static Map<UUID, Long> enabledPlayers;
	
	/**
	 * Player to the inventory slot that now holds the chestplate an automatically equipped elytra
	 * displaced.
	 */
	public static Map <UUID, Integer> swapBackElytra;
	
	public AutoToolManager() {
		enabledPlayers = new HashMap<>();
		swapBackElytra = new HashMap<>();
		Swapper.i.getServer().getPluginManager().registerEvents(this, Swapper.i);
		Swapper.i.getCommand("autotool").setExecutor(new CommandAutoTool());
	}
	
	public static void toggleAutoTool(Player p) {
		UUID playerID = p.getUniqueId();
		// isContains is the state before the toggle, so true means the player is now disabled,
		// which is why the message shows disabled for it.
		boolean isContains = enabledPlayers.containsKey(playerID);
		if(isContains)
			enabledPlayers.remove(playerID);
		else
			enabledPlayers.put(playerID, System.currentTimeMillis());
		
		p.sendMessage(i().lang.automaticToolSelectionIs + " " + (isContains ? i().lang.disabled : i().lang.enabled));
	}
	
	/**
	 * Scores how well an item breaks a block, higher being better. Efficiency level e > 0 adds e*e
	 * + 2 (level 2 adds 6), level 0 adds 1. On a type match the tier multiplier is added, so a
	 * diamond pickaxe with Efficiency 2 on a pickaxe block scores 8 + 6 = 14. A real tool of the
	 * wrong type scores 0.9, below the 1 of an unenchanted non-tool, and a non-tool on a mismatch
	 * scores only the Efficiency part.
	 */
	double eval(ItemStack tool, Block block, boolean dontUseItemWithOneDurability) {
		Material toolMat = (tool == null ? Material.AIR : tool.getType());
		Material blockMat = block.getType();
		
		ToolType toolType = ToolType.of(toolMat);
		ToolQuality toolQuality = ToolQuality.of(toolMat);
		
		// -1 is below every other score, so with the strict comparison in the search the selection
		// never switches to such an item.
		if(dontUseItemWithOneDurability && ToolUtil.getDurabilityLeft(tool) == 1) {
			return -1;
		}
		
		int eff = tool == null ? 0 : tool.getEnchantmentLevel(Enchantment.DIG_SPEED);
		int effSquared = eff * eff + 1;
		if(ToolUtil.getMostAppropriateTool(blockMat) != toolType) {
			if(toolType != ToolType.NONE) {
				return 0.9;
			}else {
				return eff == 0 ? 1 : 1 + effSquared;
			}
		}
		
		return  toolQuality.getMultiplier() + ((eff == 0) ? 1 : 1 + effSquared);
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		Player p = e.getPlayer();
		
		// Runs before the defaultEnabled check, so operators see the update notice even when
		// auto-enable is off.
		if(!Swapper.isLatestVersion && p.isOp()) {
			p.sendMessage("§cSwapper has a new version, update to use the latest features");
			p.sendMessage("§ahttps://www.spigotmc.org/resources/104864/");
		}
			
		if(!i().defaultEnabled) {
			return;
		}
		UUID playerID = p.getUniqueId();
		// Players without the permission get no entry and are told the feature is disabled.
		boolean hasPermission = p.hasPermission("swapper.autotool.use");
		if(hasPermission)
			enabledPlayers.put(playerID, System.currentTimeMillis());
		p.sendMessage(i().lang.automaticToolSelectionIs + " " + (hasPermission ? i().lang.enabled : i().lang.disabled));
	}
	
	/**
	 * Selects the first hotbar slot, 0 to 8, holding the material; returns false and leaves the
	 * selection unchanged when none does.
	 */
	public boolean SwapItemHotBar(PlayerInventory pi, Material materialTool) {
		for(int i = 0; i < 9; i++) {
			ItemStack itemStack = pi.getItem(i);
			if(itemStack == null) continue;
			if(itemStack.getType() == materialTool) {
				pi.setHeldItemSlot(i);
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Scans slots in index order and acts only on the first match: a hotbar match is selected, a
	 * match elsewhere trades places with the item in the held slot, which may be null.
	 */
	public boolean SwapItemInventory(PlayerInventory pi, Material materialTool) {
		for(int i = 0; i < pi.getContents().length; i++) {
			ItemStack switchDown = pi.getItem(i);
			if (switchDown == null) continue;
			if (switchDown.getType() == materialTool) {
				if (i < 9) {
					pi.setHeldItemSlot(i);
				} else {
					int indexHeld = pi.getHeldItemSlot();
					ItemStack switchUp = pi.getItem(indexHeld);
					pi.setItem(indexHeld, switchDown);
					pi.setItem(i, switchUp);
				}
				return true;
			}
		}

		return false;
	}

	@EventHandler
	public void entityInteract(PlayerInteractEntityEvent e) {
		if (!enabledPlayers.containsKey(e.getPlayer().getUniqueId()))
			return;

		Player p = e.getPlayer();
		// With a lead in hand the handler returns at once, so right clicks with it never switch
		// items.
		if (p.getInventory().getItemInMainHand().getType() == Material.LEAD)
			return;
		if (e.getRightClicked() instanceof Animals) {
			Animals animal = (Animals) e.getRightClicked();
			PlayerInventory pi = p.getInventory();

			ItemStack itemInHand = p.getInventory().getItemInMainHand();

			if (animal.getType() == EntityType.SHEEP && animal.isAdult()) {
				Sheep sheep = (Sheep) animal;
				if (sheep.isSheared())
					return;

				// Wheat in hand is kept; any other item leads to a shears search, and the boolean
				// result is ignored, so without shears nothing changes.
				if (itemInHand.getType() != Material.WHEAT) {
					if (i().onlyCheckToolBar)
						SwapItemHotBar(pi, Material.SHEARS);
					else
						SwapItemInventory(pi, Material.SHEARS);
				}
			}
			
			

		}
	}
	
	@EventHandler
	public void onInteractLeftClick(PlayerInteractEvent e) {
		// Only main-hand left clicks on blocks pass; the hand check drops the off-hand copy of the
		// event.
		if(!e.getAction().equals(Action.LEFT_CLICK_BLOCK))
			return;
		if(e.getHand() != EquipmentSlot.HAND) {
			return;
		}
		
		// Unlike the sheep handler, the permission is checked again on every click.
		if(!enabledPlayers.containsKey(e.getPlayer().getUniqueId()) || !e.getPlayer().hasPermission("swapper.autotool.use"))
			return;
		
		PlayerInventory inv = e.getPlayer().getInventory();
		
		Block block = e.getClickedBlock();
		
		if(block == null) return;
		
		int currentIndex = inv.getHeldItemSlot();
		
		
		Swapper.Debug(ToolUtil.getMostAppropriateTool(block.getType()).name());
		
		// The held item's score is the baseline, so a switch needs a strictly higher score, and
		// among equal scores the lowest index wins.
		double maxValue = eval(inv.getItemInMainHand(), block, i().dontUseItemWithOneDurability);
		int maxValueIndex = currentIndex;
		
		// With this option an empty or non-tool main hand means no switch at all.
		if (i().onlySwitchWithToolInHand) {
			ItemStack current = inv.getItemInMainHand();
			if (!ToolType.isTool(current.getType())) {
				return;
			}
		}
		
		if(i().onlyCheckToolBar) {
			for(int index = 0; index < 9; index++) {
				ItemStack next = inv.getItem(index);
				double value = eval(next, block, i().dontUseItemWithOneDurability);
				if(value > maxValue) {
					maxValue = value;
					maxValueIndex = index;
				}
			}
			
			// Hotbar mode only changes the selected slot; no items move.
			if(maxValueIndex != currentIndex)
				inv.setHeldItemSlot(maxValueIndex);
		}else {
			
			// Full mode scans every index below getSize and swaps the winning item into the main
			// hand, so the selected slot index stays the same.
			for(int index = 0; index < inv.getSize(); index++) {
				ItemStack next = inv.getItem(index);
				double value = eval(next, block, i().dontUseItemWithOneDurability);
				if(value > maxValue) {
					maxValue = value;
					maxValueIndex = index;
				}
			}
			
			if(maxValueIndex != currentIndex) {
				ItemStack switchUp = inv.getItemInMainHand();
				ItemStack switchDown = inv.getItem(maxValueIndex);
				inv.setItem(maxValueIndex, switchUp);
				inv.setItemInMainHand(switchDown);
			}
			
		}
	}
	
	@EventHandler
	public void onPlayerMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		// Acts on the first move event that finds the player on the ground after an automatic
		// elytra equip.
		if(p.isOnGround() && swapBackElytra.containsKey(p.getUniqueId())) {
			PlayerInventory pi = p.getInventory();
			int indexChestplate = swapBackElytra.get(p.getUniqueId());
			
			ItemStack itemChesplate = pi.getItem(indexChestplate);
			
			// The swap back only happens if that slot still holds a chest-slot item; the entry is
			// removed either way, so there is one attempt per equip.
			if (itemChesplate != null && itemChesplate.getType().getEquipmentSlot() == EquipmentSlot.CHEST) {
				ItemStack elytra = pi.getChestplate();
				pi.setChestplate(itemChesplate);
				pi.setItem(indexChestplate, elytra);
			}
			
			swapBackElytra.remove(p.getUniqueId());
		}
	}
	
	@EventHandler
	public void onPlayerToggleSneak(PlayerToggleSneakEvent e) {
		Player p = e.getPlayer();
		//only react when the player starts sneaking while in the air
		if(p.isSneaking() || p.isOnGround() || !p.hasPermission("swapper.autotool.elytra")) return;
		
		try {
			// util.getVersion() is joined with no separator before "entity.", so it must supply
			// the package segment with its trailing dot.
			Object craftPlayer = Class.forName("org.bukkit.craftbukkit." + util.getVersion() + "entity.CraftPlayer").cast(p);
			Method getHandleMethod = craftPlayer.getClass().getMethod("getHandle");
			Object entityPlayer = getHandleMethod.invoke(craftPlayer);
			
			
			Method getFlag;
			Method setFlag;
			
			// If these methods are absent, h and b with the same parameter types are tried; a
			// failure there falls to the outer catch.
			try {
				getFlag = entityPlayer.getClass().getMethod("getFlag", int.class);
				setFlag = entityPlayer.getClass().getMethod("setFlag", int.class, boolean.class);
			}catch(Exception ex2) {
				//fall back to the obfuscated method names
				getFlag = entityPlayer.getClass().getMethod("h", int.class);
				setFlag = entityPlayer.getClass().getMethod("b", int.class, boolean.class);
			}
			
			//entity flag 7 is the gliding state
			if((boolean)getFlag.invoke(entityPlayer, 7)) return;
			
			PlayerInventory pi = p.getInventory();
			ItemStack itemInChestplate = pi.getChestplate();
			
			
			// A worn elytra needs no swap and records no swap-back entry, so it stays on after
			// landing.
			boolean elytraEquipped = itemInChestplate != null && itemInChestplate.getType() == Material.ELYTRA;
			//no elytra worn, so look for one in the inventory
			if(!elytraEquipped) {
				for(int i = 0; i < pi.getSize(); i++) {
					ItemStack elytra = p.getInventory().getItem(i);
					if(elytra == null || elytra.getType() != Material.ELYTRA) continue;
					
					pi.setChestplate(elytra);
					// The old chestplate, possibly null, goes to the elytra's slot, and that index
					// is stored for onPlayerMove.
					pi.setItem(i, itemInChestplate);
					
					swapBackElytra.put(p.getUniqueId(), i);
					elytraEquipped = true;
					break;
				}
			}
			
			if(elytraEquipped) {
				setFlag.invoke(entityPlayer, 7, true);
				Swapper.Debug("AutoElytra");
			}
			
		}catch(Exception ex) {
			// Any reflection or inventory failure is printed and swallowed; a swap done before the
			// failure stays, along with its swap-back entry.
			ex.printStackTrace();
		}
	}
	
}
