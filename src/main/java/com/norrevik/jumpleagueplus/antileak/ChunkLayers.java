/*
 * Holds a set of ChunkWrapper layers keyed by BlockPosition under a string id, and writes them
 * into Bukkit chunk data.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.HashMap;

import org.bukkit.generator.ChunkGenerator;

public class ChunkLayers {

	private String id = "0:0";
	private HashMap<BlockPosition, ChunkWrapper> blocks = new HashMap<BlockPosition, ChunkWrapper>();

	/**
	 * Stores the given map itself, not a copy, so getBlocks and any later changes by the caller
	 * all share it.
	 */
	public ChunkLayers(HashMap<BlockPosition, ChunkWrapper> layers, String id) {
		this.id = id;
		this.blocks = layers;
	}

	public boolean hasBlock(BlockPosition point) {
		if (this.blocks.containsKey(point)) {
			return true;
		}
		return false;
	}

	/**
	 * Passes the chunk through each layer in turn and raises each layer's Y by offset: with offset
	 * 64, a layer at Y 3 is placed at Y 67. HashMap iteration order is unspecified.
	 */
	public ChunkGenerator.ChunkData generate(ChunkGenerator.ChunkData chunk, int offset) {
		for (BlockPosition point : this.blocks.keySet()) {
			ChunkWrapper layer = this.blocks.get(point);
			chunk = layer.generate(chunk, point.getX(), point.getY() + offset, point.getZ());
		}
		return chunk;
	}

	public HashMap<BlockPosition, ChunkWrapper> getBlocks() {
		return this.blocks;
	}

	public ChunkWrapper getBlock(BlockPosition point) {
		return this.blocks.get(point);
	}

	public String getId() {
		return this.id;
	}

}
