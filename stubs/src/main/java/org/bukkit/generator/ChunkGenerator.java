package org.bukkit.generator;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;

/**
 * Stand-in for Bukkit's ChunkGenerator (legacy id API): the world asks generateChunkData for each
 * chunk the first time it is needed, then runs the default populators on it.
 */
public abstract class ChunkGenerator {

	/** The biome of each column of the chunk being generated (x, z 0-15). */
	public interface BiomeGrid {

		Biome getBiome(int x, int z);

		void setBiome(int x, int z, Biome biome);
	}

	/** The blocks of one chunk (x, z 0-15, y 0 to max height - 1); everything starts as air. */
	public interface ChunkData {

		int getMaxHeight();

		void setBlock(int x, int y, int z, Material material);

		void setBlock(int x, int y, int z, int blockId, byte data);

		Material getType(int x, int y, int z);

		int getTypeId(int x, int y, int z);

		byte getData(int x, int y, int z);
	}

	/** Builds a chunk; the default is an empty chunk. */
	public ChunkData generateChunkData(World world, Random random, int x, int z, BiomeGrid biome) { return createChunkData(world); }
	protected final ChunkData createChunkData(World world) { return new Data(world.getMaxHeight()); }
	public List<BlockPopulator> getDefaultPopulators(World world) { return new ArrayList<BlockPopulator>(); }

	private static final class Data implements ChunkData {

		private final int height;
		/** id << 8 | data per block, indexed (y * 16 + z) * 16 + x. */
		private final int[] blocks;

		Data(int height) {
			this.height = height;
			blocks = new int[16 * 16 * height];
		}

		private int index(int x, int y, int z) {
			if (x < 0 || x > 15 || z < 0 || z > 15 || y < 0 || y >= height)
				return -1;
			return (y * 16 + z) * 16 + x;
		}

		public int getMaxHeight() { return height; }
		public void setBlock(int x, int y, int z, Material material) { setBlock(x, y, z, material.getId(), (byte) 0); }

		public void setBlock(int x, int y, int z, int blockId, byte data) {
			int i = index(x, y, z);
			if (i >= 0)
				blocks[i] = blockId << 8 | (data & 0xFF);
		}

		public Material getType(int x, int y, int z) { return Material.getMaterial(getTypeId(x, y, z)); }

		public int getTypeId(int x, int y, int z) {
			int i = index(x, y, z);
			return i < 0 ? 0 : blocks[i] >>> 8;
		}

		public byte getData(int x, int y, int z) {
			int i = index(x, y, z);
			return i < 0 ? 0 : (byte) blocks[i];
		}
	}
}
