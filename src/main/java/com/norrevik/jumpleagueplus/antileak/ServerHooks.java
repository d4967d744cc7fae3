package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.PlayerSetup;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * The server-side hooks behind VersionCompability: the spectator setup of an eliminated player,
 * and the server status shown in the server list (MOTD) at each phase start.
 */
public final class ServerHooks {

	/**
	 * The caller respawns the player right after this call, so the setup waits for the next tick:
	 * the player becomes a spectator at the map's spectator spawn, as a player who joins a running
	 * round does.
	 */
	public static void prepareSpectator(Plugin plugin, final Player player) {
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			@Override
			public void run() {
				PlayerSetup.prepare(player);
				player.teleport(Locations.getLocation(GameManager.mapName + ".spec_spawn"));
			}
		});
	}

	/**
	 * The older API has no MOTD setter, so the status is set on the server behind Bukkit: its
	 * "console" field holds it, and its setMotd(String) changes what Bukkit.getMotd() returns.
	 */
	public static void setMotd(String status) throws IllegalAccessException, InvocationTargetException, NoSuchMethodException, NoSuchFieldException {
		Server server = Bukkit.getServer();
		Field consoleField = server.getClass().getDeclaredField("console");
		consoleField.setAccessible(true);
		Object console = consoleField.get(server);
		console.getClass().getMethod("setMotd", String.class).invoke(console, status);
	}

}
