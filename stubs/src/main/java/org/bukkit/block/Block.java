package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in for a Bukkit Block: one position of a world, with the legacy id/data API. */
public interface Block {

	World getWorld();

	int getX();

	int getY();

	int getZ();

	Location getLocation();

	/** Null for an id that has no Material constant here. */
	Material getType();

	int getTypeId();

	byte getData();

	void setType(Material type);

	boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);

	Biome getBiome();

	/** A snapshot: a Sign, Skull, Chest or Beacon state for those blocks. */
	BlockState getState();
}
