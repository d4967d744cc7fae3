package com.norrevik.jumpleagueplusapi.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Stand-in for the JumpLeaguePlusAPI plugin's event: a round started with this many players online. */
public class GameStartEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final int playerCount;

	public GameStartEvent(int playerCount) { this.playerCount = playerCount; }
	public int getPlayerCount() { return playerCount; }

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
