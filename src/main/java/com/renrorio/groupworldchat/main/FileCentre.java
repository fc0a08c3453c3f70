/*
 * Keeps config.yml and lang.yml from the plug-in's data folder in one shared instance. setup must
 * run first: it stores the plug-in whose folder both reloads read, writes each missing default
 * file, then loads both. Until then the getters give null.
 */
package com.renrorio.groupworldchat.main;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

public class FileCentre {
	
	
	static FileCentre instance = new FileCentre();
	public static FileCentre getInstance() {
		return instance;
	}
	
	private Main plugin;
	private YamlConfiguration config;
	private YamlConfiguration lang;
	
	/**
	 * Writes the bundled config.yml and lang.yml into the data folder where they are missing,
	 * then loads both.
	 */
	public void setup(Main plugin) {
		this.plugin = plugin;
		for(String name : new String[] {"config.yml", "lang.yml"}) {
			if(!new File(plugin.getDataFolder(), name).exists()) {
				plugin.saveResource(name, false);
			}
		}
		reloadConfig();
		reloadLang();
	}
	public YamlConfiguration getConfig() {
		return config;
	}
	public YamlConfiguration getLang() {
		return lang;
	}
	public void reloadConfig() {
		// A reload swaps in a new object, so results of earlier getConfig calls keep the old
		// values.
		config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "config.yml"));
	}
	public void reloadLang() {
		lang = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "lang.yml"));
	}

}
