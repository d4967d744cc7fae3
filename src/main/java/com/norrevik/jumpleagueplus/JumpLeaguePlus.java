package com.norrevik.jumpleagueplus;

import com.norrevik.jumpleagueplus.antileak.AntiLeak;
import com.norrevik.jumpleagueplus.antileak.CourseGenerator;
import com.norrevik.jumpleagueplus.utils.GameManager;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.NoSuchAlgorithmException;

import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's start. The licence check runs before anything else; a refusal disables the plugin
 * or throws, and the game is set up only behind it.
 */
public class JumpLeaguePlus extends JavaPlugin {

	public static JumpLeaguePlus plugin;

	@Override
	public void onEnable() {
		plugin = this;
		try {
			AntiLeak.checkLicense("%%__USER__%%", this, getDescription().getVersion());
		} catch (IOException | URISyntaxException | NoSuchAlgorithmException e) {
			throw new IllegalStateException("The licence check failed", e);
		}
		if(!isEnabled()) {
			return;
		}
		getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		GameManager.setup();
	}

	@Override
	public ChunkGenerator getDefaultWorldGenerator(String worldName, String id) {
		return new CourseGenerator();
	}
}
