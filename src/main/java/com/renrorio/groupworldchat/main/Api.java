/*
 * Shared static helpers and state for the plugin: text with '&' color codes becomes chat colors,
 * language messages are built behind the configured prefix, and three concurrent maps keyed by
 * player hold per-player chat state that other code reads and writes.
 */
package com.renrorio.groupworldchat.main;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

public class Api {
	
	
		public static String color(final String msg) {
			return ChatColor.translateAlternateColorCodes('&', msg);
		}
		
		public static String PluginPrefix() {
			return color("&a[&bGroupWorldChat&a] ");
		}
		
		public static String Prefix() {
			return color(file.getLang().getString("Prefix"));
		}
		public static String getLang(String key) {
			// Reads the entry under Messages.<key> and colors the joined text, so codes in both
			// prefix and message are translated.
			return color(Prefix()+file.getLang().getString("Messages."+key));
		}
		
		public static FileCentre file = FileCentre.getInstance();
		public static ConcurrentHashMap<Player, Boolean> global = new ConcurrentHashMap<>();
		public static ConcurrentHashMap<Player, String> group = new ConcurrentHashMap<>();
		public static ConcurrentHashMap<Player, String> perworld = new ConcurrentHashMap<>();
		
		
	
}
