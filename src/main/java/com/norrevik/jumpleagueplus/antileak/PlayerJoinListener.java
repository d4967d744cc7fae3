/*
 * Sets up a player who joins. It first resets their time, game mode, level, experience, food and
 * health, then branches on GameConfig.ready and GameManager.roundRunning. Before a round, the
 * player gets a join message and is sent to the lobby; during a round, they are prepared and
 * placed at the map's spectator spawn. It finishes by loading the player's stats and recording
 * their UUID and name on an asynchronous task.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;
import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.PlayerSetup;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class PlayerJoinListener implements Listener {
    
	@EventHandler
	public void on(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		
		// These resets run before the branch, so every joiner gets them whatever GameConfig.ready
		// holds.
		player.setPlayerTime(0L, false);
		player.setGameMode(GameMode.SURVIVAL);
		player.setLevel(0);
		player.setExp(0F);
		player.setFoodLevel(20);
		player.setHealth(20D);
		
		if(GameConfig.ready) {
			player.getInventory().setHelmet(null);
	        player.getInventory().setChestplate(null);
	        player.getInventory().setLeggings(null);
	        player.getInventory().setBoots(null);
	        player.getInventory().clear();
			if(!GameManager.roundRunning) {
				// The %PLAYER%, %MAX% and %ONLINE% placeholders are filled with the display name,
				// GameConfig.maxPlayers and the size of Bukkit.getOnlinePlayers(). For example, a
				// max of 12 turns %MAX% into 12.
				event.setJoinMessage(Messages.prefix + Messages.joinMessage.replace("%PLAYER%", player.getDisplayName()).replace("%ONLINE%", "" + Bukkit.getOnlinePlayers().size()).replace("%MAX%", "" + GameConfig.maxPlayers));
				// The teleport happens only when a lobby location is stored; otherwise the player
				// stays where they spawned.
				if(Locations.getLocation("lobby") != null) {
					player.teleport(Locations.getLocation("lobby"));
				}
			} else {
				// A null join message broadcasts nothing, so joining during a running round is
				// silent, unlike the lobby branch.
				event.setJoinMessage(null);
				PlayerSetup.prepare(player);
				player.teleport(Locations.getLocation(GameManager.mapName + ".spec_spawn"));
				player.getInventory().setItem(1, GameConfig.navigatorItem);
			}
			if(GameConfig.lobbyGadgetEnabled) {
				// Slot 8 gets the lobby item only when both the lobby gadget and BungeeCord are
				// enabled.
				if(GameConfig.bungeecordEnabled) {
					player.getInventory().setItem(8, GameConfig.lobbyItem);
				}
			}
			ScoreboardUtils.showSidebar(player);
		} else {
			event.setJoinMessage(Messages.prefix + Messages.joinMessage.replace("%PLAYER%", player.getDisplayName()).replace("%ONLINE%", "" + Bukkit.getOnlinePlayers().size()).replace("%MAX%", "" + GameConfig.maxPlayers));
		}

		// Database calls run asynchronously to keep them off the server thread. On SQLException
		// the trace is only printed, and if StatsDatabase.loadStats throws, neither the put nor the UuidCache
		// call happens.
		Bukkit.getScheduler().runTaskAsynchronously(JumpLeaguePlus.plugin, new Runnable() {
			@Override
			public void run() {
				try {
					StatsDatabase.stats.put(player, StatsDatabase.loadStats(player.getUniqueId().toString()));
					UuidCache.saveEntry(player.getUniqueId().toString(), player.getName());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
}
