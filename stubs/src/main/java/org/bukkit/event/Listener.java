// Stand-in for the Bukkit API: only what the plug-in calls; see README.
package org.bukkit.event;

public interface Listener {
}
