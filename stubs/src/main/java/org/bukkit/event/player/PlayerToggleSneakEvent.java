// Bukkit stand-in (see README.md).
package org.bukkit.event.player;

public record PlayerToggleSneakEvent(org.bukkit.entity.Player getPlayer, boolean isSneaking) {
}
