package org.bukkit.block;

import org.bukkit.inventory.InventoryHolder;

/** Stand-in for a Bukkit Chest state; its inventory is the chest's live contents. */
public interface Chest extends BlockState, InventoryHolder {
}
