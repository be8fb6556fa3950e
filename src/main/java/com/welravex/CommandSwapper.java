/*
 * Lets a player holding the admin permission reload the config and tells them whether it worked;
 * every other case returns false, so the server answers with the command's usage.
 */
package com.welravex;

import com.welravex.template.myConfig;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles "swapper reload", for admins only: the config is read again. Other arguments do nothing.
 */
public class CommandSwapper implements CommandExecutor {
    public static final String cmdReload = "reload";

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("Only player can use that command");
            return false;
        }
        Player p = (Player) sender;
        // Matching ignores case, so "RELOAD" also works; any extra argument fails the length
        // check.
        if (args.length == 1 && args[0].equalsIgnoreCase(cmdReload)) {
            // Without the permission the player gets no message of its own, only the usage reply.
            if (!p.hasPermission("swapper.setitems.admin"))
                return false;
            // LoadConfig runs while the message is built, so the reload finishes before sending;
            // its boolean picks the complete or fail text.
            p.sendMessage(myConfig.i().lang.reloadConfig + " " + (myConfig.i().LoadConfig() ? myConfig.i().lang.complete : myConfig.i().lang.fail));
            return true;
        }
        return false;
    }
}
