package com.norrevik.jumpleagueplus.antileak;

import java.util.HashMap;

import org.bukkit.generator.ChunkGenerator;

public class ChunkLayers {

	private String id = "0:0";
	private HashMap<Kiyabu, ChunkWrapper> layers = new HashMap<Kiyabu, ChunkWrapper>();

	/**
	 * Keeps the caller's map itself, so later changes to it show through here and through
	 * getLayers.
	 */
	public ChunkLayers(HashMap<Kiyabu, ChunkWrapper> layers, String id) {
		this.id = id;
		this.layers = layers;
	}

	public boolean hasLayer(Kiyabu point) {
		if (this.layers.containsKey(point)) {
			return true;
		}
		return false;
	}

	/**
	 * HashMap iteration order is unspecified, so overlapping layers have no defined write order.
	 * The offset shifts only the second coordinate. Each call's result becomes the next call's
	 * input.
	 */
	public ChunkGenerator.ChunkData generate(ChunkGenerator.ChunkData chunk, int offset) {
		for (Kiyabu point : this.layers.keySet()) {
			ChunkWrapper layer = this.layers.get(point);
			chunk = layer.generate(chunk, point.getX(), point.getY() + offset, point.getZ());
		}
		return chunk;
	}

	public HashMap<Kiyabu, ChunkWrapper> getLayers() {
		return this.layers;
	}

	public ChunkWrapper getLayer(Kiyabu point) {
		return this.layers.get(point);
	}

	public String getId() {
		return this.id;
	}

}
