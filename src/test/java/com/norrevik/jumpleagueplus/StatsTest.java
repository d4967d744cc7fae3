/*
 * Runs ordered tests against a real MySQL database, each building on the rows and players the
 * previous one left. The setup clears both tables, writes an enabled mysql.yml and makes the
 * server ready. After that, a join caches names, a played round writes stats rows, and /stats
 * reads positions from those rows. Later tests close the connection and restart the server. A
 * separate JDBC connection, db, reads the tables directly, so the assertions check what the plugin
 * actually stored.
 */
package com.norrevik.jumpleagueplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.norrevik.jumpleagueplus.antileak.Messages;
import com.norrevik.jumpleagueplus.antileak.StatsDatabase;
import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.GameScheduler;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.ConsoleServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The stats on MySQL: a ready server with mysql.yml enabled against the database that .ci/run
 * sets up (database, user and password "jumpleague" on 127.0.0.1:3306). Skipped without JL_MYSQL.
 */
@TestMethodOrder(OrderAnnotation.class)
class StatsTest {

	static ConsoleServer server;
	static Connection db;
	/**
	 * Players shared across tests; a is reassigned when Anna rejoins after the round.
	 */
	static CraftPlayer a, b, c;

	@BeforeAll
	static void startWithMysql() throws Exception {
		// An assumption that fails in @BeforeAll skips every test in the class.
		assumeTrue(System.getenv("JL_MYSQL") != null, "needs the MariaDB that .ci/run starts (JL_MYSQL=1)");
		db = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/jumpleague", "jumpleague", "jumpleague");
		// Dropping both tables makes the table creation in test 1 fresh, and stops rows from
		// earlier runs from changing the points, positions and counts asserted later.
		db.createStatement().executeUpdate("DROP TABLE IF EXISTS `JumpLeagueStats`, `UUIDFetcher`");
		GameHarness.load();
		Files.createDirectories(Path.of("plugins/JumpLeaguePlus"));
		// mysql.yml is written before the plugin is enabled, replacing the disabled default that
		// StatsDisabledTest reads.
		Files.writeString(Path.of("plugins/JumpLeaguePlus/mysql.yml"), "mysql:\n  enabled: true\n  address: 127.0.0.1\n"
				+ "  port: 3306\n  user: jumpleague\n  password: jumpleague\n  database: jumpleague\n");
		server = GameHarness.server;
		GameHarness.enableBehindLicenceCheck();
		GameHarness.makeReady();
		// Waits for async start-up work to finish before the first test checks the connection.
		server.awaitAsync();
	}

	@Test
	@Order(1)
	void startConnectsAndCreatesBothTables() throws Exception {
		// isValid takes a timeout in seconds, here one.
		assertTrue(GameManager.database.getConnection().isValid(1));
		List<String> tables = column("SHOW TABLES");
		assertTrue(tables.contains("JumpLeagueStats") && tables.contains("UUIDFetcher"), tables.toString());
	}

	@Test
	@Order(2)
	void joinLoadsStatsAndCachesNameAndUuid() throws Exception {
		a = join("Anna");
		b = join("Ben");
		c = join("Cleo");
		server.awaitAsync();
		assertTrue(StatsDatabase.stats.containsKey(a));
		// The UUID column stores the id without dashes; id() builds the same form.
		assertEquals(List.of("Anna"), column("SELECT `Username` FROM `UUIDFetcher` WHERE `UUID` = ?", id(a)));
	}

	@Test
	@Order(3)
	void aRoundChangesTheStatsAndWritesThemBack() throws Exception {
		server.op("Anna");
		server.cmd("Anna", "/start");
		// Ticks a second at a time, for up to 2000 seconds, until the spawn countdown reaches
		// zero.
		until(() -> GameScheduler.spawnCountdown == 0, 2000);
		server.tick(40);
		Location lane = GameManager.checkpointLocations.get(a);
		plate(a, lane, 10, Material.GOLD_BLOCK); // a checkpoint
		server.move("Anna", lane.getX(), 60, 10.5, "JL"); // a fall, seen on the next move below y 70
		server.move("Anna", lane.getX(), 59, 10.5, "JL");
		plate(a, lane, 20, Material.EMERALD_BLOCK); // the goal
		until(() -> GameManager.deathmatchRunning, 400);
		// Cleo and then Anna each die three times to Ben. That gives each of them 3 deaths and Ben
		// 6 kills in the rows below.
		for (int i = 0; i < 3; i++)
			server.die("Cleo", "Ben");
		for (int i = 0; i < 3; i++)
			server.die("Anna", "Ben");
		// The round is treated as over once every player has left the server.
		until(() -> Bukkit.getOnlinePlayers().isEmpty(), 600);
		// Waits for the async write-back of the stats to finish before the rows are read.
		server.awaitAsync();
		// Points, kills, deaths, wins, jump wins, jump fails, rounds, checkpoints
		assertEquals("55 0 3 0 1 1 1 1", row(a));
		assertEquals("175 6 0 1 0 0 1 0", row(b));
		assertEquals("0 0 3 0 0 0 1 0", row(c));
	}

