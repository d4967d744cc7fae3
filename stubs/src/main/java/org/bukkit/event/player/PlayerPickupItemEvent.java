package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/** Stand-in for Bukkit's PlayerPickupItemEvent: a player picks an item up; cancelled, it stays on the ground. */
public class PlayerPickupItemEvent extends PlayerEvent implements Cancellable {

	public PlayerPickupItemEvent(Player player) { super(player); }

	private boolean cancel;

	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
