package com.norrevik.jumpleagueplus.antileak;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.GameScheduler;
import com.norrevik.jumpleagueplus.utils.PlayerSetup;

public class MoveListener implements Listener {

	@EventHandler
	public void on(PlayerMoveEvent event) {
		
		Player player = event.getPlayer();
		
		// Spectators (PlayerSetup.hiddenPlayers) skip the height check below.
		if(!PlayerSetup.hiddenPlayers.contains(player)) {
			if(player.getLocation().getY() < 70) {
				// Below y 70, when these flags allow, both score entries are incremented. The
				// player is then teleported to their checkpoint (GameManager.checkpointLocations), or to
				// the saved "spawn" location.
				if(GameManager.roundRunning && (GameScheduler.spawnCountdown == 0) && !GameManager.deathmatchRunning && !GameManager.roundEnded) {
					PlayerStats score = StatsDatabase.stats.get(player);
					score.setJumpFails(score.getJumpFails() + 1);
					StatsDatabase.stats.put(player, score);
					RunStats score2 = StatsDatabase.runs.get(player);
					score2.setFails(score2.getFails() + 1);
					StatsDatabase.runs.put(player, score2);
					if(GameManager.checkpointLocations.containsKey(player))
						player.teleport(GameManager.checkpointLocations.get(player));
					else
						player.teleport(Locations.getLocation("spawn"));
				}
			}
		}
		if(GameManager.frozenPlayers.contains(player)) {
			// Keeps the previous x and z but the new y, yaw and pitch, so horizontal movement is
			// cancelled while jumping, falling and looking still work.
			double x = event.getFrom().getX();
			double z = event.getFrom().getZ();
			event.setTo(new Location(player.getWorld(), x, event.getTo().getY(), z, event.getTo().getYaw(), event.getTo().getPitch()));
		}
		
	}
	
}
