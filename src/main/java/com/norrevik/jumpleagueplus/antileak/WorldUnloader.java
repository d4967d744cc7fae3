/*
 * Moves players out of a named world, unloads the world, deletes its folder and shuts the server
 * down. Teleports and the unload run as synchronous server tasks, while this background thread
 * only sleeps one second between scheduling them, so their order rests on that delay.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * 
 * Class to unload worlds from bukkit
 *
 */
public class WorldUnloader extends Thread {

	/**
	 * Poll counter and result for the post-unload check; starting from 0, the loop allows at most
	 * 101 polls, 100 ms apart.
	 */
	private int attempts = 0;
	private boolean unloaded = false;

	private String worldName;
	/**
	 * Set by a scheduled task when a player is found in a default world; it then stops the unload.
	 */
	private boolean skipUnload = false;

	/**
	 * Constructor
	 * 
	 * @param name
	 */
	public WorldUnloader(String name) {
		worldName = name;
	}

	/**
	 * Method to run this class as a thread
	 */
	@Override
	public void run() {
		for (final Player player : Bukkit.getOnlinePlayers()) {
			if (player.getWorld().getName().equalsIgnoreCase(worldName)) {
				Bukkit.getScheduler().scheduleSyncDelayedTask(JumpLeaguePlus.plugin, new Runnable() {

					public void run() {
						// Players in a default world are never teleported; the world only marks
						// the unload as skipped. An empty default world leaves this flag false and
						// is still unloaded.
						if (worldName.equalsIgnoreCase("world") || worldName.equalsIgnoreCase("world_nether") || worldName.equalsIgnoreCase("world_the_end")) {
							skipUnload = true;
						} else {
							player.teleport(Bukkit.getWorld("world").getSpawnLocation());
						}
					}

				}, 1);
			}
		}

		try {
			// Waiting for the scheduled teleports before unloading
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		if (!skipUnload) {
			Bukkit.getScheduler().scheduleSyncDelayedTask(JumpLeaguePlus.plugin, new Runnable() {

				public void run() {
					// A false result means the unload was refused, and then nothing is deleted.
					if (Bukkit.getServer().unloadWorld(worldName, true)) {
						// Checking if the world has been already unloaded
						while (attempts <= 100 && !unloaded) {
							attempts++;

							if (Bukkit.getWorld(worldName) != null) {
								try {
									Thread.sleep(100);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								continue;
							}

							unloaded = true;
							break;
						}

						if (unloaded) {
							// Resolved against the working directory from the world name alone.
							File savedWorld = new File(worldName);
							try {
								FileTreeUtils.deleteRecursively(savedWorld);
							} catch (IOException e) {
								e.printStackTrace();
								// A failed delete returns early, so the server keeps running.
								return;
							}

							// Stopping the server
							Bukkit.shutdown();
						}
					}
				}

			});
		}
	}

}
