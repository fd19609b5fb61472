// Bukkit stand-in (see README.md).
// It holds the server's part too: its plug-ins, worlds, commands and ticks.
package org.bukkit;

import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.entity.Entity;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Bukkit {

	public static PluginManager pluginManager = new PluginManager();
	public static List<World> worlds = new ArrayList<>();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	/**
	 * Unlike Bukkit, which swaps <command> in the usage for the label and checks the command's
	 * plugin.yml permission, this sends the usage unchanged.
	 */
	public static boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");

		for( JavaPlugin plugin : pluginManager.plugins ) {
			for( Map.Entry<String, Map<String, Object>> command : plugin.commands.entrySet() ) {
				Map<String, Object> info = command.getValue();

				if( command.getKey().equals(words[0]) || ((List<?>) info.get("aliases")).contains(words[0]) ) {
					if( !plugin.onCommand(sender, new Command(command.getKey()), words[0], Arrays.copyOfRange(words, 1, words.length)) ) {
						sender.sendMessage((String) info.get("usage"));
					}
					return true;
				}
			}
		}
		return false;
	}

	public static void tick() {
		for( BukkitRunnable task : pluginManager.tasks ) {
			if( --task.wait <= 0 ) {
				task.wait = Math.max(1, task.period);
				task.run();
			}
		}
		for( World world : worlds ) {
			for( Entity entity : world.entities ) {
				entity.location.add(entity.velocity);
			}
		}
	}
}
