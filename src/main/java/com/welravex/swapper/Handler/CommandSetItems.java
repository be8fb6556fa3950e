/*
 * Handles the player-only setitem command and its tab completion. One argument supports only
 * reload, which needs the admin permission and reports whether the config load succeeded. Two
 * arguments take an action and a set name, append the hidden suffix to the name, and hand off to
 * SetItemsManager to create, open, use, save or remove the caller's set. Tab completion offers
 * actions by permission, then the caller's set titles with the suffix cut off, so a suggested name
 * maps back to the stored title.
 */
package com.welravex.swapper.Handler;

import com.welravex.Plugin;
import com.welravex.swapper.DataManager.SetItemsManager;
import com.welravex.swapper.Manager;
import com.welravex.swapper.templates.DataSetItems;
import com.welravex.swapper.templates.SetItems;
import com.welravex.template.myConfig;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class CommandSetItems implements CommandExecutor, TabCompleter {
    /**
     * Matched against args[0] after lowercasing, so these must stay lowercase.
     */
    public static final String cmdBase = "setitem";
    public static final String cmdOpen = "open";
    public static final String cmdCreate = "create";
    public static final String cmdUse = "use";
    public static final String cmdSave = "save";
    public static final String cmdRemove = "remove";
    public static final String cmdReload = "reload";

    /**
     * A false return makes Bukkit send the command's usage message.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only player can use that command");
            return false;
        }
        Player p = (Player) sender;
        // Any count other than 1 or 2, and any one-word call besides reload, ends in false.
        switch (args.length) {
            case 1:
                switch (args[0].toLowerCase()) {
                    case cmdReload:
                        if (!p.hasPermission("swapper.setitems.admin"))
                            return false;
                        // Java evaluates left to right, so the reloadConfig text is read before
                        // LoadConfig runs and the complete or fail text after it.
                        p.sendMessage(myConfig.i().lang.reloadConfig + " " + (myConfig.i().LoadConfig() ? myConfig.i().lang.complete : myConfig.i().lang.fail));
                        return true;
                    default:
                        break;
                }
                break;
            case 2:
                String title = args[1];
                // Every stored title carries this suffix, so a typed name such as pvp becomes pvp
                // plus the suffix before any lookup.
                title = title + Manager.suffixInventorySetItems;
                switch (args[0].toLowerCase()) {
                    case cmdCreate:
                        if (!p.hasPermission("swapper.setitems.player"))
                            return false;
                        // createSetItems may skip adding at the limit, so the set is looked up
                        // again and opened only if present; create on an existing name just opens
                        // that set.
                        DataSetItems dataSetItems = SetItemsManager.createSetItems(p, title);
                        SetItems setItems = dataSetItems.getSetItemsByTitle(title);
                        if (setItems != null) {
                            p.openInventory(setItems.getInventory());
                        }
                        break;
                    case cmdOpen:
                        if (!p.hasPermission("swapper.setitems.player"))
                            return false;
                        // getSetItemsByTitle has already messaged the player on a miss.
                        SetItems setitems = SetItemsManager.getSetItemsByTitle(p, title);
                        if (setitems == null)
                            return false;
                        p.openInventory(setitems.getInventory());
                        break;
                    case cmdUse:
                        if (!p.hasPermission("swapper.setitems.player"))
                            return false;
                        setitems = SetItemsManager.getSetItemsByTitle(p, title);
                        if (setitems == null) {
                            Plugin.Debug("setitems null");
                            return false;
                        }
                        setitems.UseAll(p);
                        break;
                    case cmdSave:
                        if (!p.hasPermission("swapper.setitems.player"))
                            return false;
                        setitems = SetItemsManager.getSetItemsByTitle(p, title);
                        // An unknown name is created first, under the same limit, then saved into;
                        // the auto-create notice is sent whether or not creation succeeded.
                        if (setitems != null) {
                            setitems.SaveAll(p);
                        } else {
                            DataSetItems data = SetItemsManager.createSetItems(p, title);
                            SetItems newSetItems = data.getSetItemsByTitle(title);
                            if (newSetItems != null) {
                                newSetItems.SaveAll(p);
                            }
                            p.sendMessage("Auto create set items");
                        }
                        break;
                    case cmdRemove:
                        if (!p.hasPermission("swapper.setitems.player"))
                            return false;
                        // A player with no loaded data gets no reply here.
                        dataSetItems = SetItemsManager.getDataSetItemsByPlayer(p);
                        if (dataSetItems != null) {
                            p.sendMessage("Remove set items " + (dataSetItems.removeSetItemsByTitle(title) ? myConfig.i().lang.complete : myConfig.i().lang.fail));
                        }
                        break;
                    default:
                        p.sendMessage("Command not handler");
                        break;
                }
                // Two-argument calls that pass the permission check return true, even for an
                // unknown action.
                return true;
        }
        return false;
    }

    /**
     * Returns null rather than an empty list when the player has no data, which lets Bukkit fall
     * back to its default completion.
     */
    public List<String> getSuggestionsSetItemsTitle(Player p) {
        DataSetItems dataSetItems = SetItemsManager.getDataSetItemsByPlayer(p);
        List<String> suggestions = new ArrayList<>();
        if (dataSetItems == null) return null;
        // Titles are suggested without the hidden suffix
        for (SetItems setItems : dataSetItems.getSetItemsList()) {
            // Assumes every title ends with the suffix, as onCommand always appends it.
            suggestions.add(setItems.getTitle().substring(0, setItems.getTitle().length() - Manager.suffixInventorySetItems.length()));
        }
        return suggestions;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command cmd, String lable, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only player can use that command");
            return null;
        }

        Player p = (Player) sender;
        List<String> suggestions = new ArrayList<>();
        // args.length counts the word being typed, so 1 is the action and 2 the set name.
        switch (args.length) {
            case 1:
                if (p.hasPermission("swapper.setitems.player")) {
                    suggestions.add(cmdUse);
                    suggestions.add(cmdSave);
                    suggestions.add(cmdOpen);
                    suggestions.add(cmdCreate);
                    suggestions.add(cmdRemove);
                }

                if (p.hasPermission("swapper.setitems.admin")) {
                    suggestions.add(cmdReload);
                }
                break;
            case 2:
                if (p.hasPermission("swapper.setitems.player")) {
                    // Only actions on an existing set get title suggestions; create and unknown
                    // actions get the empty list.
                    switch (args[0].toLowerCase()) {
                        case cmdOpen:
                            return getSuggestionsSetItemsTitle(p);
                        case cmdUse:
                            return getSuggestionsSetItemsTitle(p);
                        case cmdSave:
                            return getSuggestionsSetItemsTitle(p);
                        case cmdRemove:
                            return getSuggestionsSetItemsTitle(p);
                        default:
                            break;
                    }
                }
                break;
        }
        return suggestions;
    }
}
