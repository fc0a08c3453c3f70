// Stand-in for the Bukkit API: only what the plug-in calls; see README.
package org.bukkit.event;

/** Handlers are called in this order. */
public enum EventPriority {
	NORMAL, MONITOR
}
