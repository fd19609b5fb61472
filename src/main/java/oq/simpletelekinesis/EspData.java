/*
 * Holds one player's telekinesis target: the living entity, the hold distance that scrolling
 * changes, and half its bounding-box height.
 */
package oq.simpletelekinesis;

import org.bukkit.entity.LivingEntity;

public class EspData {
	
	public final LivingEntity entity;
	public double distance;
	public final double halfHeight;

	public EspData(LivingEntity entity, double distance) {
		this.entity = entity;
		this.distance = distance;
		this.halfHeight = entity.getBoundingBox().getHeight() / 2;
	}
}
