package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** Stand-in for a Bukkit HumanEntity: a name, an inventory and the inventory view it has open. */
public interface HumanEntity extends LivingEntity, InventoryHolder {

	String getName();

	PlayerInventory getInventory();

	ItemStack getItemInHand();

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	/** Opens the inventory; null if an InventoryOpenEvent handler cancelled it. */
	InventoryView openInventory(Inventory inventory);

	InventoryView openWorkbench(Location location, boolean force);

	InventoryView openEnchanting(Location location, boolean force);

	/** The open view: the player's own crafting view when nothing else is open. */
	InventoryView getOpenInventory();

	void closeInventory();
}
