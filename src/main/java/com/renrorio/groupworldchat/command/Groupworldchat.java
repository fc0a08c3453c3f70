/*
 * Handles the /groupworldchat and /gwc command: no argument or an unknown one prints a three-line
 * help list, reload re-reads the config and language files, and info prints the server version
 * plus plugin name, version, author and website. Console senders skip every permission check,
 * while players need groupworldchat.help for the help list and groupworldchat.admin or operator
 * status for reload and info. Each matched branch ends with return true, so false reaches Bukkit
 * only when the label matches neither name.
 */
package com.renrorio.groupworldchat.command;

import com.renrorio.groupworldchat.main.Api;
import com.renrorio.groupworldchat.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Groupworldchat implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// The label is the alias the sender typed, so any other alias routed to this executor
		// falls through to return false.
		if (label.equalsIgnoreCase("groupworldchat") || label.equalsIgnoreCase("gwc")) {
			if (args.length == 0) {
				if (!(sender instanceof Player)) {
					// Console gets the help text with no permission check; the same three lines
					// are repeated in the player branch and in the unknown-argument branch below.
					sender.sendMessage(Api.color("&b/groupworldchat help &7- &eDisplay help"));
					sender.sendMessage(Api.color("&b/groupworldchat reload &7- &eReload Plugin"));
					sender.sendMessage(Api.color("&b/groupworldchat info &7- &eGet GroupWorldChat info"));
					return true;

				}
				Player player = (Player) sender;
				// Unlike reload and info, the help list tests only groupworldchat.help and has no
				// separate isOp check.
				if (!player.hasPermission("groupworldchat.help")) {
					player.sendMessage(Api.getLang("NoPermission"));
					return true;
				} else {
					sender.sendMessage(Api.color("&b/groupworldchat help &7- &eDisplay help"));
					sender.sendMessage(Api.color("&b/groupworldchat reload &7- &eReload Plugin"));
					sender.sendMessage(Api.color("&b/groupworldchat info &7- &eGet GroupWorldChat info"));
					return true;
				}

			} else if (args.length >= 1) {
				if (args[0].equalsIgnoreCase("reload")) {
					if (!(sender instanceof Player)) {
						// Config is reloaded before the language file, and the confirmation is
						// fetched with getLang only after both reloads.
						Api.file.reloadConfig();
						Api.file.reloadLang();
						sender.sendMessage(Api.getLang("PluginReload"));
						return true;
					}
					Player player = (Player) sender;
					if (player.hasPermission("groupworldchat.admin") || player.isOp()) {
						Api.file.reloadConfig();
						Api.file.reloadLang();
						player.sendMessage(Api.getLang("PluginReload"));
						return true;
					} else {
						player.sendMessage(Api.getLang("NoPermission"));
						return true;

					}
				} else if (args[0].equalsIgnoreCase("info")) {
					if (!(sender instanceof Player)) {
						sender.sendMessage(Api
								.color(Api.Prefix() + "&6Server Version: &a" + Bukkit.getBukkitVersion()));
						sender.sendMessage(Api.color(Api.Prefix() + "&6Plugin Name: &aGroupWorldChat"));
						sender.sendMessage(
								Api.color(Api.Prefix() + "&6Plugin Version: &a" + Main.plugin.getDescription().getVersion()));
						sender.sendMessage(Api.color(Api.Prefix() + "&6Plugin Author: &aSampleDev"));
						sender.sendMessage(Api.color(
								Api.Prefix() + "&6Plugin Website: &ahttps://www.spigotmc.org/resources/groupworldchat.66222/"));
						return true;
					}
					Player player = (Player) sender;
					if (player.hasPermission("groupworldchat.admin") || player.isOp()) {
						sender
								.sendMessage(Api.color(Api.Prefix() + "&6Server Version: &a" + Bukkit.getBukkitVersion()));
						sender.sendMessage(Api.color(Api.Prefix() + "&6Plugin Name: &aGroupWorldChat"));
						sender.sendMessage(
								Api.color(Api.Prefix() + "&6Plugin Version: &a" + Main.plugin.getDescription().getVersion()));
						sender.sendMessage(Api.color(Api.Prefix() + "&6Plugin Author: &aSampleDev"));
						sender.sendMessage(Api.color(
								Api.Prefix() + "&6Plugin Website: &ahttps://www.spigotmc.org/resources/groupworldchat.66222/"));
						return true;
					} else {
						player.sendMessage(Api.getLang("NoPermission"));
						return true;
					}
				} else {
					// Any first argument other than reload or info, including help itself, shows
					// the help list under the same console and permission rules as the no-argument
					// case.
					if (!(sender instanceof Player)) {
						sender.sendMessage(Api.color("&b/groupworldchat help &7- &eDisplay help"));
						sender.sendMessage(Api.color("&b/groupworldchat reload &7- &eReload Plugin"));
						sender.sendMessage(Api.color("&b/groupworldchat info &7- &eGet GroupWorldChat info"));
						return true;
					}
					Player player = (Player) sender;
					if (!player.hasPermission("groupworldchat.help")) {
						player.sendMessage(Api.getLang("NoPermission"));
						return true;
					} else {
						sender.sendMessage(Api.color("&b/groupworldchat help &7- &eDisplay help"));
						sender.sendMessage(Api.color("&b/groupworldchat reload &7- &eReload Plugin"));
						sender.sendMessage(Api.color("&b/groupworldchat info &7- &eGet GroupWorldChat info"));
						return true;
					}
				}
			}
		}
		return false;
	}
}