	@Test
	@Order(4)
	void eachPlayerGetsTheRoundSummary() {
		// Anna: eliminated, but reached the goal (z 20.5) after a checkpoint and a fall.
		double distance = (int) (20.5 * 100 / ((GameManager.easyLength + GameManager.normalLength + GameManager.hardLength) * 16));
		List<String> m = a.getMessages();
		// Earlier chat precedes the summary, so the seven lines are located from the header
		// onwards.
		int at = m.indexOf(Messages.localStatsHeader);
		assertEquals(List.of(Messages.localStatsHeader, Messages.localStatsFails.replace("%FAILS%", "1"),
				Messages.localStatsCheckpoints.replace("%CHECKPOINTS%", "1"), Messages.localStatsDistance.replace("%DISTANCE%", "" + distance),
				Messages.localStatsFinished, Messages.localStatsKills.replace("%KILLS%", "0"), Messages.localStatsFooter), m.subList(at, at + 7));
		assertTrue(b.getMessages().contains(Messages.localStatsKills.replace("%KILLS%", "6")));
		assertTrue(b.getMessages().contains(Messages.localStatsNotFinished));
		assertTrue(c.getMessages().contains(Messages.localStatsHeader));
	}

	@Test
	@Order(5)
	void statsShowsOwnAndOtherPlayersStats() throws Exception {
		a = join("Anna");
		server.awaitAsync();
		a.clearMessages();
		server.cmd("Anna", "/stats");
		// Ben has 175 points against Anna's 55, which puts her in position 2.
		assertEquals(List.of(Messages.statsHeader.replace("%PLAYER%", "Anna"), Messages.statsPosition.replace("%POSITION%", "2"),
				Messages.statsPoints.replace("%POINTS%", "55"), Messages.statsRounds.replace("%ROUNDS%", "1"),
				Messages.statsWins.replace("%WINS%", "0"), Messages.statsKills.replace("%KILLS%", "0"),
				Messages.statsDeaths.replace("%DEATHS%", "3"), Messages.statsCheckpoints.replace("%CHECKPOINTS%", "1"),
				Messages.statsFails.replace("%FAILS%", "1"), Messages.statsJumps.replace("%JUMPS%", "1"), Messages.statsFooter), a.getMessages());
		a.clearMessages();
		server.cmd("Anna", "/stats Ben");
		// One tick passes before checking the reply to the lookup of another player.
		server.tick(1);
		assertEquals(Messages.statsHeader.replace("%PLAYER%", "Ben"), a.getMessages().get(0));
		assertTrue(a.getMessages().contains(Messages.statsPoints.replace("%POINTS%", "175")));
		assertTrue(a.getMessages().contains(Messages.statsPosition.replace("%POSITION%", "1")));
		// A second join updates the cached name instead of adding a row.
		assertEquals(1, column("SELECT `Username` FROM `UUIDFetcher` WHERE `UUID` = ?", id(a)).size());
	}

	@Test
	@Order(6)
	void statsRepliesForUnknownOwnNameAndLoading() throws Exception {
		a.clearMessages();
		server.cmd("Anna", "/stats Nobody");
		// "anna" differs from "Anna" only in case. The expected replies list the own-name error
		// before the unknown-name error.
		server.cmd("Anna", "/stats anna");
		server.tick(1);
		assertEquals(List.of(Messages.prefix + Messages.statsErrorOwn, Messages.prefix + Messages.statsErrorUnknown), a.getMessages());
		// Stats still loading: the database worker is busy when Dora joins and asks.
		CountDownLatch busy = new CountDownLatch(1);
		// This task blocks until the latch opens, keeping the async worker busy while Dora joins
		// and asks for her stats. Without the countDown below, awaitAsync would never return.
		server.getServer().getScheduler().runTaskAsynchronously(GameHarness.plugin, () -> {
			try {
				busy.await();
			} catch (InterruptedException e) {
				// Restores the interrupt flag that catching the exception cleared.
				Thread.currentThread().interrupt();
			}
		});
		CraftPlayer d = join("Dora");
		server.cmd("Dora", "/stats");
		busy.countDown();
		server.awaitAsync();
		assertEquals(List.of(Messages.prefix + Messages.statsErrorLoad), d.getMessages());
		// Dora leaves so that later tests start with only Anna online.
		server.quit("Dora");
		server.awaitAsync();
	}

	@Test
	@Order(7)
	void aFailedQueryIsReportedAndTheConnectionIsRenewedWhileNobodyIsOnline() throws Exception {
		// With the connection closed, the next lookup fails and reports statsErrorFailed.
		GameManager.database.close();
		a.clearMessages();
		server.cmd("Anna", "/stats Ben");
		server.tick(1);
		assertEquals(List.of(Messages.prefix + Messages.statsErrorFailed), a.getMessages());
		server.quit("Anna");
		server.awaitAsync();
		Connection closed = GameManager.database.getConnection();
		// Anna has quit, so nobody is online. 72000 ticks at 20 per second is one hour, after
		// which the connection must have been replaced by a new, valid one.
		server.tick(72000);
		assertNotSame(closed, GameManager.database.getConnection());
		assertTrue(GameManager.database.getConnection().isValid(1));
	}

