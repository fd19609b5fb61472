// Bukkit stand-in (see README.md).
package org.bukkit.scheduler;

public abstract class BukkitRunnable implements Runnable {

	public long wait, period;

	/**
	 * Unlike Bukkit, returns no task and lets a runnable be scheduled twice instead of throwing.
	 */
	public void runTaskTimer(org.bukkit.plugin.java.JavaPlugin plugin, long delay, long period) {
		wait = delay;
		this.period = period;
		org.bukkit.Bukkit.pluginManager.tasks.add(this);
	}
}
