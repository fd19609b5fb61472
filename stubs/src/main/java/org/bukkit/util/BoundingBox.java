// Bukkit stand-in (see README.md).
package org.bukkit.util;

/**
 * Unlike Bukkit's, corners are kept as given, not sorted into min and max.
 */
public record BoundingBox(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {

	public double getHeight() {
		return maxY - minY;
	}
}
