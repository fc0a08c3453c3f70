// Stand-in for the Bukkit API: only what the plug-in calls; see README.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** An online player; what it receives is printed as [name] text. An op holds every permission. */
public class Player implements CommandSender {

	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private World world;

	public Player(String name, World world, boolean op, Set<String> permissions) {
		this.name = name;
		this.world = world;
		this.op = op;
		this.permissions = permissions;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}

	public World getWorld() {
		return world;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}
}
