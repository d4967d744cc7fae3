package com.norrevik.jumpleagueplus.antileak;

import java.util.Random;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;

/**
 * The block populator of the course world "JL". CourseGenerator.generateChunkData already lays every block
 * of the modules and markers, so this populator adds nothing to a chunk.
 */
public class CoursePopulator extends BlockPopulator {

	@Override
	public void populate(World world, Random random, Chunk chunk) {
		// The chunk is complete after generation; nothing is placed here.
	}

}
