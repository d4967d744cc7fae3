package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.utils.GameManager;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

/**
 * Sends a player who dies in the deathmatch and still has lives back into the arena. Eliminated
 * players are no longer in GameManager.players; VersionCompability.prepareSpectator makes them spectators.
 */
public class RespawnListener implements Listener {

	@EventHandler
	public void on(PlayerRespawnEvent event) {
		Player player = event.getPlayer();
		if(GameManager.deathmatchRunning && GameManager.players.contains(player)) {
			// Spawn keys run from 1 in the order of GameManager.players, the numbering GameScheduler
			// used at the start of the deathmatch. An unknown key leaves the default respawn location.
			Location spawn = Locations.getLocation(GameManager.mapName + ".spawn." + (GameManager.players.indexOf(player) + 1));
			if(spawn != null) {
				event.setRespawnLocation(spawn);
			}
		}
	}

}
