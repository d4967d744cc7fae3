/*
 * Drives the /jl admin subcommands as a player through the harness server and checks both the
 * replies and the files they write. The tests run in @Order sequence and share one server, so each
 * builds on the one before. The modules and arena built in the showstatus test supply the modules
 * that moduleinfo lists. The ready flag set there is what the last test expects to find still
 * true. The world "faraway" created by the teleport test is reused when the guest teleports.
 */
package com.norrevik.jumpleagueplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norrevik.jumpleagueplus.antileak.Messages;
import com.norrevik.jumpleagueplus.antileak.ScoreboardPhase;
import com.norrevik.jumpleagueplus.antileak.ScoreboardLayouts;
import com.norrevik.jumpleagueplus.antileak.GameConfig;
import com.norrevik.jumpleagueplus.utils.GameManager;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.ConsoleServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** /jl setReady, showstatus, moduleinfo, reload, teleport, help; unknown subcommands and refusals. */
@TestMethodOrder(OrderAnnotation.class)
class AdminCommandsTest {

	/**
	 * Read back from disk by the reload test after it edits the file directly.
	 */
	private static final File SCOREBOARDS = new File("plugins/JumpLeaguePlus", "scoreboards.yml");
	private static ConsoleServer server;
	private static CraftPlayer admin;

	@BeforeAll
	static void start() throws Exception {
		GameHarness.start();
		server = GameHarness.server;
		admin = GameHarness.admin("Admin", 0, 100, 0);
	}

	/** The command's replies without the usage line Bukkit adds when /jl returns false. */
	private static List<String> run(CraftPlayer p, String command) {
		p.clearMessages();
		server.cmd(p.getName(), command);
		// Drops any reply that is only a slash command such as "/jl", which is the usage line.
		// Coloured lines such as "§b/jl showstatus ..." start with § and are kept.
		return p.getMessages().stream().filter(m -> !m.matches("/\\w+")).collect(Collectors.toList());
	}

	/** The lines of /jl showstatus that carry a mark. */
	private static List<String> status() {
		// Unmarked lines in colour §8 are dropped, so only the ✔ and ✘ lines are compared by
		// position.
		return run(admin, "/jl showstatus").stream().filter(m -> !m.startsWith("§8")).collect(Collectors.toList());
	}

	@Test
	@Order(1)
	void setReadyWritesTheFlagForTheNextStart() {
		// "TRUE" is read as true, but "yes" on the next call is read as false, so the value is not
		// a general yes/no parse.
		assertEquals(List.of(Messages.prefix + "§eYou had set §bReady §eto §btrue §e, please restart the server!"), run(admin, "/jl setReady TRUE"));
		// The config is loaded fresh from the file, so this checks what was written rather than
		// what the plugin holds in memory.
		assertEquals(true, YamlConfiguration.loadConfiguration(GameConfig.configFile).get("settings.ready"));
		assertEquals(List.of(Messages.prefix + "§eYou had set §bReady §eto §bfalse §e, please restart the server!"), run(admin, "/jl setReady yes"));
		assertEquals(false, YamlConfiguration.loadConfiguration(GameConfig.configFile).get("settings.ready"));
	}

	@Test
	@Order(2)
	void showstatusReportsEachMissingPartAndChecksEveryMap() throws Exception {
		// With no map the per-map checks pass.
		assertEquals(List.of("§4✘ §7The map pool need's at least one map!", "§4✘ §7The easy module-pool need's at least 4 modules!",
				"§4✘ §7The normal module-pool need's at least 3 modules!", "§4✘ §7The hard module-pool need's at least 3 modules!",
				"§2✔ §7Middle-Locations for all maps had been set", "§2✔ §7Spectator-Locations for all maps had been set",
				"§2✔ §7Spawns for all maps had been set", "§4✘ §7Lobby-Location is not set",
				"§4✘ §7Please mark the server as ready in the config.yml"), status());

		// Builds modules, then an arena with one spawn per allowed player, and marks the server
		// ready. The config is reloaded so showstatus sees the flag.
		GameHarness.buildModules("Admin");
		GameHarness.buildArena("Admin", GameConfig.maxPlayers);
		run(admin, "/jl setReady true");
		GameConfig.loadConfig();
		// The message supplier calls status() again only if the check fails, to show the report.
		assertTrue(status().stream().allMatch(m -> m.startsWith("§2✔")), () -> status().toString());

		// A second map with only its middle set.
		run(admin, "/jl addMap second");
		run(admin, "/jl setMid second");
		// Indexes 4 to 6 are the middle, spectator and spawn lines, in the order of the first
		// report. With "second" holding only a middle, only the middle line stays ✔.
		List<String> report = status();
		assertEquals("§2✔ §7Middle-Locations for all maps had been set", report.get(4));
		assertEquals("§4✘ §7Spectator-Locations for some maps are missing", report.get(5));
		assertEquals("§4✘ §7Spawns for some maps are missing", report.get(6));
	}

