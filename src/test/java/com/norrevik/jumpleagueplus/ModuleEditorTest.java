/*
 * Drives the module editor on a started server that is not ready. /jl schematic builds a framed
 * box around the admin. /jl save writes plugins/JumpLeaguePlus/Schematics/<name>.schem and lists
 * the name under its difficulty, both in GameConfig and in config.yml. The gold axe with /jl
 * rework reopens a saved box from its emerald corners. The tests share the world and the Tower
 * module, so they run in @Order, and test 5 turns on ready mode last because ready mode blocks the
 * editor.
 */
package com.norrevik.jumpleagueplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norrevik.jumpleagueplus.antileak.Messages;
import com.norrevik.jumpleagueplus.antileak.GameConfig;
import com.norrevik.jumpleagueplus.utils.GameManager;

import java.io.File;
import java.util.Collections;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The module editor: /jl schematic, the gold-axe corners with /jl rework, and /jl save. */
@TestMethodOrder(OrderAnnotation.class)
class ModuleEditorTest {

	static World world;

	@BeforeAll
	static void startServer() throws Exception {
		GameHarness.start();
		GameHarness.admin("Admin", 0, 100, 0);
		world = Bukkit.getWorld("world");
	}

	private static File module(String name) {
		return new File("plugins/JumpLeaguePlus/Schematics", name + ".schem");
	}

	/** Runs the command as the player and gives back what the player was told. */
	private static String reply(String name, String command) {
		CraftPlayer p = (CraftPlayer) Bukkit.getPlayerExact(name);
		// Clears first, so only the replies to this command are returned.
		p.clearMessages();
		GameHarness.server.cmd(name, command);
		// The lines are joined with newlines, so contains() searches every reply at once.
		return String.join("\n", p.getMessages());
	}

	@Test
	@Order(1)
	void schematicBuildsTheBoxAndSaveWritesTheModuleToItsDifficulty() throws Exception {
		// With the admin at 0, 100, 0 and length 2, the box spans x -16 to 17, y 100 to 165 and z
		// 0 to 33; the asserts check its corners and both ends of the course.
		GameHarness.server.cmd("Admin", "/jl schematic 2");
		// emerald corners of the iron frame, gold blocks with plates at both ends of the course
		assertEquals(Material.EMERALD_BLOCK, world.getBlockAt(-16, 100, 0).getType());
		assertEquals(Material.EMERALD_BLOCK, world.getBlockAt(17, 165, 33).getType());
		assertEquals(Material.IRON_BLOCK, world.getBlockAt(17, 100, 0).getType());
		assertEquals(Material.GOLD_BLOCK, world.getBlockAt(0, 123, 1).getType());
		assertEquals(Material.IRON_PLATE, world.getBlockAt(0, 124, 1).getType());
		assertEquals(Material.GOLD_BLOCK, world.getBlockAt(0, 129, 33).getType());
		// One stone block placed inside the box, which the save must record.
		GameHarness.server.place("Admin", 5, 101, 20, Material.STONE);

		GameHarness.server.cmd("Admin", "/jl save normal Tower Bob DESERT");
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(module("Tower"));
		assertEquals("Tower", yml.getString("name"));
		assertEquals("Bob", yml.getString("author"));
		assertEquals("DESERT", yml.getString("biome"));
		// The length comes from the schematic argument; the width is 2 as well.
		assertEquals(2, yml.getInt("length"));
		assertEquals(2, yml.getInt("width"));
		// keys are column "x:z" of 16 blocks, then "x:y:z" inside it from the box's inner corner
		assertEquals("41:0", yml.getString("chunks.0:0.15:22:0"));
		assertEquals("1:0", yml.getString("chunks.1:1.4:0:3"));
		// The name lands in both the in-memory list and config.yml.
		assertEquals(Collections.singletonList("Tower"), GameConfig.normalDifficulty);
		assertEquals(Collections.singletonList("Tower"), YamlConfiguration
				.loadConfiguration(new File("plugins/JumpLeaguePlus/config.yml")).getStringList("difficulty.normal"));
	}

