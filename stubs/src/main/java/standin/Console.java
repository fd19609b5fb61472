// Stand-in for a Minecraft server's console (see README.md): it loads the plug-in jar named by its
// argument, puts a player in a world at 0 64 0 looking along +z and reads its actions from stdin.
package standin;

import java.io.*;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;

public class Console {

	public static void main(String[] args) throws Exception {
		PluginManager manager = Bukkit.getPluginManager();
		manager.enablePlugin(manager.loadPlugin(new File(args[0])));
		World world = new World();
		Player player = new Player(new Location(world, 0, 64, 0, 0, 0));
		int slot = 0;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

		for( String line; (line = in.readLine()) != null; ) {
			String[] w = line.trim().split(" +");

			try {
				switch( w[0] ) {
					case "spawn" -> new LivingEntity(new Location(world, Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]), 0, 0), 0.6, 1.95);
					case "look" -> {
						player.location.yaw = Float.parseFloat(w[1]);
						player.location.pitch = Float.parseFloat(w[2]);
					}
					case "sneak" -> {
						manager.callEvent(new PlayerToggleSneakEvent(player, true));
						manager.callEvent(new PlayerToggleSneakEvent(player, false));
					}
					case "slot" -> manager.callEvent(new PlayerItemHeldEvent(player, slot, slot = Integer.parseInt(w[1])));
					case "tick" -> {
						for( int i = w.length > 1 ? Integer.parseInt(w[1]) : 1; i > 0; i-- ) {
							// Time advances only here, one tick per call, unlike a running server,
							// which ticks on its own about twenty times a second.
							Bukkit.tick();
						}
						for( Entity entity : world.entities ) {
							System.out.println((entity == player ? "player at " : "entity at ") + entity.location);
						}
					}
					case "perm" -> player.permissions.add(w[1]);
					case "quit" -> player.remove();
					default -> {
						if( !line.startsWith("/") || !Bukkit.dispatchCommand(player, line.substring(1)) ) {
							throw new IllegalArgumentException();
						}
					}
				}
			} catch( IllegalArgumentException | IndexOutOfBoundsException e ) {
				System.out.println("actions: spawn X Y Z, look YAW PITCH, sneak, slot N, tick [N], perm NODE, quit, /COMMAND ARGS");
			}

			player.messages.forEach(message -> System.out.println("sent: " + ChatColor.stripColor(message)));
			player.particles.forEach(particle -> System.out.println("particle: " + particle));
			player.messages.clear();
			player.particles.clear();
		}
	}
}
