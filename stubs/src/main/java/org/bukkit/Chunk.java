package org.bukkit;

import org.bukkit.block.Block;

/** Stand-in for a Bukkit Chunk: a 16x16 column of a world, addressed by chunk coordinates. */
public interface Chunk {

	int getX();

	int getZ();

	World getWorld();

	/** x and z are 0-15 inside the chunk. */
	Block getBlock(int x, int y, int z);
}
