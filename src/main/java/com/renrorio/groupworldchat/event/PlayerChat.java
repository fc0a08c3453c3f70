/*
 * Scopes each chat message to the sender's channel and fills the {chatgroup} placeholder in the
 * chat format with a colored prefix. Players in Api.global keep the default recipients and get
 * Global.Prefix; everyone else has recipients cleared and rebuilt from Api.group or Api.perworld
 * entries holding the same group key or world name, sender included.
 */
package com.renrorio.groupworldchat.event;

import com.renrorio.groupworldchat.main.Api;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {

	@EventHandler(priority = EventPriority.MONITOR)
	public void onChat(AsyncPlayerChatEvent e) {
		if (Api.global.containsKey(e.getPlayer())) {
			String prefix = Api.file.getConfig().getString("Global.Prefix");
			e.setFormat(e.getFormat().replace("{chatgroup}", Api.color(prefix)));
			return;
		}
		// Clearing first means players missing from both maps never receive grouped or per-world
		// messages.
		e.getRecipients().clear();
		if (Api.group.containsKey(e.getPlayer())) {
			String group = Api.group.get(e.getPlayer());
			// In a group, %worldname% becomes the group key rather than a world: group survival
			// with prefix &a[%worldname%] yields &a[survival] before coloring.
			String prefix = Api.file.getConfig().getString("Groups." + group + ".Prefix").replace("%worldname%", group);
			e.setFormat(e.getFormat().replace("{chatgroup}", Api.color(prefix)));
			for (Player player: Api.group.keySet()) {
				if (group.equals(Api.group.get(player))) {
					e.getRecipients().add(player);
				}
			}
		} else {
			String world = Api.perworld.get(e.getPlayer());
			String prefix = Api.file.getConfig().getString("PerWorld.Prefix").replace("%worldname%", world);
			e.setFormat(e.getFormat().replace("{chatgroup}", Api.color(prefix)));
			for (Player player: Api.perworld.keySet()) {
				if (world.equals(Api.perworld.get(player))) {
					e.getRecipients().add(player);
				}
			}
		}
	}

}
