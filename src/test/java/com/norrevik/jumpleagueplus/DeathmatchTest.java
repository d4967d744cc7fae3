/*
 * Plays one three-player round to its end on the harness's console server. reachDeathmatch joins
 * the players and ticks until GameManager.deathmatchRunning is set. The single test then causes
 * deaths through kill() and checks lives, the death chest, the eliminated player's spectator
 * state, the win and end messages, and the shutdown. at() and holds() read a player's position and
 * an inventory. The test needs GameHarness.startReady() first, because that builds the arena whose
 * spawns the assertions name.
 */
package com.norrevik.jumpleagueplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norrevik.jumpleagueplus.antileak.Messages;
import com.norrevik.jumpleagueplus.utils.GameManager;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.ConsoleServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** A round that the deaths decide: lives, elimination, the last player standing, the end. */
class DeathmatchTest {

	/** Joins the players and lets the round run into the deathmatch, past its 3 s of protection. */
	static CraftPlayer[] reachDeathmatch(String... names) {
		ConsoleServer s = GameHarness.server;
		CraftPlayer[] players = new CraftPlayer[names.length];
		for (int i = 0; i < names.length; i++)
			players[i] = s.join(names[i]);
		// Waits for the asynchronous work the joins started before any tick is counted.
		s.awaitAsync();
		// Ticks in steps of 20 with a cap of 20000 ticks, so a round that never reaches the
		// deathmatch ends the loop instead of hanging, and the assertions that follow then fail.
		for (int t = 0; !GameManager.deathmatchRunning && t < 20000; t += 20)
			s.tick(20);
		// 60 ticks are the 3 seconds of protection at 20 ticks a second.
		s.tick(60);
		return players;
	}

	/**
	 * Each call deals 100 damage with killer as the damager, so kill("A", "B", 2) takes two of A's
	 * three lives.
	 */
	static void kill(String victim, String killer, int times) {
		for (int i = 0; i < times; i++)
			GameHarness.server.damage(victim, 100, null, killer);
	}

	/** Lets time pass until the course world is gone (its unloader waits a second on its own thread). */
	static void awaitCourseWorldGone() throws InterruptedException {
		// At most 200 rounds of one tick and a 25 ms sleep, about 5 seconds of wall time, before
		// giving up.
		for (int i = 0; i < 200 && Bukkit.getWorld("JL") != null; i++) {
			GameHarness.server.tick(1);
			Thread.sleep(25);
		}
	}

	static boolean holds(Inventory inv, Material m) {
		for (ItemStack i : inv.getContents())
			if (i != null && i.getType() == m)
				return true;
		return false;
	}

	static boolean at(CraftPlayer p, String world, double x, double y, double z) {
		Location l = p.getLocation();
		// Coordinates are compared exactly, so a player must stand on the very values the harness
		// teleported the admin to when it set the spawn.
		return l.getWorld().getName().equals(world) && l.getX() == x && l.getY() == y && l.getZ() == z;
	}

	@Test
	void deathsTakeLivesUntilTheLastPlayerStandsAndTheEndResetsTheServer() throws Exception {
		GameHarness.startReady();
		ConsoleServer s = GameHarness.server;
		CraftPlayer[] p = reachDeathmatch("A", "B", "C");
		CraftPlayer a = p[0], b = p[1], c = p[2];
		for (int i = 0; i < 3; i++) {
			// Spawn k was set at x 4k, so A, B and C stand at x 4, 8 and 12 in the order they
			// joined.
			assertTrue(at(p[i], "arena", (i + 1) * 4, 65, 0), p[i].getLocation().toString());
			assertEquals(3, GameManager.lives.get(p[i]));
		}

		kill("A", "B", 2);
		// After two deaths A has one life left and respawns at its own spawn.
		assertTrue(at(a, "arena", 4, 65, 0));
		assertEquals(1, GameManager.lives.get(a));
		// The third death takes A's last life and leaves an ender chest at A's spawn.
		kill("A", "B", 1);
		Block chest = Bukkit.getWorld("arena").getBlockAt(4, 65, 0);
		assertEquals(Material.ENDER_CHEST, chest.getType());
		s.interact("B", Action.RIGHT_CLICK_BLOCK, chest);
		assertEquals("§7DeathChest A", b.getOpenInventory().getTitle());
		assertTrue(holds(b.getOpenInventory().getTopInventory(), Material.LEATHER_HELMET));
		b.closeInventory();
		s.tick(2);
		// tick(2) lets the count of remaining players reach the others: two, since A is out.
		assertTrue(c.getMessages().contains(Messages.prefix + Messages.playersRemaining.replace("%PLAYERS%", "2")));
		// The eliminated player waits at the spectator spawn, flying, hidden from B, with a nether
		// star in slot 0.
		assertTrue(at(a, "arena", 0, 80, 20));
		assertTrue(a.isFlying());
		assertFalse(b.canSee(a));
		assertEquals(Material.NETHER_STAR, a.getInventory().getItem(0).getType());

		// Three deaths with no killer put C out and leave B as the last player standing.
		kill("C", null, 3);
		assertTrue(a.getMessages().contains(Messages.prefix + Messages.winMessage.replace("%PLAYER%", "B")));
		// After 15 + 14 * 20 = 295 ticks the end message with %TIME% 1 has arrived, yet players
		// stay online until one more second passes.
		s.tick(15 + 14 * 20);
		assertTrue(b.getMessages().contains(Messages.prefix + Messages.endMessage.replace("%TIME%", "1")));
		assertTrue(b.isOnline());
		s.tick(20);
		assertFalse(a.isOnline() || b.isOnline() || c.isOnline());
		// The death chest block is gone by the time everyone has been sent off.
		assertEquals(Material.AIR, chest.getType());
		s.tick(60);
		awaitCourseWorldGone();
		assertNull(Bukkit.getWorld("JL"));
		// Once the JL world has unloaded, its folder is deleted as well and the server stops.
		assertFalse(new File("JL").exists());
		assertTrue(s.getServer().isStopped());
	}
}
