/*
 * Removes a departing player from both channel maps, matching the kick listener, so the chat
 * listener's key loops no longer include them.
 */
package com.renrorio.groupworldchat.event;

import com.renrorio.groupworldchat.main.Api;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {

	@EventHandler(priority = EventPriority.MONITOR)
	public void onQuit(PlayerQuitEvent e) {
		Api.group.remove(e.getPlayer());
		Api.perworld.remove(e.getPlayer());

	}

}
