/*
 * Formats chat messages from config templates and finds the living entity a player is looking at.
 */
package oq.simpletelekinesis;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.RayTraceResult;

public class Utils {

	SimpleTelekinesis pl;

	public Utils(SimpleTelekinesis pl) {
		this.pl = pl;
	}

	public String format(String message) {
		// A message starting with negateformat skips the messageformat wrapper; the prefix is
		// stripped whatever its length.
		if( message.startsWith(pl.settings.getString("negateformat")) ) {
			message = message.substring(pl.settings.getString("negateformat").length());
		} else {
			message = pl.msgConfig.getString("messageformat").replace("{message}", message);
		}
		// Ampersand colour codes such as &a become section-sign codes after wrapping.
		return ChatColor.translateAlternateColorCodes('&', message);
	}

	public LivingEntity getEntity(Player player) {
		// Traces up to 100 blocks along the look direction and skips the player and any non-living
		// entity. If nothing is hit, the method returns null.
		RayTraceResult result = player.getWorld().rayTraceEntities(player.getEyeLocation(),
				player.getEyeLocation().getDirection(), 100, e -> e instanceof LivingEntity && !e.equals(player));

		if( result == null ) {
			return null;
		}

		return (LivingEntity) result.getHitEntity();
	}
}
