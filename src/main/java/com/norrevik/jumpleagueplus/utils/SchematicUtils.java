/*
 * Lets a player build a jump-and-run module inside a framed area and save it to file.
 * buildSchematic draws the frame, marks the start and goal, and records the interior bounds in
 * minPoints and maxPoints, keyed by player. After a rejoin, firstCorner and secondCorner hold the
 * two emerald corners, and finishSelection turns them into those same bounds. startEffects briefly
 * shows the bounds with particles. saveSchematic then reads every non-air block between the
 * bounds, groups the blocks into 16x16 columns and hands them to Schematic.save. The save needs
 * bounds from either buildSchematic or finishSelection first.
 */
package com.norrevik.jumpleagueplus.utils;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;
import com.norrevik.jumpleagueplus.antileak.ChunkWrapper;
import com.norrevik.jumpleagueplus.antileak.ChunkLayers;
import com.norrevik.jumpleagueplus.antileak.Messages;
import com.norrevik.jumpleagueplus.antileak.BlockPosition;
import com.norrevik.jumpleagueplus.antileak.Schematic;
import com.norrevik.jumpleagueplus.versions.VersionUtils;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Biome;
import org.bukkit.entity.Player;

public class SchematicUtils {

	/**
	 * Interior bounds of each player's module, one block inside the frame; saveSchematic reads
	 * them.
	 */
	public static HashMap<Player, Location> minPoints = new HashMap<Player, Location>();
	public static HashMap<Player, Location> maxPoints = new HashMap<Player, Location>();
	/**
	 * Emerald corners a player picks for rework; finishSelection needs both of them.
	 */
	public static HashMap<Player, Location> firstCorner = new HashMap<Player, Location>();
	public static HashMap<Player, Location> secondCorner = new HashMap<Player, Location>();
	/**
	 * Repeating particle task ID and run count, keyed by player name rather than Player.
	 */
	public static HashMap<String, Integer> taskIds = new HashMap<String, Integer>();
	public static HashMap<String, Integer> effectCounters = new HashMap<String, Integer>();
	
	public static void buildSchematic(Player pl, Location paste, int size) {
		// The frame's origin corner, shifted 16 blocks toward negative X from the paste point.
		Location min = new Location(paste.getWorld(), paste.getX() - 16, paste.getY(), paste.getZ());
		Location gold = new Location(paste.getWorld(), paste.getX(), paste.getY() + 23, paste.getZ() + 1);
		Location gold2 = new Location(paste.getWorld(), paste.getX(), paste.getY() + 29, paste.getZ() + (size * 16) + 1);
		// The frame spans indices 0 to xSize, 0 to zSize and 0 to hSize inclusive. With size 2,
		// for example, it is 34 x 66 x 34 blocks.
		int xSize = 16 + 17;
		int zSize = (size * 16) + 1;
		int hSize = 65;
		for (int x = 0; x <= xSize; x++) {
			for (int z = 0; z <= zSize; z++) {
				for (int h = 0; h <= hSize; h++) {
					// A block is set only where two of the three indices sit on a face, which
					// gives a wireframe of 12 iron edges with no walls.
					if ((x == 0 && z == 0) || (x == 0 && z == zSize) || (x == xSize && z == 0) || (x == xSize && z == zSize)
							|| (x == 0 && h == hSize) || (x == xSize && h == hSize) || (z == 0 && h == hSize) || (z == zSize && h == hSize)
							|| (x == 0 && h == 0) || (x == xSize && h == 0) || (z == 0 && h == 0) || (z == zSize && h == 0)) {
						new Location(min.getWorld(), min.getX() + x, min.getY() + h, min.getZ() + z).getBlock().setType(Material.IRON_BLOCK);
					}
				}
			}
		}
		// The emerald blocks mark the frame's two opposite corners so the area can be selected
		// again later with finishSelection.
		Location EFirst = new Location(min.getWorld(), min.getX(), min.getY(), min.getZ());
		Location ESecond = new Location(EFirst.getWorld(), EFirst.getX() + 17 + 16, EFirst.getY() + 65, EFirst.getZ() + (size * 16) + 1);
		EFirst.getBlock().setType(Material.EMERALD_BLOCK);
		ESecond.getBlock().setType(Material.EMERALD_BLOCK);
		Location minpoint = new Location(min.getWorld(), min.getX() + 1, min.getY() + 1, min.getZ() + 1);
		// The result is min + (32, 64, size*16), one block inside the far frame corner, just as
		// minpoint is one block inside the near one.
		Location maxpoint = new Location(minpoint.getWorld(), minpoint.getX() + 17 + 14, minpoint.getY() + 63, minpoint.getZ() + (size * 16) - 1);
		gold.getBlock().setType(Material.GOLD_BLOCK);
		// add changes gold in place, so the pressure plate lands on top of the gold block.
		gold.add(0, 1, 0).getBlock().setType((Material.valueOf(VersionUtils.getMaterialName("IRON_PLATE"))));
		gold2.getBlock().setType(Material.GOLD_BLOCK);
		gold2.add(0, 1, 0).getBlock().setType((Material.valueOf(VersionUtils.getMaterialName("IRON_PLATE"))));
		minPoints.put(pl, minpoint);
		maxPoints.put(pl, maxpoint);
		pl.sendMessage("\u00a77\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588");
		pl.sendMessage("\u00a7aBuild your J&R now inside the area and save it with \u00a77/jl save <easy/normal/hard> <name> <creator> [Biome] [--force]\u00a7e.");
		pl.sendMessage("\u00a7cPlease do not break the Gold-Blocks and the Pressure-Plates!");
		pl.sendMessage("");
		pl.sendMessage("\u00a7eIf you left the server and you want to rework on the schematic\u00a77:");
		pl.sendMessage("\u00a7eSelect the two \u00a7aemerald \u00a7ecorners of the schematic with an gold-axe an use \u00a77/jl rework\u00a7e.");
		pl.sendMessage("\u00a77\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588\u2588");
	}
	
