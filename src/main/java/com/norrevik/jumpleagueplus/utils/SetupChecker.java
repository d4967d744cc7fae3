/*
 * Checks the configuration a round depends on and reports it to a player. The module minimums of 4
 * easy, 3 normal and 3 hard match those below which GameManager.pickModules returns without
 * drawing, and hasMaps covers the empty list that makes pickMap throw. The location checks walk
 * every configured map and return false at the first missing key. sendReport runs each check and
 * sends one pass or fail line for it, then one for the ready flag.
 */
package com.norrevik.jumpleagueplus.utils;

import com.norrevik.jumpleagueplus.antileak.GameConfig;
import com.norrevik.jumpleagueplus.antileak.Locations;

import org.bukkit.entity.Player;

public class SetupChecker {

	public static boolean hasMaps() {
		if(com.norrevik.jumpleagueplus.antileak.GameConfig.maps.size() == 0) return false;
		return true;
	}
	
	public static boolean hasEasyModules() {
		if(com.norrevik.jumpleagueplus.antileak.GameConfig.easyDifficulty.size() < 4) return false;
		return true;
	}
	
	public static boolean hasNormalModules() {
		if(com.norrevik.jumpleagueplus.antileak.GameConfig.normalDifficulty.size() < 3) return false;
		return true;
	}
	
	public static boolean hasHardModules() {
		if(com.norrevik.jumpleagueplus.antileak.GameConfig.hardDifficulty.size() < 3) return false;
		return true;
	}
	
	/**
	 * With no maps configured the loop is empty and this returns true, as do the other per-map
	 * checks; hasMaps reports that case. The ".mid" key is the one pickWinner measures from.
	 */
	public static boolean hasMiddleLocations() {
		
		for(String s : GameConfig.maps) {
			
			if(!Locations.hasLocation(s + ".mid")) return false;
			
		}
		
		return true;
	}
	
	public static boolean hasSpectatorLocations() {
		
		for(String s : GameConfig.maps) {
			
			if(!Locations.hasLocation(s + ".spec_spawn")) return false;
			
		}
		
		return true;
	}
	
	/**
	 * Each map needs spawn keys numbered 1 through GameConfig.maxPlayers inclusive. The first missing key
	 * is printed to the console, and checking stops there.
	 */
	public static boolean hasSpawns() {
		
		for(String s : GameConfig.maps) {
			
			// With GameConfig.maxPlayers at 20, a map named X needs X.spawn.1 through X.spawn.20;
			// at 0 or below the inner loop checks nothing.
			for(int i = 1; i <= GameConfig.maxPlayers; i++) {
				
				if(!Locations.hasLocation(s + ".spawn." + i)) {
					System.out.println(s + ".spawn." + i);
					return false;
				}
				
			}
			
		}
		
		return true;
	}
	
	public static boolean hasLobby() {
		if(!Locations.hasLocation("lobby")) return false;
		return true;
	}
	
	/**
	 * Each check runs on its own, so one failure does not hide the others. Because hasSpawns
	 * prints the first missing key, a report can also write a line to the console.
	 */
	public static void sendReport(Player p) {
		p.sendMessage("\u00a78\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588");
		
		if(hasMaps()) p.sendMessage("§2✔ §7The map pool has at least one map.");
		else p.sendMessage("§4✘ §7The map pool need's at least one map!");
		
		if(hasEasyModules()) p.sendMessage("§2✔ §7There are at least 4 easy modules.");
		else p.sendMessage("§4✘ §7The easy module-pool need's at least 4 modules!");
		if(hasNormalModules()) p.sendMessage("§2✔ §7There are at least 3 normal modules.");
		else p.sendMessage("§4✘ §7The normal module-pool need's at least 3 modules!");
		if(hasHardModules()) p.sendMessage("§2✔ §7There are at least 3 hard modules.");
		else p.sendMessage("§4✘ §7The hard module-pool need's at least 3 modules!");
		
		if(hasMiddleLocations()) p.sendMessage("§2✔ §7Middle-Locations for all maps had been set");
		else p.sendMessage("§4✘ §7Middle-Locations for some maps are missing");
		if(hasSpectatorLocations()) p.sendMessage("§2✔ §7Spectator-Locations for all maps had been set");
		else p.sendMessage("§4✘ §7Spectator-Locations for some maps are missing");
		if(hasSpawns()) p.sendMessage("§2✔ §7Spawns for all maps had been set");
		else p.sendMessage("§4✘ §7Spawns for some maps are missing");
		if(hasLobby()) p.sendMessage("§2✔ §7Lobby-Location has been set");
		else p.sendMessage("§4✘ §7Lobby-Location is not set");
		
		if(GameConfig.ready) p.sendMessage("§2✔ §7The server is marked as ready");
		else p.sendMessage("§4✘ §7Please mark the server as ready in the config.yml");
		
		p.sendMessage("\u00a78\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588");
	}
	
}
