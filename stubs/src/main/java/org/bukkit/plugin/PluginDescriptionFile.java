// Stand-in for the Bukkit API: only what the plug-in calls; see README.
package org.bukkit.plugin;

import java.io.InputStream;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

/** A plug-in's plugin.yml. */
public class PluginDescriptionFile extends ConfigurationSection {

	public PluginDescriptionFile(InputStream stream) {
		super(new Yaml().load(stream));
	}

	public String getVersion() {
		return getString("version");
	}
}
