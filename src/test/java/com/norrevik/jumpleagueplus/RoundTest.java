/*
 * Plays one round of three players over the course the harness builds. startRound writes one loot
 * entry per chest level, joins A, B and C, and ticks 66 seconds into the spawn phase. The tests
 * then follow the round in @Order through the jump phase, checkpoints and falls, the goal, the
 * sidebar, the course chests, a late spectator and the move to the arena. step() teleports a
 * player onto a plate and fires a physical interaction there. fall() sends two moves below y 70.
 * All tests share the static players and the time that earlier tests ticked.
 */
package com.norrevik.jumpleagueplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norrevik.jumpleagueplus.antileak.ChestLoot;
import com.norrevik.jumpleagueplus.antileak.Messages;
import com.norrevik.jumpleagueplus.antileak.StatsDatabase;
import com.norrevik.jumpleagueplus.antileak.GameConfig;
import com.norrevik.jumpleagueplus.antileak.Locations;
import com.norrevik.jumpleagueplus.utils.GameScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.ConsoleServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.CraftScoreboard;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import net.minecraft.server.v1_8_R3.EntityLiving;

/**
 * A round of three on the course the harness builds: ten one-chunk modules, lane k at block x
 * 15 + 48k, each module's checkpoint plate (on gold) at y 93 + 6m, z 16m, the goal plate (on
 * emerald) at y 147, z 160.
 */
@TestMethodOrder(OrderAnnotation.class)
class RoundTest {

	static ConsoleServer s;
	static CraftPlayer a, b, c;

	@BeforeAll
	static void startRound() throws Exception {
		GameHarness.startReady();
		s = GameHarness.server;
		// chests.yml: one kind of item per chest level
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(ChestLoot.chestsFile);
		// Only one entry per level, so each chest level can hold only one kind of item.
		cfg.set("chest.lvl1.chances", List.of("1:0,1,0,1"));
		cfg.set("chest.lvl2.chances", List.of("4:0,1,0,1"));
		cfg.set("chest.lvl3.chances", List.of("264:0,1,0,1"));
		cfg.save(ChestLoot.chestsFile);
		// Reloads the saved file into ChestLoot before initChests, so the new chances are the ones
		// used.
		ChestLoot.config = YamlConfiguration.loadConfiguration(ChestLoot.chestsFile);
		ChestLoot.initChests();
		a = s.join("A");
		b = s.join("B");
		c = s.join("C");
		s.awaitAsync();
		// 66 seconds of ticks bring the round into its spawn phase, where test 1 begins.
		s.tick(20 * 66);
	}

	static World jl() {
		return Bukkit.getWorld("JL");
	}

	/** The player steps on the plate at x (the player's lane), y, z. */
	static boolean step(CraftPlayer p, int y, int z) {
		// The plate's x is the player's current block x, so the player must already stand on their
		// own lane.
		int x = p.getLocation().getBlockX();
		// Stands the player on the block's centre, one block above the plate.
		s.tp(p.getName(), x + .5, y + 1, z + .5, "JL");
		return s.interact(p.getName(), Action.PHYSICAL, jl().getBlockAt(x, y, z));
	}

	/** Two move events below y 70: the second starts from down there. */
	static void fall(CraftPlayer p) {
		Location l = p.getLocation();
		// Each move goes 2 blocks forward, to y 60 and then 59, both below y 70.
		s.move(p.getName(), l.getX(), 60, l.getZ() + 2, null);
		s.move(p.getName(), l.getX(), 59, l.getZ() + 2, null);
	}

	static int count(CraftPlayer p, String message) {
		return Collections.frequency(p.getMessages(), message);
	}

