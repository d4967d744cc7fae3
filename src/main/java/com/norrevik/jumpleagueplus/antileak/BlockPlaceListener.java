package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Records where players place blocks, so GameScheduler.startEnd can set each of these locations
 * back to air when the round ends.
 */
public class BlockPlaceListener implements Listener {

	public static List<Location> placedBlocks = new ArrayList<Location>();

	// A cancelled placement leaves no block behind, so it is not recorded.
	@EventHandler(ignoreCancelled = true)
	public void on(BlockPlaceEvent event) {
		placedBlocks.add(event.getBlock().getLocation());
	}

}
