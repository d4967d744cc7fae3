package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.CraftItemMeta;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for Bukkit's ItemStack: a material, an amount, a damage (data) value and optional meta.
 * serialize/deserialize give the map form a YAML config stores it in.
 */
public class ItemStack implements Cloneable {

	private Material type;
	private int amount;
	private short durability;
	private ItemMeta meta;

	public ItemStack(Material type) { this(type, 1); }
	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

	public ItemStack(Material type, int amount, short damage) {
		if (type == null)
			throw new IllegalArgumentException("Material cannot be null");
		this.type = type;
		this.amount = amount;
		this.durability = damage;
	}

	/** Legacy form: the material by its numeric id. */
	public ItemStack(int typeId, int amount, short damage) { this(byId(typeId), amount, damage); }

	public ItemStack(ItemStack other) {
		this(other.type, other.amount, other.durability);
		setItemMeta(other.meta);
	}

	/**
	 * Unknown ids throw here, while Bukkit's int constructor accepts any id.
	 */
	private static Material byId(int id) {
		Material m = Material.getMaterial(id);
		if (m == null)
			throw new IllegalArgumentException("Unknown material id " + id);
		return m;
	}

	public Material getType() { return type; }
	public void setType(Material type) { this.type = type; }
	public int getTypeId() { return type.getId(); }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public short getDurability() { return durability; }
	public void setDurability(short durability) { this.durability = durability; }
	public int getMaxStackSize() { return type.getMaxStackSize(); }

	/** A copy of the meta; changes count only after setItemMeta. */
	public ItemMeta getItemMeta() { return meta == null ? CraftItemMeta.forType(type) : meta.clone(); }

	/**
	 * This stub always returns true, while Bukkit returns false and keeps the old meta when the
	 * meta does not suit the material.
	 */
	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : itemMeta.clone();
		return true;
	}

	public boolean hasItemMeta() { return meta != null && !((CraftItemMeta) meta).isEmpty(); }

	/** Equal but for the amount. */
	public boolean isSimilar(ItemStack o) {
		return o != null && o.type == type && o.durability == durability
				&& Objects.equals(hasItemMeta() ? meta : null, o.hasItemMeta() ? o.meta : null);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ItemStack && isSimilar((ItemStack) obj) && ((ItemStack) obj).amount == amount;
	}

	@Override
	public int hashCode() { return Objects.hash(type, amount, durability, hasItemMeta() ? meta : null); }

	@Override
	public ItemStack clone() { return new ItemStack(this); }

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + (durability != 0 ? ", damage " + durability : "") + (hasItemMeta() ? ", " + meta : "") + "}";
	}

	/** The map form, marked with "==" so a config loader knows to rebuild an ItemStack. */
	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		// Bukkit's own serialize leaves this key out, and its YAML writer adds it.
		map.put("==", "org.bukkit.inventory.ItemStack");
		map.put("type", type.name());
		if (amount != 1)
			map.put("amount", amount);
		if (durability != 0)
			map.put("damage", (int) durability);
		if (hasItemMeta())
			map.put("meta", ((CraftItemMeta) meta).serialize());
		return map;
	}

	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<String, Object> map) {
		ItemStack item = new ItemStack(Material.valueOf(String.valueOf(map.get("type"))));
		if (map.get("amount") instanceof Number)
			item.amount = ((Number) map.get("amount")).intValue();
		if (map.get("damage") instanceof Number)
			item.durability = ((Number) map.get("damage")).shortValue();
		if (map.get("meta") instanceof Map)
			item.meta = CraftItemMeta.deserialize(item.type, (Map<String, Object>) map.get("meta"));
		return item;
	}
}
