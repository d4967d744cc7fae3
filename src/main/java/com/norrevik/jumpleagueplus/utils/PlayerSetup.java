/*
 * Puts a player into lobby mode. It hides them from everyone online at that moment, records them
 * in hiddenPlayers and turns on flight. On the next server tick it clears their inventory and
 * hands out the navigator and, if enabled, the lobby item.
 */
package com.norrevik.jumpleagueplus.utils;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PlayerSetup {
	
	public static List<Player> hiddenPlayers = new ArrayList<>();
	
	public static void prepare(final Player player) {
		for(Player p : Bukkit.getOnlinePlayers()) {
			p.hidePlayer(player);
		}
		hiddenPlayers.add(player);
		
		Bukkit.getScheduler().scheduleSyncDelayedTask(JumpLeaguePlus.plugin, new Runnable() {
			@Override
			public void run() {
				player.getInventory().clear();
				player.getInventory().setItem(0, com.norrevik.jumpleagueplus.antileak.GameConfig.navigatorItem);
				if(com.norrevik.jumpleagueplus.antileak.GameConfig.lobbyGadgetEnabled) {
					player.getInventory().setItem(8, com.norrevik.jumpleagueplus.antileak.GameConfig.lobbyItem);
				}
			}
		});
		player.setAllowFlight(true);
		player.setFlying(true);
	}
	
}
