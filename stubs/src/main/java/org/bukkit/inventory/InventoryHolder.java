package org.bukkit.inventory;

/** Stand-in for Bukkit's InventoryHolder: whatever owns an inventory. */
public interface InventoryHolder {

	Inventory getInventory();
}
