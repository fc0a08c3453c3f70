// Stand-in for the Bukkit API: only what the plug-in calls; see README.
package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent extends PlayerEvent {

	private String format;
	private final Set<Player> recipients;

	public AsyncPlayerChatEvent(Player player, String format, Set<Player> recipients) {
		super(player);
		this.format = format;
		this.recipients = recipients;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		// Stored unchecked; Bukkit tries the format first and throws when it is invalid.
		this.format = format;
	}

	public Set<Player> getRecipients() {
		return recipients;
	}
}
