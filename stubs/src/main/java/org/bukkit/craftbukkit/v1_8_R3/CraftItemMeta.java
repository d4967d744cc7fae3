package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

/** The server's ItemMeta: display name and lore; player-head items get the Skull kind. */
public class CraftItemMeta implements ItemMeta {

	private String displayName;
	private List<String> lore;

	public static ItemMeta forType(Material type) { return type == Material.SKULL_ITEM ? new Skull() : new CraftItemMeta(); }
	public boolean hasDisplayName() { return displayName != null; }
	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	public boolean hasLore() { return lore != null && !lore.isEmpty(); }
	public List<String> getLore() { return lore == null ? null : new ArrayList<String>(lore); }
	public void setLore(List<String> lines) { lore = lines == null ? null : new ArrayList<String>(lines); }
	public boolean isEmpty() { return displayName == null && !hasLore(); }

	@Override
	public CraftItemMeta clone() {
		try {
			CraftItemMeta copy = (CraftItemMeta) super.clone();
			copy.setLore(lore);
			return copy;
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		if (displayName != null)
			map.put("display-name", displayName);
		if (hasLore())
			map.put("lore", new ArrayList<String>(lore));
		return map;
	}

	public static ItemMeta deserialize(Material type, Map<String, Object> map) {
		CraftItemMeta meta = (CraftItemMeta) forType(type);
		if (map.get("display-name") != null)
			meta.displayName = String.valueOf(map.get("display-name"));
		if (map.get("lore") instanceof List) {
			meta.lore = new ArrayList<String>();
			for (Object line : (List<?>) map.get("lore"))
				meta.lore.add(String.valueOf(line));
		}
		if (meta instanceof Skull && map.get("skull-owner") != null)
			((Skull) meta).owner = String.valueOf(map.get("skull-owner"));
		return meta;
	}

	@Override
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && serialize().equals(((CraftItemMeta) o).serialize());
	}

	@Override
	public int hashCode() { return serialize().hashCode(); }

	@Override
	public String toString() { return "meta" + serialize(); }

	/** Meta of a player-head item. */
	public static class Skull extends CraftItemMeta implements SkullMeta {

		private String owner;

		public boolean hasOwner() { return owner != null; }
		public String getOwner() { return owner; }

		/**
		 * Always stores the name and returns true; the Bukkit server's skull meta instead returns
		 * false and keeps the old owner when the name is longer than 16 characters.
		 */
		public boolean setOwner(String name) {
			owner = name;
			return true;
		}

		@Override
		public boolean isEmpty() { return super.isEmpty() && owner == null; }

		@Override
		public Skull clone() { return (Skull) super.clone(); }

		@Override
		public Map<String, Object> serialize() {
			Map<String, Object> map = super.serialize();
			if (owner != null)
				map.put("skull-owner", owner);
			return map;
		}
	}
}
