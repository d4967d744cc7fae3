package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;

/** Stand-in for Bukkit's InventoryOpenEvent: a player opens an inventory; cancelled, it stays shut. */
public class InventoryOpenEvent extends InventoryEvent implements Cancellable {

	public InventoryOpenEvent(InventoryView transaction) { super(transaction); }
	public final HumanEntity getPlayer() { return transaction.getPlayer(); }

	private boolean cancel;

	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
