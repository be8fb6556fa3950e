// Stand-in of the Bukkit 1.16.5 API (not the real one): only what the plug-in, bStats and the console call.
// Fired before the player's sneaking state changes, so Player.isSneaking() still gives the old one.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleSneakEvent extends PlayerEvent {
    public PlayerToggleSneakEvent(Player who) {
        super(who);
    }
}
