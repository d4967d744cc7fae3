/*
 * Holds one block-data string and writes it into a ChunkGenerator chunk at a given position,
 * choosing the v1_13 or v1_8 helper by server version.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.versions.VersionUtils;
import com.norrevik.jumpleagueplus.versions.packages.v1_13;
import com.norrevik.jumpleagueplus.versions.packages.v1_8;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.generator.ChunkGenerator;

public class ChunkWrapper {

	private String blockData;

	public ChunkWrapper(String name) {
		this.blockData = name;
	}

	public String getBlockData() {
		return blockData;
	}

	/**
	 * When the v1_13 call throws, the trace is printed and the chunk passed in is returned
	 * unchanged; the v1_8 path catches nothing.
	 */
	public ChunkGenerator.ChunkData generate(ChunkGenerator.ChunkData chunk, int x, int y, int z) {
		if (VersionUtils.above12) {
			try {
				chunk = v1_13.setChunkBlockData(chunk, x, y, z, blockData);
			} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				e.printStackTrace();
			}
		} else {
			chunk = v1_8.setChunkBlockData(chunk, x, y, z, blockData);
		}
		return chunk;
	}

	@Override
	public String toString() {
		return blockData;
	}

}
