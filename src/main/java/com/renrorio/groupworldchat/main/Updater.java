package com.renrorio.groupworldchat.main;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Updater {
	
	private final Main plugin;
	private final int resource;
	
	public Updater(Main plugin, int resource) {
		this.plugin = plugin;
		this.resource = resource;
	}
	
	/**
	 * Asks the update API for the resource's newest version; true when it is not this plugin's
	 * version. The system property updater.url replaces the address before the id. Any failure is
	 * thrown to the caller.
	 */
	public boolean checkForUpdates() throws Exception {
		String url = System.getProperty("updater.url", "https://api.spigotmc.org/legacy/update.php?resource=");
		try(InputStream in = new URL(url + resource).openStream()) {
			String version = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
			// Any difference counts, not only a newer one: answer 0.9 against 1.0 gives true too.
			// Trimming keeps a trailing newline from making equal versions differ.
			return !version.equals(plugin.getDescription().getVersion());
		}
	}

}
