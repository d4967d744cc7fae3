package org.bukkit.event.inventory;

/** Stand-in for Bukkit's InventoryAction: what a click does. */
public enum InventoryAction {
	NOTHING, PICKUP_ALL, PLACE_ALL, SWAP_WITH_CURSOR, MOVE_TO_OTHER_INVENTORY
}
