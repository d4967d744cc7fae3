package org.bukkit.inventory.meta;

/** Stand-in for Bukkit's SkullMeta: the owner of a player-head item. */
public interface SkullMeta extends ItemMeta {

	boolean hasOwner();

	String getOwner();

	boolean setOwner(String owner);

	SkullMeta clone();
}
