/*
 * Shows the stats leaderboard on signs and player skulls placed at configured locations. refresh
 * reads the leaderboard from the database off the server thread, resolves each UUID to a username
 * and stores the rank in each entry. It then hands the result to the server thread, which replaces
 * entries and calls updateSigns. updateSigns writes rank, name, kill ratio and wins to sign
 * stats.sign.<rank> and sets the skull at stats.skull.<rank> to that player, skipping ranks that
 * have no saved location.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;

import java.sql.SQLException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.SkullType;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;

@SuppressWarnings("deprecation")
public class StatSigns {
	
	/**
	 * Keyed by username, so if two entries resolve to the same name, only one of them survives.
	 */
	public static HashMap<String, PlayerStats> entries = new HashMap<String, PlayerStats>();
	
	public static void refresh() {
		Bukkit.getScheduler().runTaskAsynchronously(JumpLeaguePlus.plugin, new Runnable() {
			public void run() {
				try {
					HashMap<Integer, PlayerStats> stats = StatsDatabase.getLeaderboard();
					HashMap<String, PlayerStats> names = new HashMap<String, PlayerStats>();
					for(int i : stats.keySet()) {
						PlayerStats stat = stats.get(i);
						// The leaderboard key becomes the entry's position, which updateSigns uses
						// to pick the sign and skull locations.
						stat.setPosition(i);
						String uuid = stat.getUuid();
						String name = UuidCache.getUsername(uuid);
						names.put(name, stat);
					}
					// The map, the signs and the skulls are changed on the server thread only.
					Bukkit.getScheduler().runTask(JumpLeaguePlus.plugin, new Runnable() {
						public void run() {
							entries.clear();
							entries.putAll(names);
							StatSigns.updateSigns();
						}
					});
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public static void updateSigns() {
		for(String name : entries.keySet()) {
			PlayerStats entry = entries.get(name);
			int id = entry.getPosition();
			if(Locations.hasLocation("stats.sign." + id)) {
				Sign sign = (Sign) Locations.getLocation("stats.sign." + id).getBlock().getState();
				sign.setLine(0, "#" + id);
				sign.setLine(1, name);
				// Rounds the ratio to two decimals. For example, 7 over 3 gives round(233.33) =
				// 233, shown as 2.33. With no deaths the ratio is the kills.
				sign.setLine(2, (Math.round(100 * ((double) entry.getKills()) * 1 / Math.max(1, entry.getDeaths()))) / 100D + Messages.leaderKd);
				sign.setLine(3, entry.getWins() + Messages.leaderWins);
				sign.update();
			}
			if(Locations.hasLocation("stats.skull." + id)) {
				Skull skull = (Skull) Locations.getLocation("stats.skull." + id).getBlock().getState();
				skull.setSkullType(SkullType.PLAYER);
				skull.setOwner(name);
				skull.update();
			}
		}
	}
	
}
