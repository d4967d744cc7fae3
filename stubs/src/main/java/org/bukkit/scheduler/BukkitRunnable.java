package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's BukkitRunnable: a Runnable that schedules and cancels itself. */
public abstract class BukkitRunnable implements Runnable {

	private BukkitTask task;

	private BukkitTask set(BukkitTask t) {
		if (task != null)
			throw new IllegalStateException("Already scheduled as " + task.getTaskId());
		return task = t;
	}

	public synchronized BukkitTask runTask(Plugin plugin) { return set(Bukkit.getScheduler().runTask(plugin, this)); }

	public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
		return set(Bukkit.getScheduler().runTaskLater(plugin, this, delay));
	}

	public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		return set(Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period));
	}

	/**
	 * Bukkit also offers delayed and repeating async variants, which this stub lacks.
	 */
	public synchronized BukkitTask runTaskAsynchronously(Plugin plugin) {
		return set(Bukkit.getScheduler().runTaskAsynchronously(plugin, this));
	}

	public synchronized int getTaskId() {
		if (task == null)
			throw new IllegalStateException("Not scheduled yet");
		return task.getTaskId();
	}

	public synchronized void cancel() {
		getTaskId();
		task.cancel();
	}
}
