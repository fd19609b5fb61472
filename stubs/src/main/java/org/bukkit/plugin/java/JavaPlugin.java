// Bukkit stand-in (see README.md).
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.*;

public class JavaPlugin {

	public File dataFolder;
	public Map<String, Map<String, Object>> commands;

	public File getDataFolder() {
		return dataFolder;
	}

	public InputStream getResource(String name) {
		return getClass().getClassLoader().getResourceAsStream(name);
	}

	public void saveResource(String name, boolean replace) {
		File out = new File(dataFolder, name);

		// Bukkit logs a warning when it skips an existing file; this stub returns silently.
		if( out.exists() && !replace ) {
			return;
		}
		dataFolder.mkdirs();

		try {
			Files.copy(getResource(name), out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		} catch( IOException e ) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
