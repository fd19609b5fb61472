// Bukkit stand-in (see README.md).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

/**
 * Bukkit's LivingEntity is an interface instead.
 */
public class LivingEntity extends Entity {

	public double eyeHeight;

	public LivingEntity(Location location, double width, double height) {
		super(location, width, height);
		eyeHeight = height * 0.85;
	}

	public Location getEyeLocation() {
		return getLocation().add(new Vector(0, eyeHeight, 0));
	}
}
