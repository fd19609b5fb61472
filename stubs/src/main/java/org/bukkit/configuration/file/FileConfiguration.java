// Bukkit stand-in (see README.md).
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;

// Top-level keys of a YAML file; a key that the file lacks is read from the defaults.
public class FileConfiguration {

	public Map<String, Object> values = new LinkedHashMap<>();
	public FileConfiguration defaults;
	public boolean copyDefaults;

	public Object get(String key) {
		return values.containsKey(key) || defaults == null ? values.get(key) : defaults.get(key);
	}

	public String getString(String key) {
		return Objects.toString(get(key), null);
	}

	public boolean getBoolean(String key) {
		return Boolean.TRUE.equals(get(key));
	}

	public double getDouble(String key) {
		return get(key) instanceof Number number ? number.doubleValue() : 0;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	// Bukkit's options are an object of their own.
	public FileConfiguration options() {
		return this;
	}

	public void copyDefaults(boolean copyDefaults) {
		this.copyDefaults = copyDefaults;
	}

	public void save(File file) throws IOException {
		Map<String, Object> out = new LinkedHashMap<>(copyDefaults ? defaults.values : Map.of());
		out.putAll(values);
		Files.writeString(file.toPath(), new org.yaml.snakeyaml.Yaml().dumpAsMap(out));
	}
}
