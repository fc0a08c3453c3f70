/*
 * Reassigns a player's chat channel on world change: both maps are cleared, then the first Groups
 * entry whose Worlds list holds the new world's name is stored in Api.group, otherwise the world
 * name itself goes into Api.perworld, so the player ends up in one map.
 */
package com.renrorio.groupworldchat.event;

import com.renrorio.groupworldchat.main.Api;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;

public class PlayerChangedWorld implements Listener {

	@EventHandler(priority = EventPriority.MONITOR)
	public void onChangedWorld(PlayerChangedWorldEvent e) {
		Api.perworld.remove(e.getPlayer());
		Api.group.remove(e.getPlayer());
		ConfigurationSection section = Api.file.getConfig().getConfigurationSection("Groups");
		for (String key : section.getKeys(false)) {
			if (Api.file.getConfig().getStringList("Groups." + key + ".Worlds")
					.contains(e.getPlayer().getWorld().getName())) {
				Api.group.put(e.getPlayer(), key);
				// Returning here skips the per-world entry; if two groups list the same world, the
				// earlier key in config order wins.
				return;
			}
		}

		Api.perworld.put(e.getPlayer(), e.getPlayer().getWorld().getName());

	}

}
