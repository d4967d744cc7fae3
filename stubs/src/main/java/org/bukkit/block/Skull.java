package org.bukkit.block;

import org.bukkit.SkullType;

/** Stand-in for a Bukkit Skull state: its kind and, for player heads, the owner name. */
public interface Skull extends BlockState {

	boolean hasOwner();

	String getOwner();

	boolean setOwner(String name);

	SkullType getSkullType();

	void setSkullType(SkullType type);
}
