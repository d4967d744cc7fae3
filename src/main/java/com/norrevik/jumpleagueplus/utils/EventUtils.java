/*
 * Thin wrappers that build plugin API events and fire them through the Bukkit plugin manager.
 * callEvent runs the registered listeners synchronously, so they have finished before each method
 * returns.
 */
package com.norrevik.jumpleagueplus.utils;

import com.norrevik.jumpleagueplusapi.events.CheckPointEvent;
import com.norrevik.jumpleagueplusapi.events.DeathEvent;
import com.norrevik.jumpleagueplusapi.events.GameEndEvent;
import com.norrevik.jumpleagueplusapi.events.GameStartEvent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class EventUtils {
	
	public static void sendCheckPoint(Player player, int slot) {
		Bukkit.getPluginManager().callEvent(new CheckPointEvent(player, slot));
	}
	
	/**
	 * The killer and the structure id are passed into the event as given.
	 */
	public static void sendDeath(Player player, Player killer, int structureId) {
		Bukkit.getPluginManager().callEvent(new DeathEvent(player, killer, structureId));
	}
	
	public static void sendGameStart() {
		// The count is every player online when this is called, not only those in
		// GameManager.players.
		Bukkit.getPluginManager().callEvent(new GameStartEvent(Bukkit.getOnlinePlayers().size()));
	}
	
	/**
	 * The winner is forwarded unchanged to GameEndEvent.
	 */
	public static void sendGameEnd(Player winner) {
		Bukkit.getPluginManager().callEvent(new GameEndEvent(winner));
	}

}