	/**
	 * Does nothing to the bounds unless both corners are set. Only Y decides which corner is the
	 * minimum, so X and Z keep whichever order the player picked them in. On equal Y, firstCorner
	 * becomes the minimum.
	 */
	public static void finishSelection(Player pl) {
		if(firstCorner.containsKey(pl) && secondCorner.containsKey(pl)) {
			if(firstCorner.get(pl).getBlockY() > secondCorner.get(pl).getBlockY()) {
				minPoints.put(pl, secondCorner.get(pl));
				maxPoints.put(pl, firstCorner.get(pl));
			} else {
				minPoints.put(pl, firstCorner.get(pl));
				maxPoints.put(pl, secondCorner.get(pl));
			}
			Location minpoint = minPoints.get(pl);
			Location maxpoint = maxPoints.get(pl);
			
			// Both points move one block inward on every axis, which skips the emerald frame
			// corners themselves.
			minPoints.put(pl, new Location(minpoint.getWorld(), minpoint.getX() + 1, minpoint.getY() + 1, minpoint.getZ() + 1));
			maxPoints.put(pl, new Location(maxpoint.getWorld(), maxpoint.getX() - 1, maxpoint.getY() - 1, maxpoint.getZ() - 1));

			startEffects(minPoints.get(pl), maxPoints.get(pl), pl);
			pl.sendMessage(Messages.prefix + "\u00a77You can start now building on your schematic");
		}
		else
		{
			pl.sendMessage(Messages.prefix + "\u00a7cPlease select two emerald-blocks first");
		}
	}

