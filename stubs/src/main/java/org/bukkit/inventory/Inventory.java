package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;

/** Stand-in for a Bukkit Inventory: numbered slots holding item stacks (null = empty). */
public interface Inventory {

	int getSize();

	String getName();

	String getTitle();

	InventoryType getType();

	InventoryHolder getHolder();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	/** Fills matching stacks, then empty slots; returns what did not fit, by argument index. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	ItemStack[] getContents();

	void clear();

	List<HumanEntity> getViewers();
}
