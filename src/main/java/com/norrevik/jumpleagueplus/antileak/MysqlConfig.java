/*
 * Holds MySQL connection settings read from plugins/JumpLeaguePlus/mysql.yml. The file is parsed
 * when the class is first used. load then reads each key through loadValue, which uses the field's
 * current value as the default when the key is absent. A missing key is written back with that
 * default and the file is saved, so one run on an empty file fills it with every setting.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class MysqlConfig {
	
	public static File file = new File("plugins/JumpLeaguePlus", "mysql.yml");
	public static FileConfiguration config = YamlConfiguration.loadConfiguration(file);
	
	public static boolean enabled = false;
	public static String address = "localhost", user = "user", password = "password", database = "database";
	public static int port = 3306;
	
	public static void load() {
		enabled = loadValue("mysql.enabled", enabled);
		address = loadValue("mysql.address", address);
		port = loadValue("mysql.port", port);
		user = loadValue("mysql.user", user);
		password = loadValue("mysql.password", password);
		database = loadValue("mysql.database", database);
	}
	
	public static boolean loadValue(String path, boolean def) {
		if(config.contains(path)) {
			return config.getBoolean(path);
		}
		// The file is saved once for each missing key; if the save fails, only a stack trace is
		// printed and the default is still returned.
		config.set(path, def);		
		save();
		return def;
	}
	
	public static int loadValue(String path, int def) {
		if(config.contains(path)) {
			return config.getInt(path);
		}
		config.set(path, def);		
		save();
		return def;
	}
	
	public static List<String> loadValue(String path, List<String> def) {
		if(config.contains(path)) {
			return config.getStringList(path);
		}
		config.set(path, def);
		save();
		return def;
	}
	
	public static String loadValue(String path, String def) {
		if(config.contains(path)) {
			return config.getString(path);
		}
		config.set(path, def);
		save();
		return def;
	}
	
	public static void save() {
		try {
			config.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
