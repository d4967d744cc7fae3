package org.bukkit.inventory.meta;

import java.util.List;

/** Stand-in for Bukkit's ItemMeta: an item's display name and lore. */
public interface ItemMeta extends Cloneable {

	boolean hasDisplayName();

	String getDisplayName();

	void setDisplayName(String name);

	boolean hasLore();

	List<String> getLore();

	void setLore(List<String> lore);

	ItemMeta clone();
}
