/*
 * Checks plugin start-up in three ordered stages. First, an enable is refused before any file is
 * written. Next, a first setup writes the default YAML files and registers commands and listeners,
 * but picks nothing while the server is not marked ready. Last, a setup run again on a ready
 * folder picks the modules, loads the map and the course world, and queues the lobby timer.
 * Assertions read the files back from plugins/JumpLeaguePlus rather than the plugin's memory. Each
 * test unregisters the plugin's listeners before the next setup runs, so a later listener check
 * does not see handlers from an earlier one.
 */
package com.norrevik.jumpleagueplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norrevik.jumpleagueplus.antileak.*;
import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.GameScheduler;

import java.io.File;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.*;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(OrderAnnotation.class)
class StartTest {

	private static YamlConfiguration yml(String name) {
		// Loads the file fresh on each call, so the value reflects what was written to disk.
		return YamlConfiguration.loadConfiguration(new File("plugins/JumpLeaguePlus", name));
	}

	private static Set<String> names(Schematic... modules) {
		// Collecting into a set makes the pick order irrelevant. A module picked twice would
		// shrink the set and fail the equality.
		return Stream.of(modules).map(Schematic::getName).collect(Collectors.toSet());
	}

	@Test
	@Order(1)
	void licenceCheckRefusesAndTheServerDisablesThePlugin() throws Exception {
		JumpLeaguePlus plugin = GameHarness.load();
		GameHarness.server.enable(plugin);
		// The refused enable leaves the plugin disabled and writes no config.yml at all.
		assertFalse(plugin.isEnabled());
		assertFalse(new File("plugins/JumpLeaguePlus/config.yml").exists());
	}

	@Test
	@Order(2)
	void setupWritesTheDefaultFilesRegistersListenersAndCommandsAndWaitsForReady() throws Exception {
		JumpLeaguePlus plugin = GameHarness.start();
		YamlConfiguration config = yml("config.yml");
		assertEquals(3, config.getInt("settings.players.need"));
		assertEquals(61, config.getInt("times.lobby"));
		assertEquals(false, config.get("settings.ready"));
		assertEquals("&cNot enough players to start the game", yml("messages/en.yml").getString("messages.commands.start.error.players"));
		// Chest entries are compared as raw strings, exactly as they are written to chests.yml.
		assertTrue(yml("chests.yml").getStringList("chest.lvl1.chances").contains("297:0,1,0,10"));
		assertTrue(yml("chests.yml").getStringList("chest.lvl3.chances").contains("384:0,1,1,6"));
		assertTrue(yml("chests.yml").getStringList("chest.lvl2.chances").containsAll(List.of("266:0,1,0,5", "271:0,1,0,1", "280:0,1,2,4")));
		assertTrue(yml("chests.yml").getStringList("chest.lvl3.chances").contains("367:0,1,0,2"));
		assertEquals(3306, yml("mysql.yml").getInt("mysql.port"));
		assertEquals("&eLives &7| %time%", yml("scoreboards.yml").getString("lives.name"));

		for (String jl : new String[] { "jl", "jlp", "jumpleague", "jumpleagueplus" })
			assertInstanceOf(JumpLeagueCommand.class, plugin.getCommand(jl).getExecutor());
		assertInstanceOf(StatsCommand.class, plugin.getCommand("stats").getExecutor());
		assertInstanceOf(StartCommand.class, plugin.getCommand("start").getExecutor());
		// Listener classes from eleven handler lists are merged into a set, so a class registered
		// on several events counts once. The equality then needs exactly these eleven classes and
		// no others.
		Set<Class<?>> listeners = Stream.of(PlayerMoveEvent.getHandlerList(), BlockPlaceEvent.getHandlerList(),
				FoodLevelChangeEvent.getHandlerList(), PlayerInteractEvent.getHandlerList(), InventoryClickEvent.getHandlerList(),
				PlayerDropItemEvent.getHandlerList(), PlayerQuitEvent.getHandlerList(), PlayerDeathEvent.getHandlerList(),
				PlayerJoinEvent.getHandlerList(), PlayerRespawnEvent.getHandlerList(), AsyncPlayerChatEvent.getHandlerList())
				.flatMap(h -> h.getRegisteredListeners().stream()).map(h -> h.getListener().getClass()).collect(Collectors.toSet());
		assertEquals(Set.of(MoveListener.class, BlockPlaceListener.class, AntiLeakListener.class, InteractionListener.class, InventoryListener.class,
				ItemListener.class, QuitListener.class, PlayerDeathListener.class, PlayerJoinListener.class, RespawnListener.class, ChatListener.class), listeners);

		// Not ready and no modules saved: nothing picked, no course world, no lobby timer.
		assertNull(GameManager.easyModule1);
		assertNull(GameManager.hardModule3);
		// Three seconds (60 ticks) pass, yet no course world appears and both countdowns keep
		// their defaults, 61 and 16. Nothing runs until the server is ready.
		GameHarness.server.tick(60);
		assertNull(Bukkit.getWorld("JL"));
		assertEquals(61, GameScheduler.startCountdown);
		assertEquals(16, GameScheduler.lobbyCountdown);
		// The next test's setup registers listeners again, so these are removed first.
		HandlerList.unregisterAll(plugin);
	}

