// Bukkit stand-in (see README.md).
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

public class YamlConfiguration extends FileConfiguration {

	public static YamlConfiguration loadConfiguration(File file) {
		try {
			return loadConfiguration(Files.newBufferedReader(file.toPath()));
		} catch( IOException e ) {
			// Bukkit logs read errors other than a missing file; this stub swallows them all.
			return new YamlConfiguration();
		}
	}

	// Like Bukkit's, it closes the reader.
	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration configuration = new YamlConfiguration();

		try( reader ) {
			Map<String, Object> values = new org.yaml.snakeyaml.Yaml().load(reader);
			configuration.values.putAll(values == null ? Map.of() : values);
		} catch( IOException e ) {
		}
		return configuration;
	}
}
