package org.bukkit.event.inventory;

/** Stand-in for Bukkit's InventoryType with each kind's default size and title. */
public enum InventoryType {

	CHEST(27, "Chest"), PLAYER(36, "Player"), WORKBENCH(10, "Crafting"), CRAFTING(5, "Crafting"), ENCHANTING(2, "Enchanting"),
	ENDER_CHEST(27, "Ender Chest"), DISPENSER(9, "Dispenser"), HOPPER(5, "Item Hopper");

	private final int size;
	private final String title;

	InventoryType(int size, String title) {
		this.size = size;
		this.title = title;
	}

	public int getDefaultSize() { return size; }
	public String getDefaultTitle() { return title; }
}
