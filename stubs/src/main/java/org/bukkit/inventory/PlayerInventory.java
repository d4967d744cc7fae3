package org.bukkit.inventory;

/** Stand-in for Bukkit's PlayerInventory: 36 slots, the held slot and four armour slots. */
public interface PlayerInventory extends Inventory {

	ItemStack getHelmet();

	ItemStack getChestplate();

	ItemStack getLeggings();

	ItemStack getBoots();

	void setHelmet(ItemStack item);

	void setChestplate(ItemStack item);

	void setLeggings(ItemStack item);

	void setBoots(ItemStack item);

	/** Boots, leggings, chestplate, helmet. */
	ItemStack[] getArmorContents();

	void setArmorContents(ItemStack[] items);

	ItemStack getItemInHand();

	void setItemInHand(ItemStack item);

	int getHeldItemSlot();

	void setHeldItemSlot(int slot);
}
