package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's BukkitTask: a scheduled task. */
public interface BukkitTask {

	int getTaskId();

	Plugin getOwner();

	boolean isSync();

	boolean isCancelled();

	void cancel();
}
