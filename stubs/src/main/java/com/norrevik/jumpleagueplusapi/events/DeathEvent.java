package com.norrevik.jumpleagueplusapi.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Stand-in for the JumpLeaguePlusAPI plugin's event: a player died in a round; killer is null without one, lives the count before this death. */
public class DeathEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final Player player;
	private final Player killer;
	private final int lives;

	public DeathEvent(Player player, Player killer, int lives) {
		this.player = player;
		this.killer = killer;
		this.lives = lives;
	}

	public Player getPlayer() { return player; }
	public Player getKiller() { return killer; }
	public int getLives() { return lives; }

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