	@Test
	@Order(1)
	void playersRunTheirLanesToTheGoal() {
		// spawn phase: on a lane each, floor signs after two seconds, no kit yet
		Set<Double> lanes = new HashSet<Double>();
		for (CraftPlayer p : List.of(a, b, c)) {
			Location l = p.getLocation();
			// Every player starts at y 88 and z 0.5, on a lane of their own.
			assertEquals(List.of("JL", 88.0, 0.5), List.of(l.getWorld().getName(), l.getY(), l.getZ()));
			lanes.add(l.getX());
			assertNull(p.getInventory().getHelmet());
		}
		// 15 + 48k plus 0.5 for the block centre gives 15.5, 63.5 and 111.5 for lanes 0, 1 and 2.
		assertEquals(Set.of(15.5, 63.5, 111.5), lanes);
		// After 60 ticks each player is shown 30 named entities on their own x, three per module
		// for the ten modules. The first three belong to module 1 (easy) and the last three to
		// module 10 (hard).
		s.tick(60);
		for (CraftPlayer p : List.of(a, b, c)) {
			List<String> names = new ArrayList<String>();
			for (EntityLiving e : p.getHandle().playerConnection.getShownEntities()) {
				assertEquals(p.getLocation().getX(), e.getX());
				names.add(e.getCustomName());
			}
			assertEquals(30, names.size());
			assertEquals(List.of(Messages.moduleTitle + 1, Messages.creatorTitle + "Tester", Messages.difficultyTitle + Messages.easyName), names.subList(0, 3));
			assertEquals(List.of(Messages.moduleTitle + 10, Messages.creatorTitle + "Tester", Messages.difficultyTitle + Messages.hardName), names.subList(27, 30));
		}

		// no walking off the lane and no checkpoints before the jump phase
		s.move("A", 20, 89, 5, null);
		// % 48 gives the lane offset whatever A's lane is. A tried x 20 and z 5 but is held at
		// 15.5 and 0.5, and only y changes, to 89.
		assertEquals(List.of(15.5, 89.0, 0.5), List.of(a.getLocation().getX() % 48, a.getLocation().getY(), a.getLocation().getZ()));
		// The plate of checkpoint 2 at y 93, z 16 does nothing before the jump phase.
		step(a, 93, 16);
		String cp2 = Messages.prefix + Messages.checkpointReached.replace("%CHECKPOINT%", "2");
		assertEquals(0, count(a, cp2));

		// jump phase: leather armour and a wooden axe
		s.tick(20 * 20);
		assertTrue(GameScheduler.preGameCountdown < 601);
		for (CraftPlayer p : List.of(a, b, c)) {
			assertEquals(Material.LEATHER_HELMET, p.getInventory().getHelmet().getType());
			assertEquals(Material.LEATHER_BOOTS, p.getInventory().getBoots().getType());
			assertEquals(Material.WOOD_AXE, p.getInventory().getItem(0).getType());
		}

		int x = a.getLocation().getBlockX();
		// In the jump phase the same plate gives checkpoint 2, and the run counts one checkpoint.
		step(a, 93, 16);
		assertEquals(1, count(a, cp2));
		assertEquals(1, StatsDatabase.runs.get(a).getCheckpoints());

		// The fall puts A back on the checkpoint, at block centre x, y 94 (one above the plate)
		// and z 16.5, and counts one fail in both the run and the stats.
		fall(a);
		assertEquals(new Location(jl(), x + .5, 94, 16.5), a.getLocation());
		assertEquals(1, StatsDatabase.runs.get(a).getFails());
		assertEquals(1, StatsDatabase.stats.get(a).getJumpFails());

		// The goal is announced to everyone with the dragon growl, marks the run finished, swaps
		// in diamond boots and sets the countdown to 10.
		step(a, 147, 160);
		String goal = Messages.prefix + Messages.goalReached.replace("%PLAYER%", "A");
		assertEquals(1, count(c, goal));
		assertTrue(c.getSounds().contains("ENDERDRAGON_GROWL"));
		assertTrue(StatsDatabase.runs.get(a).isFinished());
		assertEquals(Material.DIAMOND_BOOTS, a.getInventory().getBoots().getType());
		assertEquals(10, GameScheduler.preGameCountdown);
	}

	@Test
	@Order(2)
	void aPlateCountsOnlyOnGoldAndFurtherThanTheLastCheckpoint() {
		int x = b.getLocation().getBlockX();
		jl().getBlockAt(x, 95, 40).setType(Material.STONE);
		jl().getBlockAt(x, 96, 40).setType(Material.IRON_PLATE);
		// The plate on stone at z 40 does not count. The second step on 93, 16 repeats checkpoint
		// 2 and is not counted again. 99, 32 is checkpoint 3. So B has two checkpoints and falls
		// back to y 100, z 32.5.
		step(b, 96, 40);
		step(b, 93, 16);
		step(b, 93, 16);
		step(b, 99, 32);
		String cp = Messages.prefix + Messages.checkpointReached;
		assertEquals(1, count(b, cp.replace("%CHECKPOINT%", "2")));
		assertEquals(1, count(b, cp.replace("%CHECKPOINT%", "3")));
		assertEquals(2, StatsDatabase.runs.get(b).getCheckpoints());
		fall(b);
		assertEquals(List.of(100.0, 32.5), List.of(b.getLocation().getY(), b.getLocation().getZ()));
	}

