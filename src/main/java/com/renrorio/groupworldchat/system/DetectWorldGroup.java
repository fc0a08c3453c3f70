/*
 * Assigns a player to the first configured group whose world list contains the player's current
 * world name, or stores that world name in the per-world map when no group lists it.
 */
package com.renrorio.groupworldchat.system;

import com.renrorio.groupworldchat.main.Api;

import org.bukkit.entity.Player;

public class DetectWorldGroup {
	
	
	static DetectWorldGroup instance = new DetectWorldGroup();
	public static DetectWorldGroup getInstance() {
		return instance;
	}
	public void setup(Player player) {
		

		// Cleared first so a player moving out of a grouped world keeps no stale group.
		Api.group.remove(player);
		for(String key : Api.file.getConfig().getConfigurationSection("Groups").getKeys(false)) {
			if(Api.file.getConfig().getStringList("Groups."+key+".Worlds").contains(player.getWorld().getName())) {
				// the first group listing the player's world wins
				Api.group.put(player, key);
				return;
			}
		}
		Api.perworld.put(player, player.getWorld().getName());
	
	}

}
