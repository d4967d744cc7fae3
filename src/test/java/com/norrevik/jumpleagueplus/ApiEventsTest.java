/*
 * Checks the events the game sends to a plugin named JumpLeaguePlusAPI and the server MOTD as it
 * moves through the phases. loadApi writes a plugin.yml naming ApiPlugin as main, so the harness
 * loads that class under that name. The tests are ordered and share the static api. The first
 * loads it without enabling it, and the second enables the same plugin and plays a full round.
 */
package com.norrevik.jumpleagueplus;

import static com.norrevik.jumpleagueplus.DeathmatchTest.kill;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.norrevik.jumpleagueplus.antileak.Messages;
import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.GameScheduler;
import com.norrevik.jumpleagueplusapi.events.CheckPointEvent;
import com.norrevik.jumpleagueplusapi.events.DeathEvent;
import com.norrevik.jumpleagueplusapi.events.GameEndEvent;
import com.norrevik.jumpleagueplusapi.events.GameStartEvent;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.ConsoleServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The JumpLeaguePlusAPI events along a round, and the server status line along the phases. */
@TestMethodOrder(OrderAnnotation.class)
class ApiEventsTest {

	/** A JumpLeaguePlusAPI plugin that records the events it is sent. */
	public static class ApiPlugin extends JavaPlugin implements Listener {
		/**
		 * Static, so the list holds the events from the whole class in firing order. The second
		 * test reads them by position: start at 0, checkpoint at 1, death at 2 and the end event
		 * last.
		 */
		static final List<Event> events = new ArrayList<>();

		@Override
		public void onEnable() {
			Bukkit.getPluginManager().registerEvents(this, this);
		}

		@EventHandler
		public void on(GameStartEvent e) { events.add(e); }
		@EventHandler
		public void on(CheckPointEvent e) { events.add(e); }
		@EventHandler
		public void on(DeathEvent e) { events.add(e); }
		@EventHandler
		public void on(GameEndEvent e) { events.add(e); }
	}

	static JavaPlugin loadApi() throws Exception {
		File dir = new File("plugins/JumpLeaguePlusAPI");
		dir.mkdirs();
		Files.writeString(new File(dir, "plugin.yml").toPath(),
				"name: JumpLeaguePlusAPI\nversion: '1.0'\nmain: " + ApiPlugin.class.getName() + "\n");
		return GameHarness.server.load(dir);
	}

	static JavaPlugin api;

	@Test
	@Order(1)
	void anApiPluginThatIsNotEnabledIsLeftAlone() throws Exception {
		GameHarness.startReady();
		api = loadApi();
		// The check runs within the 20 ticks. A plugin that is loaded but not enabled leaves
		// apiEnabled false.
		GameManager.scheduleApiCheck();
		GameHarness.server.tick(20);
		assertFalse(GameManager.apiEnabled);
	}

	@Test
	@Order(2)
	void aRoundSendsItsEventsToTheApiAndTheStatusFollowsThePhases() throws Exception {
		ConsoleServer s = GameHarness.server;
		s.enable(api);
		GameManager.scheduleApiCheck();
		s.tick(20);
		assertEquals(Messages.statusWaiting, s.getServer().getMotd());
		CraftPlayer a = s.join("A");
		s.join("B");
		s.join("C");
		s.awaitAsync();
		s.tick(20);
		// The MOTD shows the lobby status with three players and goes back to waiting when one
		// quits.
		assertEquals(Messages.statusLobby, s.getServer().getMotd());
		s.quit("C");
		s.tick(20);
		assertEquals(Messages.statusWaiting, s.getServer().getMotd());
		s.join("C");
		s.awaitAsync();
		// Ticks one at a time, so the check runs on the first tick of the round.
		while (!GameManager.roundRunning)
			s.tick(1);
		assertEquals(Messages.statusInGame, s.getServer().getMotd());
		assertEquals(3, ((GameStartEvent) ApiPlugin.events.get(0)).getPlayerCount());

		// Ticks in whole seconds until the pre-game countdown drops to 599 or below.
		while (GameScheduler.preGameCountdown > 599)
			s.tick(20);
		Location lane = GameManager.checkpointLocations.get(a);
		// A gold block with an iron plate on top, at y 120 and z 20 in A's own lane, gives the
		// first checkpoint. Stepping on it physically fires CheckPointEvent with number 1.
		Block plate = lane.getWorld().getBlockAt(lane.getBlockX(), 120, 20);
		lane.getWorld().getBlockAt(lane.getBlockX(), 119, 20).setType(Material.GOLD_BLOCK);
		plate.setType(Material.IRON_PLATE);
		s.tp("A", lane.getBlockX() + 0.5, 120, 20.5, "JL");
		s.interact("A", Action.PHYSICAL, plate);
		CheckPointEvent checkpoint = (CheckPointEvent) ApiPlugin.events.get(1);
		assertEquals(a, checkpoint.getPlayer());
		assertEquals(1, checkpoint.getCheckPoint());

		while (!GameManager.deathmatchRunning)
			s.tick(20);
		// Waits 60 more ticks before the first kill once the deathmatch is running.
		s.tick(60);
		kill("A", "B", 1);
		DeathEvent death = (DeathEvent) ApiPlugin.events.get(2);
		assertEquals(a, death.getPlayer());
		assertEquals("B", death.getKiller().getName());
		assertEquals(3, death.getLives());
		kill("A", "B", 2);
		kill("C", "B", 3);
		assertEquals("B", ((GameEndEvent) ApiPlugin.events.get(ApiPlugin.events.size() - 1)).getWinner().getName());
		// Nine events in total, from the start event through the three kills to the end event.
		assertEquals(9, ApiPlugin.events.size());
	}
}
