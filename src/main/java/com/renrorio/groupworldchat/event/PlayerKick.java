/*
 * Drops a kicked player from Api.group and Api.perworld so the chat listener stops adding them as
 * a recipient of group or world messages.
 */
package com.renrorio.groupworldchat.event;

import com.renrorio.groupworldchat.main.Api;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;

public class PlayerKick implements Listener {

	@EventHandler(priority = EventPriority.MONITOR)
	public void onKick(PlayerKickEvent e) {
		Api.group.remove(e.getPlayer());
		Api.perworld.remove(e.getPlayer());

	}

}
