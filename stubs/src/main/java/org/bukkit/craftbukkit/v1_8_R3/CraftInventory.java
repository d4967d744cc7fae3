package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** The server's Inventory: an array of slots; empty slots hold null. */
public class CraftInventory implements Inventory {

	private final InventoryHolder holder;
	private final InventoryType type;
	private final String title;
	protected final ItemStack[] items;
	private final List<HumanEntity> viewers = new ArrayList<HumanEntity>();

	public CraftInventory(InventoryHolder holder, InventoryType type, int size, String title) {
		this.holder = holder;
		this.type = type;
		this.title = title == null ? type.getDefaultTitle() : title;
		items = new ItemStack[size];
	}

	public int getSize() { return items.length; }
	public String getName() { return title; }
	public String getTitle() { return title; }
	public InventoryType getType() { return type; }
	public InventoryHolder getHolder() { return holder; }
	public List<HumanEntity> getViewers() { return new ArrayList<HumanEntity>(viewers); }
	void addViewer(HumanEntity h) { viewers.add(h); }
	void removeViewer(HumanEntity h) { viewers.remove(h); }
	public ItemStack getItem(int index) { return items[index]; }
	/**
	 * The caller's stack object itself is stored, so later changes to it show in the slot, whereas
	 * CraftBukkit stores a copy.
	 */
	public void setItem(int index, ItemStack item) { items[index] = item == null || item.getAmount() <= 0 ? null : item; }

	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < add.length; i++) {
			// Null stacks are skipped here, while CraftBukkit rejects them with an
			// IllegalArgumentException.
			if (add[i] == null)
				continue;
			ItemStack rest = add[i].clone();
			for (int s = 0; s < items.length && rest.getAmount() > 0; s++) {
				if (items[s] != null && items[s].isSimilar(rest) && items[s].getAmount() < rest.getMaxStackSize()) {
					int move = Math.min(rest.getAmount(), rest.getMaxStackSize() - items[s].getAmount());
					items[s].setAmount(items[s].getAmount() + move);
					rest.setAmount(rest.getAmount() - move);
				}
			}
			for (int s = 0; s < items.length && rest.getAmount() > 0; s++) {
				if (items[s] == null) {
					ItemStack put = rest.clone();
					put.setAmount(Math.min(rest.getAmount(), rest.getMaxStackSize()));
					items[s] = put;
					rest.setAmount(rest.getAmount() - put.getAmount());
				}
			}
			if (rest.getAmount() > 0)
				left.put(i, rest);
		}
		return left;
	}

	public ItemStack[] getContents() { return items.clone(); }

	public void clear() { java.util.Arrays.fill(items, null); }
	@Override
	public String toString() { return "CraftInventory{" + title + "}"; }

	/** A player's inventory: 36 slots (0-8 the hotbar), the held slot and the armour slots. */
	public static class PlayerSlots extends CraftInventory implements PlayerInventory {

		/** Boots, leggings, chestplate, helmet. */
		private final ItemStack[] armor = new ItemStack[4];
		private int held;

		PlayerSlots(HumanEntity owner) { super(owner, InventoryType.PLAYER, 36, "Player"); }
		public ItemStack getHelmet() { return armor[3]; }
		public ItemStack getChestplate() { return armor[2]; }
		public ItemStack getLeggings() { return armor[1]; }
		public ItemStack getBoots() { return armor[0]; }
		public void setHelmet(ItemStack item) { armor[3] = item; }
		public void setChestplate(ItemStack item) { armor[2] = item; }
		public void setLeggings(ItemStack item) { armor[1] = item; }
		public void setBoots(ItemStack item) { armor[0] = item; }
		public ItemStack[] getArmorContents() { return armor.clone(); }

		public void setArmorContents(ItemStack[] items) {
			for (int i = 0; i < 4; i++)
				armor[i] = i < items.length ? items[i] : null;
		}

		/** An empty hand holds air, never null. */
		public ItemStack getItemInHand() { ItemStack item = getItem(held); return item == null ? new ItemStack(Material.AIR) : item; }
		public void setItemInHand(ItemStack item) { setItem(held, item); }
		public int getHeldItemSlot() { return held; }

		public void setHeldItemSlot(int slot) {
			if (slot < 0 || slot > 8)
				throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
			held = slot;
		}
	}
}
