/*
 * Loads the settings and messages YAML files from the plugin data folder, fills in missing keys
 * from the copies bundled in the jar, and caches the results in settingsList.
 * reloadAllSettingsData is the entry point: it reloads each file, writes it back, then points the
 * plugin's settings and msgConfig fields at the cached copies. I/O failures are printed, not
 * thrown.
 */
package oq.simpletelekinesis.managers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import oq.simpletelekinesis.SimpleTelekinesis;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	
	public SimpleTelekinesis pl;
	public Map<String, FileConfiguration> settingsList = new HashMap<String, FileConfiguration>();
	
	/**
	 * Each name maps to name.yml, both in the data folder and as a bundled resource.
	 */
	final String[] pluginConfigNames = {
			"settings",
			"messages",
	};
	
	public FileManager(SimpleTelekinesis pl) {
		this.pl = pl;
	}
	
	public void saveLocalData(String name) {
		if( !settingsList.containsKey(name) ) {
			Bukkit.getLogger().info("Can't save " + name + " as it does not exist locally!");
			return;
		}
		
		try {
			settingsList.get(name).save(new File(pl.getDataFolder(), name + ".yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public void saveData(String name, FileConfiguration newData) {
		try {
			newData.save(new File(pl.getDataFolder(), name + ".yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * For a name that has not been loaded yet, this logs a message and returns null.
	 */
	public FileConfiguration getLocalData(String name) {
		if( !settingsList.containsKey(name) ) {
			Bukkit.getLogger().info("Can't get " + name + " as it does not exist locally!");
			return null;
		}
		
		return settingsList.get(name);
	}
	
	/**
	 * Reads the file again without caching it, so settingsList and the plugin fields stay
	 * unchanged.
	 */
	public FileConfiguration getConcreteData(String name) {
		return initDataFrom(name);
	}
	
	public FileConfiguration initDataFrom(String name) {
		File dataFile = new File(pl.getDataFolder(), name + ".yml");

		// Without a bundled resource this plain load is returned, and a missing file gives an
		// empty configuration.
		YamlConfiguration configuration = YamlConfiguration.loadConfiguration(dataFile);

		InputStream resource = pl.getResource(name + ".yml");

		if( resource != null ) {
			// The bundled file is copied out only when no file exists yet, so existing user edits
			// are kept.
			if( !dataFile.exists() ) {
				pl.saveResource(name + ".yml", false);
			}

			configuration = YamlConfiguration.loadConfiguration(dataFile);

			Reader defConfigStream = null;

			try {
				defConfigStream = new InputStreamReader(resource, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}

			if( defConfigStream != null ) {
				// Bundled values become defaults, and copyDefaults turns them into real entries,
				// so the next save writes any keys the user's file lacked.
				configuration.setDefaults(YamlConfiguration.loadConfiguration(defConfigStream));
				configuration.options().copyDefaults(true);
			}
		}

		return configuration;
	}
	
	public void reloadAllSettingsData() {
		
		for( String name : pluginConfigNames ) {
			FileConfiguration data = initDataFrom(name);
			settingsList.put(name, data);
			
			// Saving right after loading writes those copied defaults to disk.
			saveLocalData(name);
		}
		
		// This must run after the loop so the plugin fields point to the new objects rather than
		// the previous load.
		updateShortCuts();
	}
	
	private void updateShortCuts() {
		pl.msgConfig = getLocalData("messages");
		pl.settings = getLocalData("settings");
	}
}
