// Bukkit stand-in: plugin.yml.
package org.bukkit.plugin;

import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	/**
	 * No checks here, while Bukkit rejects a plugin.yml without name, version or main.
	 */
	private final Map<String, Object> map = new Yaml().load(getClass()
			.getResourceAsStream("/plugin.yml"));

	public String getName() {
		return (String) map.get("name");
	}

	public String getVersion() {
		return map.get("version").toString();
	}

	public String getMain() {
		return (String) map.get("main");
	}

	public Map<?, ?> getCommands() {
		return (Map<?, ?>) map.get("commands");
	}
}
