package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/**
 * Stand-in for Bukkit's InventoryView: what a player has open, the top inventory over the
 * player's own. Raw slots count the top inventory first. It also holds the item on the cursor.
 */
public class InventoryView {

	private final Inventory top;
	private final Inventory bottom;
	private final HumanEntity player;
	private ItemStack cursor;

	public InventoryView(Inventory top, Inventory bottom, HumanEntity player) {
		this.top = top;
		this.bottom = bottom;
		this.player = player;
	}

	public Inventory getTopInventory() { return top; }
	public Inventory getBottomInventory() { return bottom; }
	public HumanEntity getPlayer() { return player; }
	public InventoryType getType() { return top.getType(); }
	public String getTitle() { return top.getTitle(); }
	public ItemStack getCursor() { return cursor; }
	public void setCursor(ItemStack item) { cursor = item; }
	/** The inventory a raw slot belongs to; null outside the window (negative). */
	public Inventory getInventory(int rawSlot) {
		if (rawSlot < 0)
			return null;
		return rawSlot < top.getSize() ? top : bottom;
	}

	/** The slot inside its inventory for a raw slot. */
	public int convertSlot(int rawSlot) { return rawSlot < top.getSize() ? rawSlot : rawSlot - top.getSize(); }
}
