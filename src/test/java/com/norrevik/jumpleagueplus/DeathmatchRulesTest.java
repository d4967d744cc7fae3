/*
 * Plays one round with BungeeCord turned on and four players brought to the deathmatch by
 * DeathmatchTest.reachDeathmatch. The ordered tests share this round: kills first, then a death
 * chest, then the time running out so B wins. After that it checks deaths after the end, and
 * finally the send to the lobby server and the removal of the course world.
 */
package com.norrevik.jumpleagueplus;

import static com.norrevik.jumpleagueplus.DeathmatchTest.at;
import static com.norrevik.jumpleagueplus.DeathmatchTest.kill;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norrevik.jumpleagueplus.antileak.Messages;
import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.GameScheduler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.ConsoleServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** One round with BungeeCord on, which runs out of time: kills, death chests, the middle, the end. */
@TestMethodOrder(OrderAnnotation.class)
class DeathmatchRulesTest {

	static ConsoleServer s;
	static CraftPlayer a, b, c, d;
	static World arena;

	@BeforeAll
	static void startRoundWithBungeeCord() throws Exception {
		GameHarness.startReady();
		// Set before the round is reached, so the round runs with BungeeCord on.
		GameHarness.configure(Map.of("bungeecord.enabled", true));
		s = GameHarness.server;
		CraftPlayer[] p = DeathmatchTest.reachDeathmatch("A", "B", "C", "D");
		a = p[0];
		b = p[1];
		c = p[2];
		d = p[3];
		arena = Bukkit.getWorld("arena");
	}

	static String say(String message, String name) {
		return Messages.prefix + message.replace("%PLAYER%", name);
	}

	@Test
	@Order(1)
	void aKillerGetsRegenerationWhileTheVictimKeepsItsThingsAndLosesALife() {
		// D's level of 7 must survive the kill. D also keeps its axe and respawns at 16, 65, 0 in
		// "arena".
		d.setLevel(7);
		kill("D", "A", 1);
		PotionEffect regeneration = a.getActivePotionEffects().iterator().next();
		assertEquals(PotionEffectType.REGENERATION, regeneration.getType());
		// An amplifier of 2 is regeneration level III.
		assertEquals(2, regeneration.getAmplifier());
		assertTrue(d.getMessages().contains(say(Messages.diedKiller, "D").replace("%KILLER%", "A")));
		assertEquals(Material.WOOD_AXE, d.getInventory().getItem(0).getType());
		assertEquals(7, d.getLevel());
		assertTrue(at(d, "arena", 16, 65, 0));
		// A death with no killer sends the other message and brings D down to one life.
		kill("D", null, 1);
		assertTrue(d.getMessages().contains(say(Messages.diedWithoutKiller, "D")));
		assertEquals(1, GameManager.lives.get(d));
	}

	@Test
	@Order(2)
	void aDeathChestGoesAboveABlockAndClosesAfterTwentySeconds() {
		// D respawns on this block; the chest appears one block up, at y 66.
		arena.getBlockAt(16, 65, 0).setType(Material.LONG_GRASS);
		for (int i = 0; i < 36; i++)
			d.getInventory().setItem(i, new ItemStack(Material.DIRT, 64));
		int ground = s.getGround().size();
		kill("D", "A", 1);
		// 36 stacks and 4 armour pieces: 27 go into the chest, 13 stay on the ground
		assertEquals(13, s.getGround().size() - ground);
		assertEquals(Material.ENDER_CHEST, arena.getBlockAt(16, 66, 0).getType());
		// At 20 ticks a second the chest stays for 399 ticks and is gone on the 400th.
		s.tick(399);
		assertEquals(Material.ENDER_CHEST, arena.getBlockAt(16, 66, 0).getType());
		s.tick(1);
		assertEquals(Material.AIR, arena.getBlockAt(16, 66, 0).getType());
	}

	@Test
	@Order(3)
	void whenTimeRunsOutThePlayerNearestTheBeaconedMiddleWins() {
		// Seen from the middle at x 0, z 20, A is 30 blocks away and B is about 2.2 blocks away
		// (√(2²+1²)), so B is nearest.
		s.tp("A", 30, 65, 20, "arena");
		s.tp("B", 2, 65, 21, "arena");
		// When the countdown reaches 61, 19 more ticks leave the middle empty. The 20th tick
		// places the beacon on its iron base and announces 60 seconds.
		while (GameScheduler.midCountdown > 61)
			s.tick(1);
		s.tick(19);
		assertEquals(Material.AIR, arena.getBlockAt(0, 64, 20).getType());
		s.tick(1);
		assertEquals(Material.BEACON, arena.getBlockAt(0, 64, 20).getType());
		assertEquals(Material.IRON_BLOCK, arena.getBlockAt(1, 63, 21).getType());
		assertTrue(c.getMessages().contains(Messages.prefix + Messages.deathmatchMessage.replace("%TIME%", "60")));
		// Sixty seconds later time runs out and B is declared the winner.
		s.tick(60 * 20);
		assertTrue(c.getMessages().contains(say(Messages.winMessage, "B")));
	}

	@Test
	@Order(4)
	void aDeathAfterTheEndDoesNotEndTheRoundAgain() {
		// Once the round has ended, damage of 100 from C is cancelled and A stays alive.
		assertTrue(!s.damage("A", 100, null, "C") && !a.isDead());
		for (String name : new String[] { "A", "C" })
			for (int i = 0; i < 3; i++)
				s.die(name, null);
		// Further deaths of A and C do not send the win message a second time.
		assertEquals(1, Collections.frequency(d.getMessages(), say(Messages.winMessage, "B")));
	}

	@Test
	@Order(5)
	void theEndSendsEveryoneToTheLobbyServerAndRestoresTheMiddle() throws Exception {
		// Sixteen seconds after the end, each player gets a BungeeCord "Connect" message for the
		// server "lobby". They stay online in the harness.
		s.tick(16 * 20);
		for (CraftPlayer p : new CraftPlayer[] { a, b, c, d }) {
			assertTrue(p.isOnline());
			// The payload is two UTF strings: the subchannel "Connect" and then the target server
			// name.
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(p.getPluginMessages().get(0).data()));
			assertEquals("BungeeCord", p.getPluginMessages().get(0).channel());
			assertEquals("Connect", in.readUTF());
			assertEquals("lobby", in.readUTF());
		}
		// The beacon and its iron base are removed again.
		assertEquals(Material.AIR, arena.getBlockAt(0, 64, 20).getType());
		assertEquals(Material.AIR, arena.getBlockAt(1, 63, 21).getType());
		// After 60 more ticks, once the harness has finished removing it, the course world "JL" is
		// no longer loaded.
		s.tick(60);
		DeathmatchTest.awaitCourseWorldGone();
		assertNull(Bukkit.getWorld("JL"));
	}
}