	@Test
	@Order(3)
	void readyServerPicksModulesAndMapBuildsTheWorldsAndStartsTheLobbyOnRestart() throws Exception {
		JumpLeaguePlus plugin = GameHarness.start();
		GameHarness.admin("Admin", 0, 100, 0);
		GameHarness.buildModules("Admin");
		GameHarness.buildArena("Admin", GameConfig.maxPlayers);
		GameHarness.server.cmd("Admin", "/jl setReady true");
		// Marking the server ready does not pick modules or build the world by itself; the asserts
		// below confirm that until the setup runs again.
		GameHarness.server.quit("Admin");
		assertNull(GameManager.easyModule1);
		assertNull(Bukkit.getWorld("JL"));

		// A restart runs the setup again on the saved files, here with German messages.
		GameConfig.config.set("settings.language", "de");
		YamlConfiguration de = new YamlConfiguration();
		de.set("messages.commands.start.error.players", "&cZu wenige Spieler");
		// de.yml holds only one key. The setup keeps this value, turns & into §, and adds the keys
		// that are missing.
		de.save(new File("plugins/JumpLeaguePlus/messages/de.yml"));
		HandlerList.unregisterAll(plugin);
		// The checks below run 41 ticks after the setup, so anything it schedules has had just
		// over two seconds to happen.
		GameManager.setup();
		GameHarness.server.tick(41);
		assertEquals("§cZu wenige Spieler", Messages.startPlayers);
		assertTrue(yml("messages/de.yml").contains("messages.error.permission.denied"));
		assertTrue(new File("plugins/JumpLeaguePlus/Schematics/m0.schem").exists());
		// The ten saved modules, m0 to m9, are split four easy, three normal and three hard, and
		// the lengths on the following line match those counts.
		assertEquals(Set.of("m0", "m1", "m2", "m3"), names(GameManager.easyModule1, GameManager.easyModule2,
				GameManager.easyModule3, GameManager.easyModule4));
		assertEquals(Set.of("m4", "m5", "m6"), names(GameManager.normalModule1, GameManager.normalModule2, GameManager.normalModule3));
		assertEquals(Set.of("m7", "m8", "m9"), names(GameManager.hardModule1, GameManager.hardModule2, GameManager.hardModule3));
		assertEquals(List.of(4, 3, 3), List.of(GameManager.easyLength, GameManager.normalLength, GameManager.hardLength));
		assertEquals("arena", GameManager.mapName);
		assertInstanceOf(CourseGenerator.class, Bukkit.getWorld("JL").getGenerator());
		assertNotNull(Bukkit.getWorld("arena"));
		assertTrue(GameHarness.server.getServer().getScheduler().isQueued(GameScheduler.lobbyTask));
		int countdown = GameScheduler.lobbyCountdown;
		GameHarness.server.tick(20);
		// One second of ticks lowers the lobby countdown by exactly one.
		assertEquals(countdown - 1, GameScheduler.lobbyCountdown);
	}
}
