/*
 * Plugin entry point: on enable it stores itself as the static instance, logs startup lines,
 * registers the five listeners and three command executors, loads the files, assigns each online
 * player a world group, and may schedule an update check.
 */
package com.renrorio.groupworldchat.main;

import com.renrorio.groupworldchat.command.Groupworldchat;
import com.renrorio.groupworldchat.command.globalchat;
import com.renrorio.groupworldchat.command.staffchat;
import com.renrorio.groupworldchat.event.PlayerChangedWorld;
import com.renrorio.groupworldchat.event.PlayerChat;
import com.renrorio.groupworldchat.event.PlayerJoin;
import com.renrorio.groupworldchat.event.PlayerKick;
import com.renrorio.groupworldchat.event.PlayerQuit;
import com.renrorio.groupworldchat.system.DetectWorldGroup;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public static Main plugin;
	
	@Override
	public void onEnable() {
		// Set first so getInstance() returns this plugin to code that runs during and after
		// enabling.
		plugin = this;
		Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + Api.color("&eEnabling"));
		Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + Api.color("&eEnabled"));
		Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + Api.color("&eServer Version: " + Bukkit.getBukkitVersion()));
		Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix() + Api.color("&eMainAuthor: ExampleDev"));
			registerEvents();
			registerCommands();
			
			// Must run before the loop below, because DetectWorldGroup reads the Groups section
			// from the loaded config.
			Api.file.setup(this);
			// Players already online when the plugin enables get no join event, so they are
			// grouped here.
			for(Player all : Bukkit.getOnlinePlayers()) {
				DetectWorldGroup.getInstance().setup(all);
			}
			// The option is compared as text, so only the exact string true turns the check on.
			if(Api.file.getConfig().getString("UpdateChecker").equals("true")) {
				// The check runs off the main thread after a delay of 20 ticks, so startup does
				// not wait on it.
				plugin.getServer().getScheduler().runTaskLaterAsynchronously(plugin, ()
						-> {
						Updater updater = new Updater(plugin, 66222);
						try {
							if(updater.checkForUpdates()) {
								Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix()+"§aNew update available. Download at https://www.spigotmc.org/resources/groupworldchat.66222/");
							}
						} catch (Exception e) {
							// A failed check is only reported and printed; the plugin keeps
							// running.
							Bukkit.getConsoleSender().sendMessage(Api.PluginPrefix()+"§cCould not check for update!");
							e.printStackTrace();
							}
				}, 20);
			}
		
	}
	public static Main getInstance() {
		return plugin;
		
	
	}
	
	
		private void registerEvents() {
			PluginManager pm = getServer().getPluginManager();
			pm.registerEvents(new PlayerJoin(), this);
			pm.registerEvents(new PlayerQuit(), this);
			pm.registerEvents(new PlayerKick(), this);
			pm.registerEvents(new PlayerChangedWorld(), this);
			pm.registerEvents(new PlayerChat(), this);
		}
		private void registerCommands() {
			getCommand("globalchat").setExecutor(new globalchat());
			getCommand("groupworldchat").setExecutor(new Groupworldchat());
			getCommand("staffchat").setExecutor(new staffchat());
		}
		
		
	

}
