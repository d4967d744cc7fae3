package org.bukkit;

import org.bukkit.generator.ChunkGenerator;

/** Stand-in for Bukkit's WorldCreator: a world name and an optional chunk generator. */
public class WorldCreator {

	private final String name;
	private ChunkGenerator generator;

	public WorldCreator(String name) { this.name = name; }
	public String name() { return name; }

	public WorldCreator generator(ChunkGenerator generator) {
		this.generator = generator;
		return this;
	}

	public ChunkGenerator generator() { return generator; }

	/** Loads the world, or returns it if already loaded. */
	public World createWorld() { return Bukkit.createWorld(this); }
}
