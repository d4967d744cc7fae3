package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's BukkitScheduler. Sync tasks run on the server thread as ticks pass (a
 * delay of 0 or 1 means the next tick); async tasks run on a worker thread. The int methods
 * return the task id, -1 never.
 */
public interface BukkitScheduler {

	int scheduleSyncDelayedTask(Plugin plugin, Runnable task);

	int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

	int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);

	BukkitTask runTask(Plugin plugin, Runnable task);

	BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

	BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period);

	BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task);

	void cancelTask(int taskId);

	void cancelTasks(Plugin plugin);

	/** Whether the task is still waiting to run (again). */
	boolean isQueued(int taskId);
}
