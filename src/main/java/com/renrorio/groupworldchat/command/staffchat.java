package com.renrorio.groupworldchat.command;

import com.renrorio.groupworldchat.main.Api;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Sends a message to staff only: online players with groupworldchat.staffchat or operator status,
 * and the console.
 */
public class staffchat implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Only the staffchat label is handled; anything else returns false.
		if (label.equalsIgnoreCase("staffchat")) {
			// The console may always send; players need groupworldchat.staffchat or operator status.
			if (sender instanceof Player && !((Player) sender).hasPermission("groupworldchat.staffchat")
					&& !((Player) sender).isOp()) {
				sender.sendMessage(Api.getLang("NoPermission"));
				// Returning true after the refusal keeps Bukkit from also showing the command's
				// usage, which it does on false.
				return true;
			}
			if (args.length == 0) {
				sender.sendMessage(Api.color("&b/staffchat <message> &7- &eSend a message to staff"));
				return true;
			}
			// Arguments are rejoined with single spaces; e.g. args [hello, there] give %message% =
			// hello there.
			String message = Api.getLang("StaffChat").replace("%player%", sender.getName())
					.replace("%message%", String.join(" ", args));
			for (Player player : Bukkit.getOnlinePlayers()) {
				if (player.hasPermission("groupworldchat.staffchat") || player.isOp()) {
					player.sendMessage(message);
				}
			}
			// The console is not among the online players, so it gets its copy separately after
			// the loop.
			Bukkit.getConsoleSender().sendMessage(message);
			return true;
		}
		return false;
	}

}
