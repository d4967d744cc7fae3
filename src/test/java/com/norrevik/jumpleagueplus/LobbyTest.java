/*
 * Checks the lobby: a join before the server is ready, then, on a ready server, the welcome, the
 * sidebar, the waiting messages, the countdown, its fall-back when a player leaves, and the lobby
 * gadget. All tests share the static server s and player A, so they only pass in @Order. Test 2
 * restarts the harness from scratch.
 */
package com.norrevik.jumpleagueplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norrevik.jumpleagueplus.antileak.Messages;
import com.norrevik.jumpleagueplus.antileak.GameConfig;
import com.norrevik.jumpleagueplus.antileak.Locations;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.ConsoleServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(OrderAnnotation.class)
class LobbyTest {

	static ConsoleServer s;

	/**
	 * The expected join line carries the prefix, and its maximum is fixed at 10 players.
	 */
	static String join(String name, int online) {
		return Messages.prefix + Messages.joinMessage.replace("%PLAYER%", name).replace("%ONLINE%", "" + online).replace("%MAX%", "10");
	}

	static String countdown(int seconds) {
		return Messages.prefix + Messages.lobbyMessage.replace("%TIME%", "" + seconds);
	}

	/**
	 * Counts exact repeats, so a message sent twice counts twice.
	 */
	static int count(CraftPlayer p, String message) {
		return Collections.frequency(p.getMessages(), message);
	}

	@Test
	@Order(1)
	void beforeTheServerIsReadyAJoinGetsOnlyTheJoinMessage() throws Exception {
		GameHarness.start();
		s = GameHarness.server;
		GameHarness.admin("Builder", 5, 100, 5);
		s.cmd("Builder", "/jl setlobby");
		CraftPlayer p = s.join("Guest");
		// Builder is already online, so Guest is player 2. Guest gets only the join line, stays at
		// the world's spawn although a lobby was set, and has no sidebar.
		assertEquals(List.of(join("Guest", 2)), p.getMessages());
		assertEquals(Bukkit.getWorld("world").getSpawnLocation(), p.getLocation());
		assertNull(p.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
	}

	@Test
	@Order(2)
	void lobbyWelcomesCountsDownAndFallsBack() throws Exception {
		GameHarness.startReady();
		s = GameHarness.server;
		// the server's config file: the lobby gadget (behind BungeeCord) and a 5 second waiting message
		GameHarness.configure(Map.of("bungeecord.enabled", true, "bungeecord.lobby.gadget.enabled", true, "times.waiting", 5));

		CraftPlayer a = s.join("A");
		assertEquals(List.of(join("A", 1)), a.getMessages());
		assertEquals(Locations.getLocation("lobby"), a.getLocation());
		// Slot 8 holds the lobby gadget that the config enabled.
		assertEquals(GameConfig.lobbyItem, a.getInventory().getItem(8));
		Objective side = a.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		assertEquals("§e§l» JumpLeague «", side.getDisplayName());
		// The sidebar's entries include the map name "arena".
		assertTrue(a.getScoreboard().getEntries().containsAll(List.of("arena", "§cforbidden", "§eServer:")));

		String waiting = Messages.prefix + Messages.waitingMessage.replace("%NEED_PLAYERS%", "3");
		// With times.waiting at 5 seconds, 215 ticks hold two waiting messages, each naming 3
		// players.
		s.tick(20 * 10 + 15);
		assertEquals(2, count(a, waiting));

		s.join("B");
		s.join("C");
		// C is the third player online, and A sees C's join exactly once.
		assertEquals(1, count(a, join("C", 3)));
		// 32 seconds into the countdown, A has seen the 60 and 30 second announcements, each with
		// a note pling, and A's level shows the 30 seconds left.
		s.tick(20 * 32);
		assertEquals(1, count(a, countdown(60)));
		assertEquals(1, count(a, countdown(30)));
		assertEquals(List.of("NOTE_PLING", "NOTE_PLING"), a.getSounds());
		assertEquals(30, a.getLevel());

		// C leaving stops the countdown before 15, and waiting messages resume, five in all since
		// A joined.
		s.quit("C");
		assertEquals(1, count(a, Messages.prefix + Messages.leftMessage.replace("%PLAYER%", "C")));
		s.tick(20 * 16);
		assertEquals(0, count(a, countdown(15)));
		assertEquals(5, count(a, waiting));
	}

	@Test
	@Order(3)
	void aCountdownAfterAFallBackRunsItsFullLength() {
		CraftPlayer a = (CraftPlayer) Bukkit.getPlayerExact("A");
		a.clearMessages();
		s.join("C");
		s.tick(20 * 2);
		// The new countdown starts again at 60 instead of going on from where it stopped.
		assertEquals(1, count(a, countdown(60)));
		assertEquals(60, a.getLevel());
	}

	@Test
	@Order(4)
	void theLobbyGadgetSendsThePlayerToTheLobbyServer() throws Exception {
		CraftPlayer a = (CraftPlayer) Bukkit.getPlayerExact("A");
		a.getInventory().setHeldItemSlot(8);
		s.interact("A", Action.RIGHT_CLICK_AIR, null);
		// The first plugin message goes out on the BungeeCord channel and holds two UTF strings,
		// the subchannel and the target server.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(a.getPluginMessages().get(0).data()));
		assertEquals(List.of("BungeeCord", "Connect", "lobby"), List.of(a.getPluginMessages().get(0).channel(), in.readUTF(), in.readUTF()));
	}
}
