package com.norrevik.jumpleagueplusapi.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/** Stand-in for the JumpLeaguePlusAPI plugin's event: a player reached a checkpoint (the checkpoint number; 10 for the goal). */
public class CheckPointEvent extends Event {

	private static final HandlerList handlers = new HandlerList();

	private final Player player;
	private final int checkPoint;

	public CheckPointEvent(Player player, int checkPoint) {
		this.player = player;
		this.checkPoint = checkPoint;
	}

	public Player getPlayer() { return player; }
	public int getCheckPoint() { return checkPoint; }

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