	@Test
	@Order(8)
	void signsAndHeadsShowTheLeaderboardAfterARestart() throws Exception {
		World w = Bukkit.getWorld("world");
		w.getBlockAt(5, 70, 5).setType(Material.WALL_SIGN);
		w.getBlockAt(6, 70, 5).setType(Material.SKULL);
		CraftPlayer admin = GameHarness.admin("Admin", 5, 70, 3);
		server.look("Admin", 5, 70, 5);
		// The admin looks at each block before the command, so each command applies to the block
		// being looked at.
		server.cmd("Admin", "/jl setsign 1");
		server.look("Admin", 6, 70, 5);
		server.cmd("Admin", "/jl setskull 1");
		assertTrue(admin.getMessages().contains(Messages.prefix + "§eSkull-Location §a1 §eset§7."));
		// A new server on the same folder: the blocks, the places, the tables and rows stay.
		GameHarness.restart();
		// The restart creates a new server, so the field and the world below must be fetched
		// again; the old references belong to the stopped server.
		server = GameHarness.server;
		server.awaitAsync();
		w = Bukkit.getWorld("world");
		// The database worker leaves the blocks alone; the next server tick writes them.
		assertEquals(List.of("", "", "", ""), List.of(((org.bukkit.block.Sign) w.getBlockAt(5, 70, 5).getState()).getLines()));
		server.tick(1);
		org.bukkit.block.Sign sign = (org.bukkit.block.Sign) w.getBlockAt(5, 70, 5).getState();
		// Ben, with 6 kills and 0 deaths, shows "6.0" on the sign.
		assertEquals(List.of("#1", "Ben", "6.0" + Messages.leaderKd, "1" + Messages.leaderWins), List.of(sign.getLines()));
		assertEquals("Ben", ((org.bukkit.block.Skull) w.getBlockAt(6, 70, 5).getState()).getOwner());
	}

	@Test
	@Order(9)
	void theStartAJoinALookupAndAQuitLeaveNoStatementOpen() throws Exception {
		// The start above made the tables, counted the players and read the leaderboard.
		CraftPlayer p = join("Cleo");
		server.awaitAsync();
		server.cmd("Cleo", "/stats Ben");
		server.tick(1);
		assertTrue(p.getMessages().contains(Messages.statsPoints.replace("%POINTS%", "175")));
		server.quit("Cleo");
		server.awaitAsync();
		// Connector/J's JdbcConnection counts open statements, so every statement used by the
		// start, the join, the lookup and the quit must have been closed.
		assertEquals(0, GameManager.database.getConnection().unwrap(com.mysql.cj.jdbc.JdbcConnection.class).getActiveStatementCount());
	}

	private static CraftPlayer join(String name) {
		CraftPlayer p = server.join(name);
		// Every player who joins here gets the stats permission that the /stats commands check.
		p.addPermission("jumpleagueplus.stats");
		return p;
	}

	/** Steps on an iron plate above the given block, z blocks along the player's lane. */
	private static void plate(CraftPlayer p, Location lane, int z, Material under) {
		World jl = lane.getWorld();
		// The marker block sits directly below the plate at y 89. The move targets the block's
		// centre (z + .5), and the PHYSICAL action counts as stepping on the plate.
		jl.getBlockAt(lane.getBlockX(), 88, z).setType(under);
		jl.getBlockAt(lane.getBlockX(), 89, z).setType(Material.IRON_PLATE);
		server.move(p.getName(), lane.getX(), 89, z + .5, "JL");
		server.interact(p.getName(), Action.PHYSICAL, jl.getBlockAt(lane.getBlockX(), 89, z));
	}

	private static void until(BooleanSupplier done, int seconds) {
		// Checks before each 20-tick step, so a condition that is already true costs no ticks. For
		// example, 400 allows at most 8000 ticks, and the final assert fails the test on a
		// timeout.
		for (int i = 0; i < seconds && !done.getAsBoolean(); i++)
			server.tick(20);
		assertTrue(done.getAsBoolean(), "timed out");
	}

	private static String id(CraftPlayer p) {
		return p.getUniqueId().toString().replace("-", "");
	}

	private static String row(CraftPlayer p) throws SQLException {
		// CONCAT_WS joins the eight columns with spaces. List.toString wraps the result in
		// brackets, which are then stripped, so one row gives "55 0 3 …". A second row would add a
		// comma and fail the comparison.
		return column("SELECT CONCAT_WS(' ', `Points`, `Kills`, `Deaths`, `Wins`, `JRWins`, `JRFails`, `Rounds`, `Checkpoints`)"
				+ " FROM `JumpLeagueStats` WHERE `UUID` = ?", id(p)).toString().replaceAll("[\\[\\]]", "");
	}

	private static List<String> column(String sql, String... params) throws SQLException {
		List<String> values = new ArrayList<>();
		PreparedStatement prep = db.prepareStatement(sql);
		for (int i = 0; i < params.length; i++)
			prep.setString(i + 1, params[i]);
		try (ResultSet rs = prep.executeQuery()) {
			while (rs.next())
				values.add(rs.getString(1));
		}
		return values;
	}
}
