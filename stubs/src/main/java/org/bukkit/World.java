package org.bukkit;

import java.io.File;
import java.util.List;

import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.generator.ChunkGenerator;

/** Stand-in for a Bukkit World: blocks, biomes, spawn and the generator it was made with. */
public interface World {

	String getName();

	File getWorldFolder();

	Block getBlockAt(int x, int y, int z);

	Block getBlockAt(Location location);

	Chunk getChunkAt(int x, int z);

	Biome getBiome(int x, int z);

	Location getSpawnLocation();

	boolean setSpawnLocation(int x, int y, int z);

	ChunkGenerator getGenerator();

	List<Entity> getEntities();

	List<Player> getPlayers();

	int getMaxHeight();

	void setMonsterSpawnLimit(int limit);

	int getMonsterSpawnLimit();

	void setAmbientSpawnLimit(int limit);

	int getAmbientSpawnLimit();

	boolean hasStorm();

	void setStorm(boolean storm);

	void playSound(Location location, Sound sound, float volume, float pitch);

	void playEffect(Location location, Effect effect, int data);
}
