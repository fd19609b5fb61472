// Bukkit stand-in (see README.md).
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.util.*;

public class Entity {

	public Location location;
	public Vector velocity = new Vector(0, 0, 0);
	public double width, height;

	public Entity(Location location, double width, double height) {
		this.location = location;
		this.width = width;
		this.height = height;
		location.world.entities.add(this);
	}

	public World getWorld() {
		return location.world;
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean isValid() {
		return location.world.entities.contains(this);
	}

	public void remove() {
		location.world.entities.remove(this);
	}

	/**
	 * Bukkit.tick adds this velocity whole each tick; a real server also applies gravity and drag.
	 */
	public void setVelocity(Vector velocity) {
		this.velocity = velocity;
	}

	public BoundingBox getBoundingBox() {
		return new BoundingBox(location.x - width / 2, location.y, location.z - width / 2, location.x + width / 2, location.y + height, location.z + width / 2);
	}
}
