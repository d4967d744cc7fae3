/*
 * Drives /start and /jl start through one lobby and one round on a single shared server. The four
 * tests run in their set order, and each starts from the state the previous one left: player
 * count, granted permissions, countdowns, round and deathmatch flags, and the debug switch.
 * Replies are compared as whole lists, so an extra message fails a test.
 */
package com.norrevik.jumpleagueplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norrevik.jumpleagueplus.antileak.Messages;
import com.norrevik.jumpleagueplus.antileak.GameConfig;
import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.GameScheduler;

import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.craftbukkit.v1_8_R3.ConsoleServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** /start and /jl start on a ready server: the lobby, then a running round. */
@TestMethodOrder(OrderAnnotation.class)
class StartCommandTest {

	private static ConsoleServer server;
	private static CraftPlayer admin, guest;

	@BeforeAll
	static void start() throws Exception {
		// Admin is opped and Guest is not, which is what splits the permission checks below.
		GameHarness.startReady();
		server = GameHarness.server;
		admin = server.join("Admin");
		server.op("Admin");
		guest = server.join("Guest");
	}

	/** The command's replies, without the usage line Bukkit adds when /jl returns false. */
	private static List<String> run(CraftPlayer p, String command) {
		p.clearMessages();
		server.cmd(p.getName(), command);
		// String.matches must match the whole text, so only a bare line like "/jl" is dropped.
		// "/jl start" or any prefixed reply stays, because a space or other character breaks \w+.
		return p.getMessages().stream().filter(m -> !m.matches("/\\w+")).collect(Collectors.toList());
	}

	private static List<String> reply(String message) {
		return List.of(Messages.prefix + message);
	}

	@Test
	@Order(1)
	void tooFewPlayersAndMissingPermissionAreRefused() {
		// Two players are online, one short of the count the start needs; the third joins in the
		// next test.
		assertEquals(2, server.getServer().getOnlinePlayers().size());
		assertEquals(reply(Messages.startPlayers), run(admin, "/start"));
		assertEquals(reply(Messages.startPlayers), run(admin, "/jl start"));
		assertEquals(reply(Messages.permissionDenied), run(guest, "/start"));
		assertEquals(reply(Messages.permissionDenied), run(guest, "/jl start"));
		// Refused starts leave the lobby countdown at its default of 61.
		assertEquals(61, GameScheduler.startCountdown);
	}

	@Test
	@Order(2)
	void startShortensTheCountdownOnceEnoughPlayersAreOnline() {
		server.join("Third");
		guest.addPermission("jumpleagueplus.start");
		server.tick(20);
		assertEquals(reply(Messages.startMessage), run(guest, "/jl start"));
		// A successful start cuts the countdown to 11. Repeating it only replies that the start
		// already happened, and the countdown stays at 11.
		assertEquals(11, GameScheduler.startCountdown);
		assertEquals(reply(Messages.startStarted), run(admin, "/start"));
		assertEquals(reply(Messages.startStarted), run(admin, "/jl start"));
		assertEquals(11, GameScheduler.startCountdown);
		assertFalse(GameManager.roundRunning);
		// 11 seconds at 20 ticks each is 220 ticks, which lets the shortened countdown run out and
		// puts all three players into the round.
		server.tick(11 * 20);
		assertTrue(GameManager.roundRunning);
		assertEquals(3, GameManager.players.size());
	}

	@Test
	@Order(3)
	void onlyAnAdminInDebugModeForcesTheNextPhase() {
		// While a round runs, an op's /start gets no reply at all.
		assertEquals(List.of(), run(admin, "/start"));
		assertEquals(reply(Messages.permissionDenied), run(guest, "/jl start"));
		assertEquals(reply(Messages.debugModeFeature), run(admin, "/jl start"));
		assertEquals(GameConfig.gameTime, GameScheduler.preGameCountdown);

		GameConfig.debug = true; // settings.debug in config.yml
		assertEquals(reply("§eYou forced the next Game-Phase"), run(admin, "/jl start"));
		assertEquals(11, GameScheduler.preGameCountdown);
		// Waits out the pre-game time, the 11 forced seconds and one spare second, each converted
		// at 20 ticks per second.
		server.tick(GameConfig.preGameTime * 20 + 11 * 20 + 20);
		assertTrue(GameManager.deathmatchRunning);
		assertEquals(List.of(), run(admin, "/jl start"));
	}

	@Test
	@Order(4)
	void aDeathmatchWithNoPlayerNearTheMiddleStillEnds() {
		// x 6000 puts every player far from the arena middle for the whole deathmatch time.
		for (String name : new String[] { "Admin", "Guest", "Third" })
			server.tp(name, 6000, 65, 0, "arena");
		server.tick(GameConfig.deathMatchTime * 20);
		assertTrue(server.getServer().getScheduler().isQueued(GameScheduler.endTask));
	}
}
