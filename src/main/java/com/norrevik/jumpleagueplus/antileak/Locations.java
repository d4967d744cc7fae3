/*
 * Keeps named locations in plugins/JumpLeaguePlus/locations.yml, each id holding world, x, y, z,
 * yaw and pitch keys. The static config is loaded once with the class; setLocation changes it and
 * saves the file at once, while getLocation and hasLocation read only the in-memory config.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Locations {

	public static File locationsFile = new File("plugins/JumpLeaguePlus", "locations.yml");
	public static FileConfiguration config = YamlConfiguration.loadConfiguration(locationsFile);

	public static void setLocation(String id, Location loc) {
		
		config.set(id + ".world", loc.getWorld().getName());
		config.set(id + ".x", loc.getX());
		config.set(id + ".y", loc.getY());
		config.set(id + ".z", loc.getZ());
		config.set(id + ".yaw", loc.getYaw());
		config.set(id + ".pitch", loc.getPitch());
		
		saveConfig();
		
	}
	
	public static Location getLocation(String id) {
		
		// Null comes back when the id has no world key or that world is not loaded on the server.
		if(config.contains(id + ".world") && Bukkit.getWorld(config.getString(id + ".world")) != null) {
			
			World world = Bukkit.getWorld(config.getString(id + ".world"));
			double x = config.getDouble(id + ".x");
			double y = config.getDouble(id + ".y");
			double z = config.getDouble(id + ".z");
			// Yaw and pitch are read as doubles and narrowed to float for the Location.
			double yaw = config.getDouble(id + ".yaw");
			double pitch = config.getDouble(id + ".pitch");
			
			return new Location(world, x, y, z, (float) yaw, (float) pitch);
			
		}
		
		return null;
		
	}
	
	public static boolean hasLocation(String id) {
		
		// Only the world key is checked, so getLocation(String) can still return null for an id
		// reported here.
		if(config.contains(id + ".world")) {
			return true;
		}
		
		return false;
		
	}

	public static void saveConfig() {
		
		try {
			config.save(locationsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
}
