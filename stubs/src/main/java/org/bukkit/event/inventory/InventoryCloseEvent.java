package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;

/** Stand-in for Bukkit's InventoryCloseEvent: a player closed an inventory. */
public class InventoryCloseEvent extends InventoryEvent {

	public InventoryCloseEvent(InventoryView transaction) { super(transaction); }
	public final HumanEntity getPlayer() { return transaction.getPlayer(); }

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