	@Test
	@Order(2)
	void reworkReopensTheBoxFromItsEmeraldCornersAndForceReplacesTheModule() throws Exception {
		GameHarness.admin("Builder", 0, 100, 0);
		// Builder has selected no positions yet, so the save refuses, writes no file and leaves
		// the hard list empty.
		assertTrue(reply("Builder", "/jl save hard Spire Bob").contains("No Positions are selected"));
		assertFalse(module("Spire").exists());
		assertTrue(GameConfig.hardDifficulty.isEmpty());

		GameHarness.server.hold("Builder", Material.GOLD_AXE, 1);
		// The gold axe's right-click is cancelled. The two clicks mark opposite emerald corners of
		// the Tower box.
		assertFalse(GameHarness.server.interact("Builder", Action.RIGHT_CLICK_BLOCK, world.getBlockAt(-16, 100, 0)));
		GameHarness.server.interact("Builder", Action.LEFT_CLICK_BLOCK, world.getBlockAt(17, 165, 33));
		assertTrue(reply("Builder", "/jl rework").contains(Messages.prefix + "§7You can start now building on your schematic"));
		GameHarness.server.place("Builder", -15, 101, 1, Material.GLASS);

		// A name that already exists needs --force. Without it the file keeps its old contents,
		// with no entry at 0:0.0:0:0.
		assertTrue(reply("Builder", "/jl save normal Tower Bob").contains("already exists"));
		assertFalse(YamlConfiguration.loadConfiguration(module("Tower")).contains("chunks.0:0.0:0:0"));

		// --force deletes the old files and moves Tower from normal to easy. With no biome
		// argument the biome is PLAINS. The glass block adds an entry at 0:0.0:0:0, and the entry
		// under column 1:1 stays as before.
		assertTrue(reply("Builder", "/jl save easy Tower Bob --force").contains("delete old files"));
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(module("Tower"));
		assertEquals("20:0", yml.getString("chunks.0:0.0:0:0"));
		assertEquals("1:0", yml.getString("chunks.1:1.4:0:3"));
		assertEquals("PLAINS", yml.getString("biome"));
		assertEquals(Collections.emptyList(), GameConfig.normalDifficulty);
		assertEquals(Collections.singletonList("Tower"), GameConfig.easyDifficulty);
	}

	@Test
	@Order(3)
	void axeNeedsBothEmeraldCornersBeforeRework() {
		GameHarness.admin("Carol", 0, 100, 0);
		GameHarness.server.hold("Carol", Material.GOLD_AXE, 1);
		// Left-click on an emerald corner, but right-click on an iron block, so only one emerald
		// corner is selected and rework refuses.
		GameHarness.server.interact("Carol", Action.LEFT_CLICK_BLOCK, world.getBlockAt(-16, 100, 0));
		GameHarness.server.interact("Carol", Action.RIGHT_CLICK_BLOCK, world.getBlockAt(17, 100, 0));
		assertTrue(reply("Carol", "/jl rework").contains(Messages.prefix + "§cPlease select two emerald-blocks first"));
	}

	@Test
	@Order(4)
	void saveRefusesBadDifficultyBadBiomeAndNonAdmins() {
		GameHarness.server.join("Guest");
		// Guest joined without op, so even a valid save is denied.
		assertTrue(reply("Guest", "/jl save easy Spire Bob").contains(Messages.prefix + Messages.permissionDenied));

		// "medium" is not one of the difficulties.
		assertTrue(reply("Admin", "/jl save medium Spire Bob").contains("difficulty is not valid"));
		// biome names are case-sensitive; a refused biome leaves the old module in place
		assertTrue(reply("Admin", "/jl save hard Tower Bob desert --force").contains("valid biome"));
		assertTrue(module("Tower").exists());
		// Without a creator the command prints its usage and writes nothing; the lists stay as
		// test 2 left them.
		assertTrue(reply("Admin", "/jl save easy Spire").contains("/jl save <Difficulty> <Name> <Creator>"));
		assertFalse(module("Spire").exists());
		assertEquals(Collections.singletonList("Tower"), GameConfig.easyDifficulty);
		assertTrue(GameConfig.hardDifficulty.isEmpty());
	}

	@Test
	@Order(5)
	void readyModeBlocksSchematicAndRework() {
		GameHarness.server.cmd("Admin", "/jl setReady true");
		// setReady only changes the flag; prepareServices applies it as a start would.
		GameManager.prepareServices();
		GameHarness.server.tp("Admin", 200, 100, 0, "world");
		assertTrue(reply("Admin", "/jl schematic 1").contains("not in readyMode"));
		// For an admin at x 200 the box would begin at x 184, 16 blocks back as in test 1, so air
		// there shows that nothing was built.
		assertEquals(Material.AIR, world.getBlockAt(184, 100, 0).getType());
		assertTrue(reply("Admin", "/jl rework").contains("not in ready-Mode"));
	}
}
