package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's InventoryClickEvent: a click on a raw slot of the open view (negative = outside the window). */
public class InventoryClickEvent extends InventoryEvent implements Cancellable {

	private final int rawSlot;
	private final InventoryAction action;

	public InventoryClickEvent(InventoryView view, int rawSlot, InventoryAction action) {
		super(view);
		this.rawSlot = rawSlot;
		this.action = action;
	}

	public HumanEntity getWhoClicked() { return transaction.getPlayer(); }
	public int getRawSlot() { return rawSlot; }
	public int getSlot() { return transaction.convertSlot(rawSlot); }
	public Inventory getClickedInventory() { return transaction.getInventory(rawSlot); }

	public ItemStack getCurrentItem() {
		Inventory inv = getClickedInventory();
		return inv == null ? null : inv.getItem(getSlot());
	}

	public InventoryAction getAction() { return action; }
	/**
	 * Bukkit takes this from the ClickType, shift-left or shift-right. Here only the
	 * MOVE_TO_OTHER_INVENTORY action counts.
	 */
	public boolean isShiftClick() { return action == InventoryAction.MOVE_TO_OTHER_INVENTORY; }

	private boolean cancel;

	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
