// Bukkit stand-in (see README.md).
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

	public World world;
	public double x, y, z;
	public float yaw, pitch;

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public Location clone() {
		return new Location(world, x, y, z, yaw, pitch);
	}

	public Location add(Vector v) {
		x += v.x;
		y += v.y;
		z += v.z;
		return this;
	}

	public Location subtract(Location other) {
		if( other.world != world ) {
			throw new IllegalArgumentException("Cannot subtract Locations of differing worlds");
		}
		return add(new Vector(-other.x, -other.y, -other.z));
	}

	public double distance(Location other) {
		return Math.hypot(x - other.x, Math.hypot(y - other.y, z - other.z));
	}

	public Vector toVector() {
		return new Vector(x, y, z);
	}

	// Unit vector of the gaze: yaw 0 looks along +z, pitch 90 straight down.
	public Vector getDirection() {
		double yawRad = Math.toRadians(yaw), pitchRad = Math.toRadians(pitch);
		return new Vector(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
	}

	@Override
	public String toString() {
		// Bukkit's toString also gives world, yaw and pitch; here only x, y and z, to two
		// decimals.
		return String.format("%.2f %.2f %.2f", x, y, z);
	}
}
