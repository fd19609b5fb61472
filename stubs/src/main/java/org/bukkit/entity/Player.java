// Bukkit stand-in (see README.md).
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;

public class Player extends LivingEntity implements CommandSender {

	public Set<String> permissions = new HashSet<>();
	public List<String> messages = new ArrayList<>();
	public List<String> particles = new ArrayList<>();

	public Player(Location location) {
		super(location, 0.6, 1.8);
		eyeHeight = 1.62;
	}

	/**
	 * No op or plugin.yml defaults as in Bukkit: only listed nodes count.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		messages.add(message);
	}

	public void spawnParticle(Particle particle, Location location, int count) {
		particles.add(particle + " " + location);
	}
}
