/*
 * A temporary ender chest block with an inventory that several players can view. The constructor
 * schedules a close after 400 ticks (20 seconds at 20 ticks per second), then places the block.
 * tick counts down from 3 and also closes. close shuts viewers' inventories, plays a sound, clears
 * the block and removes the chest from GameManager.deathChests. Callers keep the viewer list
 * current through addViewer and removeViewer.
 */
package com.norrevik.jumpleagueplus.utils;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;
import com.norrevik.jumpleagueplus.antileak.GameConfig;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class SharedChest {
	
	private List<Player> viewers = new ArrayList<Player>();
	private String name;
	private Inventory inventory;
	private Location location;
	private int timer = 3; // Used for ticks.
	
	public SharedChest(Inventory inventory, String name, Location location) {
		this.inventory = inventory;
		this.name = name;
		this.location = location;
		scheduleClose();
		location.getBlock().setType(Material.ENDER_CHEST);
	}
	
	public Location getLocation() {
		return location;
	}
	
	public String getName() {
		return name;
	}
	
	public Inventory getInventory() {
		return inventory;
	}
	
	public void scheduleClose() {
		Bukkit.getScheduler().scheduleSyncDelayedTask(JumpLeaguePlus.plugin, new Runnable() {
			public void run() {
				// Only closes if the block is still an ender chest, which skips a chest already
				// cleared to air by an earlier close.
				if(location.getBlock().getType() == Material.ENDER_CHEST) {
					close();
				}
			}
		}, 400L);
	}
	
	public void close() {
		// Iterates over a copy, so changes to viewers during the loop do not disturb it.
		for(Player p : new ArrayList<Player>(viewers)) {
			p.closeInventory();
		}
		// Sound.valueOf throws if closeSound is not a Sound constant. In that case the block stays
		// and the chest is not removed from GameManager.deathChests.
		location.getWorld().playSound(location, Sound.valueOf(GameConfig.deathChestCloseSound), 1, 1);
		location.getBlock().setType(Material.AIR);
		GameManager.deathChests.remove(this);
	}
	
	/**
	 * With timer starting at 3, the third call closes the chest.
	 */
	public void tick() {
		timer--;
		if(timer <= 0) {
			close();
		}
	}
	
	public void addViewer(Player p) {
		viewers.add(p);
	}
	
	public void removeViewer(Player p) {
		viewers.remove(p);
	}

}
