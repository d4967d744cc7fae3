package com.norrevik.jumpleagueplus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.norrevik.jumpleagueplus.antileak.Schematic;
import com.norrevik.jumpleagueplus.antileak.GameConfig;
import com.norrevik.jumpleagueplus.utils.GameManager;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.junit.jupiter.api.Test;

/** The course world "JL", generated lane by lane from the chosen modules. */
class CourseWorldTest {

	private static final String[] DIFFICULTY = { "easy", "easy", "easy", "easy", "normal", "normal", "normal", "hard", "hard", "hard" };
	private static final String[] BIOME = { "", "", "", "", " DESERT", " DESERT", " DESERT", " FOREST", " FOREST", " FOREST" };

	private static int length(int module) {
		return module % 3 == 0 ? 2 : 1;
	}

	/**
	 * Saves ten modules with the editor; module i is length(i) chunks long and holds wool of colour
	 * i at its start (right column) and in its last row (left column). Then starts as after a restart
	 * in ready mode, which creates "JL".
	 */
	private static World startWithMarkedModules() throws Exception {
		GameHarness.start();
		GameHarness.admin("Admin", 0, 100, 0);
		World world = Bukkit.getWorld("world");
		for (int i = 0; i < 10; i++) {
			int x = i * 64;
			GameHarness.server.tp("Admin", x, 100, 0, "world");
			GameHarness.server.cmd("Admin", "/jl schematic " + length(i));
			world.getBlockAt(x + 2, 101, 5).setTypeIdAndData(35, (byte) i, false);
			world.getBlockAt(x - 12, 102, 16 * length(i) - 1).setTypeIdAndData(35, (byte) i, false);
			GameHarness.server.cmd("Admin", "/jl save " + DIFFICULTY[i] + " m" + i + " Tester" + BIOME[i]);
		}
		GameHarness.buildArena("Admin", GameConfig.maxPlayers);
		GameHarness.server.cmd("Admin", "/jl setReady true");
		GameHarness.server.quit("Admin");
		GameHarness.restartReady();
		return Bukkit.getWorld("JL");
	}

	private static void assertBlock(Material type, int data, Block block) {
		assertEquals(type, block.getType(), block.toString());
		assertEquals(data, block.getData(), block.toString());
	}

	@Test
	void everyLaneHoldsTheChosenModulesInOrderEasyNormalHard() throws Exception {
		World jl = startWithMarkedModules();
		Schematic[] slots = { GameManager.easyModule4, GameManager.easyModule3, GameManager.easyModule2, GameManager.easyModule1,
				GameManager.normalModule3, GameManager.normalModule2, GameManager.normalModule1, GameManager.hardModule3,
				GameManager.hardModule2, GameManager.hardModule1 };
		Set<Integer> used = new HashSet<Integer>();
		for (int lane = 0; lane < GameConfig.maxPlayers; lane++) {
			int x = lane * 48, row = 0;
			for (int k = 0; k < 10; k++) {
				int m = Integer.parseInt(slots[k].getName().substring(1)), y = 64 + 6 * k;
				used.add(m);
				assertEquals(DIFFICULTY[k], DIFFICULTY[m]);
				assertBlock(Material.WOOL, m, jl.getBlockAt(x + 17, y, row * 16 + 4));
				assertBlock(Material.WOOL, m, jl.getBlockAt(x + 3, y + 1, (row + length(m) - 1) * 16 + 14));
				// the checkpoint plate on gold that the editor puts at a module's start; the first
				// module's start is the course start on redstone
				assertBlock(k == 0 ? Material.REDSTONE_BLOCK : Material.GOLD_BLOCK, 0, jl.getBlockAt(x + 15, y + 22, row * 16));
				assertBlock(Material.IRON_PLATE, 0, jl.getBlockAt(x + 15, y + 23, row * 16));
				assertEquals(BIOME[m].isEmpty() ? Biome.PLAINS : Biome.valueOf(BIOME[m].trim()), jl.getBiome(x + 17, row * 16 + 4));
				row += length(m);
			}
			assertBlock(Material.EMERALD_BLOCK, 0, jl.getBlockAt(x + 15, 146, row * 16));
			assertBlock(Material.IRON_PLATE, 0, jl.getBlockAt(x + 15, 147, row * 16));
		}
		assertEquals(10, used.size());
	}
}
