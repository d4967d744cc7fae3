/*
 * Places a beacon one block below the given location, on a 3x3 iron base two blocks below it, and
 * lets restore put back what was there. Before each block is changed, build stores its block data
 * in the static savedBlocks map, keyed by the exact Location. restore later writes those records
 * back, so build must run first. Example: loc (10, 65, 20) puts the beacon at (10, 64, 20) and
 * iron at x 9 to 11, z 19 to 21, y 63.
 */
package com.norrevik.jumpleagueplus.utils;

import com.norrevik.jumpleagueplus.antileak.ChunkWrapper;
import com.norrevik.jumpleagueplus.versions.VersionUtils;

import java.util.HashMap;

import org.bukkit.Location;
import org.bukkit.Material;

public class BeaconBuilder {
	
	/**
	 * Shared by every build call and read by restore; keys compare by world and exact double
	 * coordinates.
	 */
	public static HashMap<Location, ChunkWrapper> savedBlocks = new HashMap<Location, ChunkWrapper>();
	
	public static void build(Location loc) {
		Location l1 = new Location(loc.getWorld(), loc.getX(),     loc.getY() - 1,  loc.getZ());
		Location l2 = new Location(loc.getWorld(), loc.getX(),     loc.getY() - 2,  loc.getZ());
		Location l3 = new Location(loc.getWorld(), loc.getX() - 1, loc.getY() - 2,  loc.getZ());
		Location l4 = new Location(loc.getWorld(), loc.getX() - 1, loc.getY() - 2,  loc.getZ() + 1);
		Location l5 = new Location(loc.getWorld(), loc.getX() - 1, loc.getY() - 2,  loc.getZ() - 1);
		Location l6 = new Location(loc.getWorld(), loc.getX() + 1, loc.getY() - 2,  loc.getZ());
		Location l7 = new Location(loc.getWorld(), loc.getX() + 1, loc.getY() - 2,  loc.getZ() + 1);
		Location l8 = new Location(loc.getWorld(), loc.getX() + 1, loc.getY() - 2,  loc.getZ() - 1);
		Location l9 = new Location(loc.getWorld(), loc.getX(),     loc.getY() - 2,  loc.getZ() + 1);
		Location l10 = new Location(loc.getWorld(), loc.getX(),     loc.getY() - 2,  loc.getZ() - 1);
		// Each block's data is read before setType runs, so the map holds the block as it was
		// rather than the beacon or iron.
		savedBlocks.put(l1, new ChunkWrapper(VersionUtils.getBlockData(l1.getBlock())));
		l1.getBlock().setType(Material.BEACON);
		savedBlocks.put(l2, new ChunkWrapper(VersionUtils.getBlockData(l2.getBlock())));
		l2.getBlock().setType(Material.IRON_BLOCK);
		savedBlocks.put(l3, new ChunkWrapper(VersionUtils.getBlockData(l3.getBlock())));
		l3.getBlock().setType(Material.IRON_BLOCK);
		savedBlocks.put(l4, new ChunkWrapper(VersionUtils.getBlockData(l4.getBlock())));
		l4.getBlock().setType(Material.IRON_BLOCK);
		savedBlocks.put(l5, new ChunkWrapper(VersionUtils.getBlockData(l5.getBlock())));
		l5.getBlock().setType(Material.IRON_BLOCK);
		savedBlocks.put(l6, new ChunkWrapper(VersionUtils.getBlockData(l6.getBlock())));
		l6.getBlock().setType(Material.IRON_BLOCK);
		savedBlocks.put(l7, new ChunkWrapper(VersionUtils.getBlockData(l7.getBlock())));
		l7.getBlock().setType(Material.IRON_BLOCK);
		savedBlocks.put(l8, new ChunkWrapper(VersionUtils.getBlockData(l8.getBlock())));
		l8.getBlock().setType(Material.IRON_BLOCK);
		savedBlocks.put(l9, new ChunkWrapper(VersionUtils.getBlockData(l9.getBlock())));
		l9.getBlock().setType(Material.IRON_BLOCK);
		savedBlocks.put(l10, new ChunkWrapper(VersionUtils.getBlockData(l10.getBlock())));
		l10.getBlock().setType(Material.IRON_BLOCK);
	}
	
	/**
	 * Each saved position is written back on its own, so the map's unordered iteration does not
	 * change the result.
	 */
	public static void restore() {
		for(Location loc : savedBlocks.keySet()) {
			VersionUtils.setBlockData(loc.getBlock(), savedBlocks.get(loc).getBlockData());
		}
	}

}
