package com.norrevik.jumpleagueplus;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void licenceCheckRefusesAndTheServerDisablesThePlugin() throws Exception {
		JumpLeaguePlus plugin = GameHarness.load();
		GameHarness.server.enable(plugin);
		assertFalse(plugin.isEnabled());
		assertFalse(new File("plugins/JumpLeaguePlus/config.yml").exists());
	}

	@Test
	void readyServerBuildsTheCourseWorldAndStartsTheLobby() throws Exception {
		GameHarness.startReady();
		assertNotNull(Bukkit.getWorld("JL"));
		assertNotNull(Bukkit.getWorld("arena"));
		assertTrue(new File("plugins/JumpLeaguePlus/Schematics/m0.schem").exists());
	}
}
