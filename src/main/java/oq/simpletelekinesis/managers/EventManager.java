/*
 * Starts and adjusts telekinesis from player input. Pressing sneak toggles holding the entity in
 * view, and scrolling the hotbar while holding changes the hold distance.
 */
package oq.simpletelekinesis.managers;

import oq.simpletelekinesis.EspData;
import oq.simpletelekinesis.SimpleTelekinesis;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerToggleSneakEvent;

public class EventManager implements Listener {

	SimpleTelekinesis pl;

	public EventManager(SimpleTelekinesis pl) {
		this.pl = pl;
	}

	@EventHandler
	public void playerSneakEvent(PlayerToggleSneakEvent e) {
		Player player = e.getPlayer();

		// Only pressing sneak counts; releasing it does nothing.
		if( !e.isSneaking() ) {
			return;
		}

		if( pl.settings.getBoolean("usepermission") ) {
			if( !player.hasPermission("telekinesis.use") ) {
				return;
			}
		}

		if( !pl.espers.containsKey(player) ) {
			LivingEntity target = pl.utils.getEntity(player);

			if( target != null ) {

				// The starting distance is measured eye to eye, so the entity stays roughly where
				// it was when grabbed.
				pl.espers.put(player, new EspData(target, target.getEyeLocation().distance(player.getEyeLocation())));

			}
		} else {
			pl.espers.remove(player);
		}
	}

	@EventHandler
	public void playerItemHeldEvent(PlayerItemHeldEvent e) {
		Player player = e.getPlayer();

		if( !pl.espers.containsKey(player) ) {
			return;
		}

		int newSlot = e.getNewSlot();
		int lastSlot = e.getPreviousSlot();

		int finalDisplacement = Integer.MAX_VALUE;

		// Shortest scroll distance, taking wrap-around of the 9-slot hotbar into account
		for( int i = -1; i <= 1; i++ ) {
			// For example, moving from slot 8 to slot 0 gives the candidates -17, -8 and 1, so
			// finalDisplacement becomes 1.
			int displacement = ( newSlot + 9 * i ) - lastSlot;

			if( Math.abs(finalDisplacement) > Math.abs(displacement) ) {
				finalDisplacement = displacement;
			}
		}

		// A jump of four slots, the largest possible shortest distance on nine slots, leaves the
		// distance unchanged.
		if( Math.abs(finalDisplacement) == 4 ) {
			return;
		}

		EspData data = pl.espers.get(player);

		final double multiplier = pl.settings.getDouble("multiplier");

		if( finalDisplacement > 0 ) {
			data.distance += finalDisplacement * multiplier;
		} else {
			// Pulling in stops at 1 block. With multiplier 0.5, one slot back from 1.2 gives 1,
			// not 0.7.
			data.distance = Math.max(1, data.distance + finalDisplacement * multiplier);
		}
	}
}
