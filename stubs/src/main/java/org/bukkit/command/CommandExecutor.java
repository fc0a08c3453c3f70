// Stand-in for the Bukkit API: only what the plug-in calls; see README.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
