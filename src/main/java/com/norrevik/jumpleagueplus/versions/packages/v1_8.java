/*
 * Offers the same static methods as v1_13 using numeric "id:data" strings and the older id-based
 * Bukkit calls; both name translations return their input unchanged.
 */
package com.norrevik.jumpleagueplus.versions.packages;

import org.bukkit.block.Block;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.ItemStack;

public class v1_8 {

	public static String getBlockDataString(final Block block) {
		// A block with type id 35 and data 14 gives "35:14".
		return (block.getTypeId() + ":" + block.getData());
	}

	public static void setBlockDataString(final Block block, final String blockData) {
		// The string needs a colon; the data part is cast to byte, and false skips physics
		// updates.
		block.setTypeIdAndData(Integer.valueOf(blockData.split(":")[0]), (byte) Integer.valueOf(blockData.split(":")[1]).intValue(), false);
	}

	public static ChunkGenerator.ChunkData setChunkBlockData(ChunkGenerator.ChunkData chunkData, final int x, final int y, final int z,
			final String blockData) {
		chunkData.setBlock(x, y, z, Integer.valueOf(blockData.split(":")[0]), (byte) Integer.valueOf(blockData.split(":")[1]).intValue());
		return chunkData;
	}

	public static ItemStack createItemStack(final String materialName) {
		int id = 0;
		int data = 0;
		if (materialName.contains(":")) {
			// "35:14" gives id 35 and data 14; without a colon, as in "1", only the id is parsed
			// and data stays 0.
			id = Integer.valueOf(materialName.split(":")[0]);
			data = Integer.valueOf(materialName.split(":")[1]);
		} else {
			id = Integer.valueOf(materialName);
		}

		// Always creates a stack of one item, with data cast to short.
		return new ItemStack(id, 1, (short) data);
	}

	public static String translateMaterial(final String materialName) {
		return materialName;
	}

	public static String translateParticle(final String particleName) {
		return particleName;
	}

}
