/*
 * Handles a player's quit: sets or suppresses the quit message, drops the player from a running
 * round, ends the round once at most one player is left, and saves the player's stats off the main
 * thread. Round state lives in static fields of GameManager, and timer tasks in GameScheduler,
 * both shared with the rest of the plugin.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;
import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.GameScheduler;
import com.norrevik.jumpleagueplus.utils.PlayerSetup;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

	@EventHandler
	public void on(PlayerQuitEvent e) {
		final Player p = e.getPlayer();
		// Spectators (PlayerSetup.hiddenPlayers) leave without any quit message.
		if (!PlayerSetup.hiddenPlayers.contains(p))
			e.setQuitMessage(Messages.prefix + Messages.leftMessage.replace("%PLAYER%", p.getDisplayName()));
		else
			e.setQuitMessage(null);
		if (GameManager.roundRunning) {
			if (GameManager.players.contains(p)) {
				GameManager.players.remove(p);
				ScoreboardUtils.removeScores(p);
				// With no delay argument the task runs on a later server tick, after this handler
				// returns. It rereads players.size() at that point, so with one player left
				// nothing is broadcast.
				Bukkit.getScheduler().scheduleSyncDelayedTask(JumpLeaguePlus.plugin, new Runnable() {
					
					@Override
					public void run() {
						if (GameManager.players.size() >= 2)
							Bukkit.broadcastMessage(Messages.prefix + Messages.playersRemaining.replace("%PLAYERS%", "" + GameManager.players.size()));
					}
				});
				// At most one player remains at this point, so the loop adds 1 win and
				// 100 points for at most one player. A round that has already ended
				// (GameManager.roundEnded) is not ended again.
				if (GameManager.players.size() <= 1 && !GameManager.roundEnded) {
					// Both timer tasks are cancelled before pickWinner and startEnd, so the
					// mid-game and pre-game timers no longer drive a round that is already
					// decided.
					Bukkit.getScheduler().cancelTask(GameScheduler.midTask);
					Bukkit.getScheduler().cancelTask(GameScheduler.preGameTask);
					for (Player pl : GameManager.players) {
						PlayerStats stats = StatsDatabase.stats.get(pl);
						stats.setWins(stats.getWins() + 1);
						stats.setPoints(stats.getPoints() + 100);
						StatsDatabase.stats.put(pl, stats);
						StatsDatabase.sendRunSummary(pl);
					}
					GameManager.pickWinner();
					GameScheduler.startEnd();	
				}
			}
		}
		// Runs for every quit, whether or not a round is running. It looks up the stats map only
		// when the task runs, after the win and points from the loop above have been stored.
		Bukkit.getScheduler().runTaskAsynchronously(JumpLeaguePlus.plugin, new Runnable() {
			public void run() {
				try {
					StatsDatabase.saveStats(p, StatsDatabase.stats.get(p));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
