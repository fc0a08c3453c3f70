/*
 * On join, assigns the player to a group or per-world channel the same way the world-change
 * listener does, then optionally tells admins about plugin updates. The update check runs only
 * when the UpdateChecker config value is the string true and the player has groupworldchat.admin
 * or operator status.
 */
package com.renrorio.groupworldchat.event;

import com.renrorio.groupworldchat.main.Api;
import com.renrorio.groupworldchat.main.Main;
import com.renrorio.groupworldchat.main.Updater;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoin implements Listener {

	@EventHandler(priority = EventPriority.MONITOR)
	public void onJoin(PlayerJoinEvent e) {
		Api.perworld.remove(e.getPlayer());
		Api.group.remove(e.getPlayer());

		ConfigurationSection section = Api.file.getConfig().getConfigurationSection("Groups");
		for (String key : section.getKeys(false)) {
			if (Api.file.getConfig().getStringList("Groups." + key + ".Worlds").contains(e.getPlayer().getWorld().getName())) {
				Api.group.put(e.getPlayer(), key);
				// Uses break instead of return because the update check below must still run; the
				// containsKey test then decides the per-world fallback.
				break;
			}
		}

		if (!Api.group.containsKey(e.getPlayer())) {
			Api.perworld.put(e.getPlayer(), e.getPlayer().getWorld().getName());
		}

		if (Api.file.getConfig().getString("UpdateChecker").equals("true")) {
			if (e.getPlayer().hasPermission("groupworldchat.admin") || e.getPlayer().isOp()) {

				// The check runs asynchronously 20 ticks after joining, so the Updater lookup
				// stays off the main thread; any exception becomes a plain failure message to the
				// player.
				Main.plugin.getServer().getScheduler().runTaskLaterAsynchronously(Main.plugin, () -> {
					Updater updater = new Updater(Main.plugin, 66222);
					try {
						if (updater.checkForUpdates()) {
							e.getPlayer().sendMessage(Api.PluginPrefix() + Api.color(
									"&aNew updates available. Download at https://www.spigotmc.org/resources/groupworldchat.66222/"));
						}
					} catch (Exception error) {
						e.getPlayer().sendMessage(Api.color("Could not check for update!"));
					}
				}, 20L);

			}
		}
	}
}