	@Test
	@Order(3)
	void moduleinfoListsThePickedModulesByTier() {
		GameManager.pickModules();
		List<String> lines = run(admin, "/jl moduleinfo");
		assertEquals(12, lines.size());
		Set<String> easy = lines.subList(1, 5).stream().map(l -> l.substring(l.lastIndexOf('§') + 2)).collect(Collectors.toSet());
		assertEquals(Set.of("m0", "m1", "m2", "m3"), easy);
		// The number shown matches the list index, so index 5 reads "5." with the third normal
		// module and index 10 reads "10." with the first hard module.
		assertEquals("§e5§7. §8" + GameManager.normalModule3.getName(), lines.get(5));
		assertEquals("§e10§7. §8" + GameManager.hardModule1.getName(), lines.get(10));
	}

	@Test
	@Order(4)
	void reloadReadsTheScoreboardFileAndWritesItBackComplete() throws Exception {
		// Renames the lobby board and deletes the whole end section before the reload.
		YamlConfiguration boards = YamlConfiguration.loadConfiguration(SCOREBOARDS);
		boards.set("lobby.name", "&aMy Lobby");
		boards.set("end", null);
		boards.save(SCOREBOARDS);
		assertEquals(List.of(Messages.prefix + Messages.reloadMessage), run(admin, "/jl reload"));
		assertEquals("&aMy Lobby", ScoreboardLayouts.layouts.get(ScoreboardPhase.LOBBY).getName());
		boards = YamlConfiguration.loadConfiguration(SCOREBOARDS);
		assertEquals("&aMy Lobby", boards.getString("lobby.name"));
		// Reload keeps the edited name and writes the missing end section back, so end.line3 is
		// present again.
		assertEquals("%winner%", boards.getString("end.line3"));
	}

	@Test
	@Order(5)
	void teleportLoadsAMissingWorldFirst() {
		assertNull(Bukkit.getWorld("faraway"));
		// A world that is not loaded is created first, and then the player is moved to its spawn.
		assertEquals(List.of(Messages.prefix + "§cCreating world, you will be teleported in some seconds"), run(admin, "/jl teleport faraway"));
		assertNotNull(Bukkit.getWorld("faraway"));
		assertEquals(Bukkit.getWorld("faraway").getSpawnLocation(), admin.getLocation());
		// An existing world gives no reply at all.
		assertEquals(List.of(), run(admin, "/jl teleport world"));
		assertEquals(Bukkit.getWorld("world").getSpawnLocation(), admin.getLocation());
	}

	@Test
	@Order(6)
	void helpUnknownSubcommandsAndRefusals() {
		List<String> help = run(admin, "/jl help");
		assertEquals(13, help.size());
		assertEquals("§b/jl showstatus §7- §eShows the current state of the plugin and informs about errors in configuration", help.get(0));
		// An unknown subcommand under /jl and a bare /jlp get different replies.
		assertEquals(List.of(Messages.prefix + "§cPlease enter §7/jl help §cfor help"), run(admin, "/jl fly"));
		assertEquals(List.of(Messages.prefix + "Please use §e/jl help §7for help"), run(admin, "/jlp"));

		CraftPlayer guest = server.join("Guest");
		List<String> denied = List.of(Messages.prefix + Messages.permissionDenied);
		// A player with no permission nodes is refused every one of these subcommands, including
		// help.
		for (String command : new String[] { "/jl setReady false", "/jl showstatus", "/jl moduleinfo", "/jl reload",
				"/jl teleport world", "/jl help", "/jl schematic 1", "/jl rework", "/jl save easy a b" })
			assertEquals(denied, run(guest, command), command);
		// Each node opens only its own command, so reload stays denied.
		guest.addPermission("jumpleagueplus.help");
		guest.addPermission("jumpleagueplus.moduleInfo");
		guest.addPermission("jumpleagueplus.teleport");
		assertEquals(help, run(guest, "/jl help"));
		assertEquals(12, run(guest, "/jl moduleinfo").size());
		run(guest, "/jl teleport faraway");
		assertEquals("faraway", guest.getWorld().getName());
		assertEquals(denied, run(guest, "/jl reload"));
		// The refused "setReady false" did not change the flag set by the earlier test.
		assertEquals(true, YamlConfiguration.loadConfiguration(GameConfig.configFile).get("settings.ready"));
	}
}
