// Bukkit stand-in (see README.md).
package org.bukkit.event.player;

public record PlayerItemHeldEvent(org.bukkit.entity.Player getPlayer, int getPreviousSlot, int getNewSlot) {
}
