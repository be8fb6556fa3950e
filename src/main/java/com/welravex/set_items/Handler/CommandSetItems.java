/*
 * Handles the setitem player command and its tab completion. Every action takes exactly two
 * arguments, an action and a title. The typed title gets the hidden inventory suffix appended
 * before any lookup, matching how titles are stored, and completion strips that suffix off again.
 * Each action is gated by the same permission and goes through SetItemsManager for lookup,
 * creation and removal.
 */
package com.welravex.set_items.Handler;

import com.welravex.Swapper;
import com.welravex.set_items.DataManager.SetItemsManager;
import com.welravex.set_items.Manager;
import com.welravex.set_items.templates.DataSetItems;
import com.welravex.set_items.templates.SetItems;
import com.welravex.template.myConfig;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CommandSetItems implements CommandExecutor, TabCompleter {

	public static final String cmdBase = "setitem";
	public static final String cmdOpen = "open";
	public static final String cmdCreate = "create";
	public static final String cmdUse = "use";
	public static final String cmdSave = "save";
	public static final String cmdRemove = "remove";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage("Only player can use that command");
			return false;
		}
		Player p = (Player)sender;
		// Any argument count other than two returns false, which makes Bukkit show the command's
		// usage text.
		switch(args.length) {
		case 2:
			String title = args[1];
			// Example: typing "pvp" looks up "pvp" plus the suffix, the same key the stored file
			// restores.
			title = title + Manager.suffixInventorySetItems;
			switch(args[0].toLowerCase()) {
			case cmdCreate:
				if(p.hasPermission("swapper.setitems.player"))
				{
					// Never null here, because createSetItems either finds the record or builds
					// one.
					DataSetItems dataSetItems = SetItemsManager.createSetItems(p, title);

					// Null when the set limit blocked the new title, so nothing opens.
					SetItems setItems = dataSetItems.getSetItemsByTitle(title);
					if(setItems != null)
						p.openInventory(setItems.getInventory());
				} else
					return false;
				break;
			case cmdOpen:
				if(p.hasPermission("swapper.setitems.player"))
				{
					SetItems setitems = SetItemsManager.getSetItemsByTitle(p, title);
					if(setitems == null)
						return false;
					p.openInventory(setitems.getInventory());
				} else
					return false;
				break;
			case cmdSave:
				if(p.hasPermission("swapper.setitems.player"))
				{
					// A missing title or record has already sent a not-found message before the
					// set is auto-created below.
					SetItems setitems = SetItemsManager.getSetItemsByTitle(p, title);
					if(setitems != null) {
						setitems.SaveAll(p);
					} else {
						DataSetItems dataSetItems = SetItemsManager.createSetItems(p, title);
						SetItems newSetItems = dataSetItems.getSetItemsByTitle(title);
						if(newSetItems != null) {
							newSetItems.SaveAll(p);
						} 
						p.sendMessage("Auto create set items");
					}
				} else
					return false;
				break;
			case cmdUse:
				if(p.hasPermission("swapper.setitems.player"))
				{
					SetItems setitems = SetItemsManager.getSetItemsByTitle(p, title);
					if(setitems == null){
						Swapper.Debug("setitems null");
						return false;
					}
					setitems.UseAll(p);
				} else
					return false;
				break;
			case cmdRemove:
				if(p.hasPermission("swapper.setitems.player"))
				{
					DataSetItems dataSetItems = SetItemsManager.getDataSetItemsByPlayer(p);
					if(dataSetItems != null) {
						// Without a record nothing is sent; otherwise the reply reflects the
						// boolean from removeSetItemsByTitle.
						p.sendMessage("Remove set items " + (dataSetItems.removeSetItemsByTitle(title) == true ? myConfig.i().lang.complete : myConfig.i().lang.fail ));
					}
				}
				break;
			default:
				p.sendMessage("Command not handler");
			}
			// Any two-argument call returns true, unknown actions included, so the usage text is
			// not shown.
			return true;

		}
		return false;
	}
	/**
	 * Returns null when the player has no record, which Bukkit treats as a request for its default
	 * completion of online player names.
	 */
	public List<String> getSuggestionsSetItemsTitle(Player p)
	{
		DataSetItems dataSetItems = SetItemsManager.getDataSetItemsByPlayer(p);
		List<String> suggestions = new ArrayList<String>();
		if(dataSetItems == null)
			return null;
		for(SetItems setItems : dataSetItems.getSetItemsList())
		{
			// Cuts the suffix length off the end, so a set stored as "pvp" plus the suffix
			// suggests "pvp"; every title is assumed to end with that suffix.
			suggestions.add(setItems.getTitle().substring(0,setItems.getTitle().length() - Manager.suffixInventorySetItems.length()));
		}
		return suggestions;
	}
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String lable, String[] args)
 {
		if(!(sender instanceof Player)) {
			sender.sendMessage("Only player can use that command");
			return null;
		}
		Player p = (Player)sender;
		List<String> suggestions = new ArrayList<String>();
		// Only the first and second argument get suggestions, and other lengths return an empty
		// list. create is absent from the inner switch, so it also gets an empty list.
		switch(args.length) {
		case 1 :
			if(p.hasPermission("swapper.setitems.player"))
			{
				suggestions.add(cmdUse);
				suggestions.add(cmdSave);
				suggestions.add(cmdOpen);
				suggestions.add(cmdCreate);
				suggestions.add(cmdRemove);
			}
			break;

		case 2:
			if(p.hasPermission("swapper.setitems.player"))
			{
				switch(args[0].toLowerCase()) {
				case cmdSave:
					suggestions = getSuggestionsSetItemsTitle(p);
					break;
				case cmdUse:
					suggestions = getSuggestionsSetItemsTitle(p);
					break;
				case cmdOpen:
					suggestions = getSuggestionsSetItemsTitle(p);
					break;
				case cmdRemove:
					suggestions = getSuggestionsSetItemsTitle(p);
					break;
				default:
				}
			}
			break;
		}
		return suggestions;
	}

}
