// Bukkit stand-in: YAML settings, the bundled config.yml as defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private static final String BUNDLED = new Scanner(
			FileConfiguration.class.getResourceAsStream("/config.yml"), "UTF-8")
			.useDelimiter("\\A").next();
	private final Map<String, Object> defaults = new Yaml().load(BUNDLED);
	private final Map<String, Object> values;
	private final File file;
	private String header = "";

	public FileConfiguration(File file) {
		this.file = file;
		values = new Yaml().load(file.exists() ? io(() -> new String(Files
				.readAllBytes(file.toPath()), "UTF-8")) : "{}");
	}

	private static <T> T io(Callable<T> call) {
		try {
			return call.call();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String getString(String path) {
		for (Object map : new Object[] { values, defaults }) {
			for (String key : path.split("\\."))
				map = map instanceof Map ? ((Map<?, ?>) map).get(key) : null;
			if (map != null)
				return map.toString();
		}
		return null;
	}

	public boolean getBoolean(String path) {
		// Parses the text, so a string "true" also counts, unlike Bukkit, which accepts only a
		// boolean value.
		return Boolean.parseBoolean(getString(path));
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		// Works only for paths with one dot under an existing top-level section, whereas Bukkit
		// creates sections at any depth.
		String[] keys = path.split("\\.", 2);
		((Map<String, Object>) values.get(keys[0])).put(keys[1], value);
	}

	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copy) {
		if (copy)
			defaults.forEach(values::putIfAbsent);
	}

	public void copyHeader(boolean copy) {
		header = copy ? BUNDLED.replaceAll("(?s)\n.*", "\n") : "";
	}

	public void save() {
		write(header + new Yaml().dumpAsMap(values));
	}

	public void saveDefault() {
		if (!file.exists())
			write(BUNDLED);
	}

	private void write(String text) {
		file.getParentFile().mkdirs();
		io(() -> Files.write(file.toPath(), text.getBytes("UTF-8")));
	}
}
