package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.generator.ChunkGenerator;

/** Stand-in for a Bukkit Plugin. */
public interface Plugin {

	String getName();

	PluginDescriptionFile getDescription();

	boolean isEnabled();

	Server getServer();

	File getDataFolder();

	Logger getLogger();

	PluginLoader getPluginLoader();

	void onEnable();

	void onDisable();

	/** The generator for a world the server builds for this plugin; null for the server's own. */
	ChunkGenerator getDefaultWorldGenerator(String worldName, String id);
}
