package com.norrevik.jumpleagueplusapi.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Stand-in for the JumpLeaguePlusAPI plugin's event: a round ended with this winner. */
public class GameEndEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final Player winner;

	public GameEndEvent(Player winner) { this.winner = winner; }
	public Player getWinner() { return winner; }

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
