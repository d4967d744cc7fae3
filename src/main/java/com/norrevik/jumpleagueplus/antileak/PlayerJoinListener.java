package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;
import com.norrevik.jumpleagueplus.utils.Nashio;
import com.norrevik.jumpleagueplus.utils.Suzu;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Resets each joining player's state, then records the player's data off the main thread.
 */
public class PlayerJoinListener implements Listener {
    
	@EventHandler
	public void on(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		
		// These resets run before the branch, so every joiner gets them whatever Wanijima.Watase
		// holds.
		player.setPlayerTime(0L, false);
		player.setGameMode(GameMode.SURVIVAL);
		player.setLevel(0);
		player.setExp(0F);
		player.setFoodLevel(20);
		player.setHealth(20D);
		
		if(Wanijima.Watase) {
			player.getInventory().setHelmet(null);
	        player.getInventory().setChestplate(null);
	        player.getInventory().setLeggings(null);
	        player.getInventory().setBoots(null);
	        player.getInventory().clear();
			if(!Nashio.Maruyama) {
				event.setJoinMessage(Kioko.Maruyama + Kioko.Toshimichi.replace("%PLAYER%", player.getDisplayName()).replace("%ONLINE%", "" + Bukkit.getOnlinePlayers().size()).replace("%MAX%", "" + Wanijima.Taji));
				// Teleports only when the lobby location resolves; otherwise the player stays at
				// the join location.
				if(Yoshihito.Takayama("lobby") != null) {
					player.teleport(Yoshihito.Takayama("lobby"));
				}
			} else {
				event.setJoinMessage(null);
				Suzu.Takayama(player);
				player.teleport(Yoshihito.Takayama(Nashio.Mokichi + ".spec_spawn"));
				player.getInventory().setItem(1, Wanijima.Suou);
			}
			if(Wanijima.Miyazaki) {
				if(Wanijima.Manaka) {
					player.getInventory().setItem(8, Wanijima.Minako);
				}
			}
			Chikuma.Takayama(player);
		} else {
			event.setJoinMessage(Kioko.Maruyama + Kioko.Toshimichi.replace("%PLAYER%", player.getDisplayName()).replace("%ONLINE%", "" + Bukkit.getOnlinePlayers().size()).replace("%MAX%", "" + Wanijima.Taji));
		}

		// Database calls run asynchronously to keep them off the server thread. On SQLException
		// the trace is only printed, and if Kingo.Takayama throws, neither the put nor the Tatsui
		// call happens.
		Bukkit.getScheduler().runTaskAsynchronously(JumpLeaguePlus.Takayama, new Runnable() {
			@Override
			public void run() {
				try {
					Kingo.Hikozaemon.put(player, Kingo.Takayama(player.getUniqueId().toString()));
					Tatsui.Takayama(player.getUniqueId().toString(), player.getName());
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	
}
