package org.bukkit.generator;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.World;

/** Stand-in for Bukkit's BlockPopulator: runs on a chunk right after the generator built it. */
public abstract class BlockPopulator {

	public abstract void populate(World world, Random random, Chunk source);
}
