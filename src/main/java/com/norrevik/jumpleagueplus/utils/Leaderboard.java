/*
 * Builds scoreboard lines that rank GameManager.players by remaining lives or by progress along
 * the Z axis. Both builders group names in a map keyed by score and sort the scores from highest
 * to lowest. Within each score they sort names alphabetically, then join score and name with "#"
 * for a format method to split apart again.
 */
package com.norrevik.jumpleagueplus.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;

import com.norrevik.jumpleagueplus.antileak.Messages;
import com.norrevik.jumpleagueplus.antileak.GameConfig;

public class Leaderboard {
	
	public static List<String> liveLines() {
		
		HashMap<Integer, ArrayList<String>> entries = new HashMap<Integer, ArrayList<String>>();
		
		for(Player p : GameManager.players) {
			// Every player in GameManager.players needs an entry in GameManager.lives, because
			// unboxing a missing value throws.
			int score = GameManager.lives.get(p);
			ArrayList<String> current = entries.get(score);
			if(current == null) {
				current = new ArrayList<String>();
			}
			current.add(p.getName());
			// The put is needed for a newly created list, which is not in the map until it is
			// stored.
			entries.put(score, current);
		}
		
		List<Integer> keyList = Leaderboard.toList(entries.keySet());
		// Highest score first, so 3 lives comes before 1.
		Collections.sort(keyList, Collections.reverseOrder());
		
		ArrayList<String> lines = new ArrayList<String>();
		
		for(int live : keyList) {
			ArrayList<String> names = entries.get(live);
			Collections.sort(names);
			for(String name : names) {
				lines.add(formatLive(live + "#" + name));
			}
		}
		
		return lines;
	}
	
	/**
	 * Strings over 16 characters keep their first 13 and gain "..", so a 20-character name becomes
	 * 15 characters.
	 */
	public static String truncate(String string) {
		if(string.length() > 16) {
			return string.substring(0, 13) + "..";
		}
		return string;
	}
	
	public static List<String> distanceLines() {
		
		HashMap<Integer, ArrayList<String>> entries = new HashMap<Integer, ArrayList<String>>();
		
		for(Player p : GameManager.players) {
			int blockZ = distanceBucket(p);
			
			ArrayList<String> current = entries.get(blockZ);
			if(current == null) {
				current = new ArrayList<String>();
			}
			current.add(p.getName());
			entries.put(blockZ, current);
		}
		
		List<Integer> keyList = Leaderboard.toList(entries.keySet());
		Collections.sort(keyList, Collections.reverseOrder());
		
		ArrayList<String> lines = new ArrayList<String>();
		
		for(int blockBucket : keyList) {
			ArrayList<String> names = entries.get(blockBucket);
			Collections.sort(names);
			for(String name : names) {
				lines.add(formatDistance(blockBucket + "#" + name));
			}
		}
		
		return lines;
	}
	
	/**
	 * Expects "score#name". The new scoreboard fills the message placeholders; otherwise "Steve"
	 * with 3 lives becomes "Steve.3".
	 */
	public static String formatLive(String input) {
		String[] split = input.split("#");
		if(GameConfig.useNewScoreboard) {
			return Messages.scoreboardLives.replace("%live%", split[0]).replace("%player%", split[1]);
		} else {
			return split[1] + "." + split[0];
		}
	}
	
	public static String formatDistance(String input) {
		String[] split = input.split("#");
		if(GameConfig.useNewScoreboard) {
			return Messages.scoreboardDistance.replace("%distance%", split[0]).replace("%player%", split[1]);
		} else {
			return split[1] + "." + split[0];
		}
	}
	
	/**
	 * The summed lengths times 16, divided by 100, give the Z distance per percent; the player's Z
	 * over that is the percent, clamped to 0 to 100. Example: lengths 5 + 5 + 5 give 240, so 2.4
	 * per percent, and Z 120 gives 50.
	 */
	public static int distanceBucket(Player player) {
		
		double structureLengthPercentage = ((double)(GameManager.easyLength + GameManager.normalLength + GameManager.hardLength) * 16) / 100;
		// The int cast truncates toward zero. If all lengths are zero, the division yields
		// infinity or NaN, and the cast and clamp turn that into 100 or 0.
		int distancePercentage = (int)(player.getLocation().getZ() / structureLengthPercentage);
		
		
		if(distancePercentage > 100) {
			distancePercentage = 100;
		} else if(distancePercentage < 0) {
			distancePercentage = 0;
		}
		
		
		return distancePercentage;
	}
	
	/**
	 * Convert any Set to ArrayList.
	 */
	public static <E> List<E> toList(Set<E> set) {
		List<E> new_list = new ArrayList<>();
		if (set.isEmpty()) {
			return new_list;
		}
		new_list.addAll(set);
		return new_list;
	}

}
