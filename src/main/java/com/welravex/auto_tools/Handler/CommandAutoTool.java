/*
 * Lets a player holding swapper.autotool.use flip their automatic tool selection through
 * AutoToolManager.toggleAutoTool. Console senders and players without the permission get false,
 * which the server answers with the command's usage line.
 */
package com.welravex.auto_tools.Handler;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles "autotool": turns the sender's automatic tool selection on or off.
 */
public class CommandAutoTool implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage("Only player can use that command");
			return false;
		}
		Player p = (Player)sender;
		if(!p.hasPermission("swapper.autotool.use"))
			return false;
		AutoToolManager.toggleAutoTool(p);
		return true;
	}
}
