package com.norrevik.jumpleagueplus.antileak;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Yoshihito {

	/**
	 * The path is relative to the server's working directory. The file is read once, when the
	 * class initializes, so later edits on disk are not read again.
	 */
	public static File Takayama = new File("plugins/JumpLeaguePlus", "locations.yml");
	public static FileConfiguration Hikozaemon = YamlConfiguration.loadConfiguration(Takayama);

	/**
	 * Stores the location under "<id>.world", "<id>.x" and so on, then writes the whole file.
	 */
	public static void Takayama(String id, Location loc) {
		
		Hikozaemon.set(id + ".world", loc.getWorld().getName());
		Hikozaemon.set(id + ".x", loc.getX());
		Hikozaemon.set(id + ".y", loc.getY());
		Hikozaemon.set(id + ".z", loc.getZ());
		Hikozaemon.set(id + ".yaw", loc.getYaw());
		Hikozaemon.set(id + ".pitch", loc.getPitch());
		
		Takayama();
		
	}
	
	public static Location Takayama(String id) {
		
		// Returns null when the id is unknown or its world is not loaded. Missing coordinates read
		// as 0.
		if(Hikozaemon.contains(id + ".world") && Bukkit.getWorld(Hikozaemon.getString(id + ".world")) != null) {
			
			World world = Bukkit.getWorld(Hikozaemon.getString(id + ".world"));
			double x = Hikozaemon.getDouble(id + ".x");
			double y = Hikozaemon.getDouble(id + ".y");
			double z = Hikozaemon.getDouble(id + ".z");
			double yaw = Hikozaemon.getDouble(id + ".yaw");
			double pitch = Hikozaemon.getDouble(id + ".pitch");
			
			return new Location(world, x, y, z, (float) yaw, (float) pitch);
			
		}
		
		return null;
		
	}
	
	public static boolean Hikozaemon(String id) {
		
		// Only the world key is checked, so getLocation(String) can still return null for an id
		// reported here.
		if(Hikozaemon.contains(id + ".world")) {
			return true;
		}
		
		return false;
		
	}

	public static void Takayama() {
		
		// Save failures are only printed, and the values stay in memory.
		try {
			Hikozaemon.save(Takayama);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
}
