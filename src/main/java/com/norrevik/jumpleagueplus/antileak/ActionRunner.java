package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Runs a callback over a hologram's stored entities or over the online players.
 */
final class ActionRunner {

	/**
	 * Hands each entity of the list to the callback, in list order. The identifier names the
	 * hologram the list belongs to.
	 */
	static void forEachEntity(ObjectAction callback, int identifier, ArrayList<Object> entities) {
		for (Object entity : entities) {
			callback.handle(entity);
		}
	}

	/**
	 * Hands every online player to the action.
	 */
	static void forEachOnlinePlayer(PlayerAction action) {
		for (Player player : Bukkit.getOnlinePlayers()) {
			action.handle(player);
		}
	}

}