	@Test
	@Order(3)
	void theGoalCountsOncePerPlayerAndCapsTheTimerOnlyOnce() {
		a.clearMessages();
		step(a, 147, 160);
		// A's second time on the goal sends no message.
		assertEquals(0, count(a, Messages.prefix + Messages.goalReached.replace("%PLAYER%", "A")));
		s.tick(20 * 3);
		int left = GameScheduler.preGameCountdown;
		step(c, 147, 160);
		assertEquals(1, count(a, Messages.prefix + Messages.goalReached.replace("%PLAYER%", "C")));
		// C's goal is announced, but the countdown, already below 10, is not reset.
		assertEquals(left, GameScheduler.preGameCountdown);
	}

	@Test
	@Order(4)
	void theSidebarKeepsEveryRunnerWhenTheRankingChanges() {
		// distance in percent of the course: A and C at the goal, B at its second checkpoint
		s.tick(20);
		Objective side = a.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
		// Scores are keyed by player name, and all three runners stay on the board.
		assertEquals(Map.of("A", 100, "B", 20, "C", 100), ((CraftScoreboard.CraftObjective) side).getScores());
	}

	@Test
	@Order(5)
	void courseChestsGiveLootOfTheirLevel() {
		// levels by z: below 4 easy modules (64), below 7 (112), beyond
		int x = b.getLocation().getBlockX();
		// z 5, 70 and 150 fall in the three level ranges in turn.
		int[] zs = { 5, 70, 150 };
		Material[] loot = { Material.STONE, Material.COBBLESTONE, Material.DIAMOND };
		Inventory first = null;
		for (int i = 0; i < 3; i++) {
			jl().getBlockAt(x, 120, zs[i]).setType(Material.ENDER_CHEST);
			// The interaction is cancelled, yet the loot inventory opens with only the item of
			// that level.
			assertFalse(s.interact("B", Action.RIGHT_CLICK_BLOCK, jl().getBlockAt(x, 120, zs[i])));
			Inventory inv = b.getOpenInventory().getTopInventory();
			assertEquals("§7JumpLeague", inv.getTitle());
			Set<Material> kinds = new HashSet<Material>();
			for (ItemStack item : inv.getContents())
				if (item != null)
					kinds.add(item.getType());
			assertEquals(Set.of(loot[i]), kinds);
			// Keeps the first chest's inventory. C opening the same chest later gets the very same
			// object, so a chest is filled once and its loot is shared.
			first = first == null ? inv : first;
			b.closeInventory();
		}
		s.tp("C", x, 121, 5, "JL");
		s.interact("C", Action.RIGHT_CLICK_BLOCK, jl().getBlockAt(x, 120, 5));
		assertSame(first, c.getOpenInventory().getTopInventory());
		c.closeInventory();
	}

	@Test
	@Order(6)
	void aLateJoinerWatchesAndTeleportsToRunners() {
		CraftPlayer w = s.join("W");
		s.tick(1);
		// W, joining mid-round, is placed at the spectator spawn, hidden from runners, with the
		// navigator in hand.
		assertEquals(Locations.getLocation("arena.spec_spawn"), w.getLocation());
		assertFalse(a.canSee(w));
		assertEquals(GameConfig.navigatorItem, w.getItemInHand());
		assertFalse(s.interact("W", Action.RIGHT_CLICK_AIR, null));
		Inventory menu = w.getOpenInventory().getTopInventory();
		List<String> skulls = new ArrayList<String>();
		for (ItemStack item : menu.getContents())
			if (item != null)
				skulls.add(item.getItemMeta().getDisplayName());
		// The menu lists the runners' heads in joining order, so slot 1 is B and the click takes W
		// to B.
		assertEquals(List.of("§7A", "§7B", "§7C"), skulls);
		assertFalse(s.click("W", 1, false));
		assertEquals(b.getLocation(), w.getLocation());

		// a watcher below y 70 is not a fall, and leaves without a quit message
		fall(w);
		// W stays at y 59 and gets no run entry, since watchers don't fall.
		assertEquals(59.0, w.getLocation().getY());
		assertFalse(StatsDatabase.runs.containsKey(w));
		s.quit("W");
		assertEquals(0, count(a, Messages.prefix + Messages.leftMessage.replace("%PLAYER%", "W")));
	}

	@Test
	@Order(7)
	void theFirstGoalEndsEveryonesJumpWithinTenSeconds() {
		// The first goal left 10 seconds. Tests 3, 4 and 6 ticked just over 4 seconds, and these 8
		// seconds pass the rest, so every runner is now in the arena.
		s.tick(20 * 8);
		for (CraftPlayer p : List.of(a, b, c))
			assertEquals("arena", p.getWorld().getName());
	}
}
