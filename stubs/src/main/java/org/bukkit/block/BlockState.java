package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/** Stand-in for a Bukkit BlockState: a snapshot of a block that update() writes back. */
public interface BlockState {

	Block getBlock();

	Material getType();

	int getTypeId();

	byte getRawData();

	World getWorld();

	Location getLocation();

	int getX();

	int getY();

	int getZ();

	/** Writes the snapshot back if the block still has the snapshot's type. */
	boolean update();

	/** With force, writes the snapshot back whatever the block holds now. */
	boolean update(boolean force);
}
