// Stand-in for Bukkit's PluginDescriptionFile: what a plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream in) {
		yaml = new Yaml().load(in);
	}

	public String getName() {
		return yaml.get("name").toString();
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return yaml.get("main").toString();
	}

	/** Each declared command or permission, with its properties (null where it has none). */
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> get(String section) {
		return (Map<String, Map<String, Object>>) yaml.getOrDefault(section, Map.of());
	}
}
