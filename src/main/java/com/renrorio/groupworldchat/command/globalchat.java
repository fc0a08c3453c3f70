/*
 * Toggles global chat for the sender of /globalchat or /global: a player with
 * groupworldchat.globalchat or operator status is added to or removed from Api.global, and the
 * matching enable or disable message is sent. Console gets the in-game-only message instead.
 */
package com.renrorio.groupworldchat.command;

import com.renrorio.groupworldchat.main.Api;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class globalchat implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if (label.equalsIgnoreCase("globalchat") || label.equalsIgnoreCase("global")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage(Api.getLang("InGamePlayerOnly"));
				return true;
			}
			Player player = (Player) sender;
			if (!player.hasPermission("groupworldchat.globalchat") && !player.isOp()) {
				player.sendMessage(Api.getLang("NoPermission"));
				return true;
			} else {
				// Only the presence of a key marks global mode; the chat listener checks
				// containsKey alone, so the stored true value carries no meaning.
				if (Api.global.containsKey(player)) {
					player.sendMessage(Api.getLang("GlobalChatDisable"));
					Api.global.remove(player);
					return true;
				} else {
					player.sendMessage(Api.getLang("GlobalChatEnable"));
					Api.global.put(player, true);
					return true;
				}
			}

		}
		return false;
	}

}
