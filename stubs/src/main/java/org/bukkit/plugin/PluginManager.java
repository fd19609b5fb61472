// Bukkit stand-in (see README.md).
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {

	public List<JavaPlugin> plugins = new ArrayList<>();
	public List<Listener> listeners = new ArrayList<>();
	public List<BukkitRunnable> tasks = new ArrayList<>();

	// Creates plugin.yml's main class from a jar or folder; its data folder is named after it.
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();

		plugin.dataFolder = new File(file.getAbsoluteFile().getParentFile(), (String) description.get("name"));
		plugin.commands = (Map) description.get("commands");
		plugins.add(plugin);
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.onEnable();
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Bukkit logs a handler's exception and carries on; here it propagates as
	 * InvocationTargetException and skips the remaining handlers.
	 */
	public void callEvent(Object event) throws ReflectiveOperationException {
		for( Listener listener : listeners ) {
			for( Method method : listener.getClass().getMethods() ) {
				if( method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event) ) {
					method.invoke(listener, event);
				}
			}
		}
	}
}
