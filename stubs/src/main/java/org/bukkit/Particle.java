// Bukkit stand-in (see README.md).
package org.bukkit;

public enum Particle {
	CRIT, END_ROD, FLAME, HEART
}