	public static void startEffects(final Location loc1, final Location loc2, final Player pl) {
		// The player's earlier effect task is cancelled here: once the new ID is stored, its own
		// cancel would stop only the newer task.
		if(taskIds.containsKey(pl.getName()))
			Bukkit.getScheduler().cancelTask(taskIds.get(pl.getName()));
		// The counter restarts at 0 for each new task.
		effectCounters.put(pl.getName(), 0);
		// The first run is after 5 ticks and then every 10 ticks. Runs 1 to 29 show particles at
		// both bounds, and run 30 at tick 295 cancels the task.
		int ID = Bukkit.getScheduler().scheduleSyncRepeatingTask(JumpLeaguePlus.plugin, new Runnable() {			
			@Override
			public void run() {
				effectCounters.put(pl.getName(), effectCounters.get(pl.getName()) + 1);
				if(effectCounters.get(pl.getName()) < 30) {
					loc1.getWorld().playEffect(loc1, Effect.valueOf(VersionUtils.getEffectName("LAVA_POP")), 1);
					loc2.getWorld().playEffect(loc2, Effect.valueOf(VersionUtils.getEffectName("LAVA_POP")), 1);
				} else {
					Bukkit.getScheduler().cancelTask(taskIds.get(pl.getName()));
				}
			}
		}, 5, 10);
		
		taskIds.put(pl.getName(), ID);
	}
	
	/**
	 * Returns false and only sends a message when no bounds are stored for the player.
	 */
	public static boolean saveSchematic(Player pl, String author, String moduleName, Biome biome) {
		if(minPoints.containsKey(pl) && maxPoints.containsKey(pl)) {
			
			Location minPoint = minPoints.get(pl);
			Location maxPoint = maxPoints.get(pl);
			int minX = minPoint.getBlockX();
			int minY = minPoint.getBlockY();
			int minZ = minPoint.getBlockZ();
			int maxX = maxPoint.getBlockX();
			int maxY = maxPoint.getBlockY();
			int maxZ = maxPoint.getBlockZ();
			HashMap<String, HashMap<BlockPosition, ChunkWrapper>> sections = new HashMap<String, HashMap<BlockPosition, ChunkWrapper>>();
			
			// Counts 16-block columns. With bounds from buildSchematic the X span is 31, so
			// 31/16+1 = 2, and the Z span size*16-1 gives size columns.
			int zSize = ((maxZ - minZ) / 16) + 1;
			int xSize = ((maxX - minX) / 16) + 1;

			// Each loop runs only when its min coordinate is not above its max.
			for(int y = minY; y <= maxY; y++) {
				for(int z = minZ; z <= maxZ; z++) {
					for(int x = minX; x <= maxX; x++) {
						if(minPoint.getWorld().getBlockAt(x, y, z).getType() != Material.AIR) {
							int absoluteX = x - minX;
							int absoluteY = y - minY;
							int absoluteZ = z - minZ;
							// Offsets are split into a column index and a local position. For an X
							// offset of 37, for example, the column is 2 and the local X is 37 -
							// 32 = 5. Y stays as a whole offset from minY.
							int sectionX = absoluteX / 16;
							int sectionZ = absoluteZ / 16;
							String sectionName = sectionX + ":" + sectionZ;
							BlockPosition blockLocation = new BlockPosition(absoluteX - (16 * sectionX), absoluteY, absoluteZ - (16 * sectionZ));
							// On 1.13 or newer servers this may be null if the reflective lookup
							// fails.
							String blockData =  VersionUtils.getBlockData(minPoint.getWorld().getBlockAt(x, y, z));
							ChunkWrapper blockObject = new ChunkWrapper(blockData);
							if(sections.containsKey(sectionName)) {
								sections.get(sectionName).put(blockLocation, blockObject);
							} else {
								HashMap<BlockPosition, ChunkWrapper> newSection = new HashMap<BlockPosition, ChunkWrapper>();
								newSection.put(blockLocation, blockObject);
								sections.put(sectionName, newSection);
							}
						}
					}
				}
			}
			
			HashMap<String, ChunkLayers> saveSections = new HashMap<String, ChunkLayers>();
			
			for(String section: sections.keySet()) {
				saveSections.put(section, new ChunkLayers(sections.get(section), section));
			}
			
			Schematic schematic = new Schematic(author, moduleName, xSize, zSize, saveSections, biome);
			schematic.save();
			pl.sendMessage(Messages.prefix + "\u00a77Your module has been \u00a7asaved \u00a77to file!");
			return true;
		} else {
			pl.sendMessage(Messages.prefix + "\u00a7cNo Positions are selected. You can reselect your module with the Gold-Axe and \u00a77/jl rework\u00a7c.");
		}
		return false;
		
	}
	
}
