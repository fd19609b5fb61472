// Bukkit stand-in (see README.md).
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.bukkit.entity.Entity;
import org.bukkit.util.*;

public class World {

	public List<Entity> entities = new ArrayList<>();

	public World() {
		Bukkit.worlds.add(this);
	}

	// Walks the ray in steps of 0.01 block: the first box that it is in is the nearest it enters.
	public RayTraceResult rayTraceEntities(Location start, Vector direction, double maxDistance, Predicate<Entity> filter) {
		Map<Entity, BoundingBox> boxes = new LinkedHashMap<>();

		for( Entity entity : entities ) {
			if( filter.test(entity) ) {
				boxes.put(entity, entity.getBoundingBox());
			}
		}

		for( double t = 0; t <= maxDistance; t += 0.01 ) {
			double x = start.x + direction.x * t, y = start.y + direction.y * t, z = start.z + direction.z * t;

			for( Map.Entry<Entity, BoundingBox> entry : boxes.entrySet() ) {
				BoundingBox box = entry.getValue();

				if( x >= box.minX() && x <= box.maxX() && y >= box.minY() && y <= box.maxY() && z >= box.minZ() && z <= box.maxZ() ) {
					return new RayTraceResult(entry.getKey());
				}
			}
		}
		return null;
	}
}
