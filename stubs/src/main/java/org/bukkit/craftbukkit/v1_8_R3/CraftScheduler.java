package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * The server's scheduler. Time moves only when tick(n) is called, so runs are deterministic. Sync
 * tasks run in id order within a tick; async tasks run one after another on a worker thread.
 */
public class CraftScheduler implements BukkitScheduler {

	private final Map<Integer, Task> tasks = new LinkedHashMap<Integer, Task>();
	private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "Scheduler async worker");
		t.setDaemon(true);
		return t;
	});
	private int nextId = 1;
	private long currentTick;
	private int pendingAsync;

	/** A scheduled task. */
	final class Task implements BukkitTask {
		final int id;
		final Plugin owner;
		final Runnable runnable;
		final boolean sync;
		final long period;
		long nextRun;
		volatile boolean cancelled;

		Task(Plugin owner, Runnable runnable, boolean sync, long delay, long period) {
			this.id = nextId++;
			this.owner = owner;
			this.runnable = runnable;
			this.sync = sync;
			this.period = period;
			nextRun = currentTick + Math.max(1, delay);
		}

		public int getTaskId() { return id; }
		public Plugin getOwner() { return owner; }
		public boolean isSync() { return sync; }
		public boolean isCancelled() { return cancelled; }
		public void cancel() { cancelTask(id); }
	}

	private synchronized Task add(Plugin plugin, Runnable r, long delay, long period) {
		if (plugin == null || r == null)
			throw new IllegalArgumentException("Plugin and task cannot be null");
		Task t = new Task(plugin, r, true, delay, period);
		tasks.put(t.id, t);
		return t;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) { return add(plugin, task, 0, -1).id; }
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, -1).id; }
	/**
	 * Here and in runTaskTimer any period below 1, -1 included, becomes a repeat every tick;
	 * CraftBukkit's scheduler turns 0 into 1 but runs a task with period -1 or below only once.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, Math.max(1, period)).id; }
	public BukkitTask runTask(Plugin plugin, Runnable task) { return add(plugin, task, 0, -1); }
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) { return add(plugin, task, delay, -1); }
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) { return add(plugin, task, delay, Math.max(1, period)); }

	/**
	 * Unlike CraftBukkit, the task is not put in the task map and the plugin is not checked for
	 * null, so isQueued gives false for it and cancel or cancelTask does not stop it before it
	 * runs.
	 */
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		final Task t;
		synchronized (this) {
			t = new Task(plugin, task, false, 0, -1);
			pendingAsync++;
		}
		worker.execute(() -> {
			try {
				if (!t.cancelled)
					task.run();
			} catch (Throwable e) {
				report(t, e);
			} finally {
				synchronized (CraftScheduler.this) {
					pendingAsync--;
					CraftScheduler.this.notifyAll();
				}
			}
		});
		return t;
	}

	public synchronized void cancelTask(int taskId) {
		Task t = tasks.remove(taskId);
		if (t != null)
			t.cancelled = true;
	}

	public synchronized void cancelTasks(Plugin plugin) {
		for (Iterator<Task> it = tasks.values().iterator(); it.hasNext();) {
			Task t = it.next();
			if (t.owner == plugin) {
				t.cancelled = true;
				it.remove();
			}
		}
	}

	public synchronized boolean isQueued(int taskId) { return tasks.containsKey(taskId); }
	public synchronized long getCurrentTick() { return currentTick; }

	/** Advances one tick and runs the sync tasks due in it. */
	void tick() {
		List<Task> due = new ArrayList<Task>();
		synchronized (this) {
			currentTick++;
			for (Task t : tasks.values())
				if (t.nextRun <= currentTick)
					due.add(t);
		}
		for (Task t : due) {
			synchronized (this) {
				if (t.cancelled)
					continue;
				if (t.period > 0)
					t.nextRun += t.period;
				else
					tasks.remove(t.id);
			}
			try {
				t.runnable.run();
			} catch (Throwable e) {
				report(t, e);
			}
		}
	}

	private static void report(Task t, Throwable e) {
		System.out.println("[server] Task #" + t.id + " for " + t.owner.getName() + " generated an exception");
		e.printStackTrace(System.out);
	}

	/** Waits until every queued async task has finished (including ones they queue). */
	public synchronized void awaitAsync() {
		try {
			while (pendingAsync > 0)
				wait();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	void shutdown() { worker.shutdown(); }
}
