// Stand-in of the Bukkit 1.16.5 API (not the real one): only what the plug-in, bStats and the console call.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
    List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
