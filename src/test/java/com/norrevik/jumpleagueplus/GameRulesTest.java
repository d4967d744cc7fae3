/*
 * Runs one round with A, B and C, plus a later spectator S, through lobby, jump phase, deathmatch
 * and end. After each phase it checks which events the plugin lets through. The server helpers
 * such as hunger, damage, ignite, wear, drop, pickup and click give back a boolean that the tests
 * read as whether the event went through, so assertFalse means blocked. The server and players sit
 * in static fields and carry over from test to test. Each test therefore relies on the @Order
 * sequence and on the time earlier tests ticked.
 */
package com.norrevik.jumpleagueplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norrevik.jumpleagueplus.antileak.Messages;
import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.GameScheduler;
import com.norrevik.jumpleagueplus.utils.PlayerSetup;

import java.util.function.BooleanSupplier;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.ConsoleServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockIgniteEvent.IgniteCause;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer.OrderAnnotation;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Hunger, damage, fire, weather, wear, items, inventory clicks and chat through one round. */
@TestMethodOrder(OrderAnnotation.class)
class GameRulesTest {

	static ConsoleServer s;
	static CraftPlayer a, b, spec;

	@BeforeAll
	static void startWithThreePlayers() throws Exception {
		GameHarness.startReady();
		s = GameHarness.server;
		a = s.join("A");
		b = s.join("B");
		s.join("C");
		// Lets the joins' asynchronous work finish before the first test ticks.
		s.awaitAsync();
	}

	private static void tickUntil(BooleanSupplier done) {
		// Single ticks catch the exact tick the condition turns true. The 20000 cap stops a stuck
		// round, and the assertion after the loop turns that into a failure.
		for (int i = 0; i < 20000 && !done.getAsBoolean(); i++)
			s.tick(1);
		assertTrue(done.getAsBoolean());
	}

	private static String deathLine(String name, String text) {
		// Spectators' chat comes out in this format; test 4 expects S's message this way, and test
		// 1 expects normal chat not to use it.
		return Messages.deathChatFormat.replace("%PLAYER%", name).replace("%MESSAGE%", text);
	}

	@Test
	@Order(1)
	void lobbyFreezesHungerAndDamageAndChatReachesAll() {
		assertFalse(s.hunger("A", 5));
		assertFalse(s.damage("A", 4, DamageCause.FALL, null));
		assertEquals(20, a.getFoodLevel());
		assertEquals(20.0, a.getHealth());
		s.chat("A", "hello");
		assertTrue(b.getMessages().stream().anyMatch(m -> m.endsWith("hello") && !m.equals(deathLine("A", "hello"))));
	}

	@Test
	@Order(2)
	void flintAndSteelLightsFireAndUnlistedItemsWear() {
		// Flint and steel in the lobby world is allowed, and the fire block really appears.
		assertTrue(s.ignite("world", 3, 70, 3, IgniteCause.FLINT_AND_STEEL, "A"));
		assertEquals(Material.FIRE, s.getServer().getWorld("world").getBlockAt(3, 70, 3).getType());
		s.hold("A", Material.SHEARS, 1);
		// Shears keep no durability protection, so the 2 points of wear land on the item.
		assertTrue(s.wear("A", 2));
		assertEquals(2, a.getItemInHand().getDurability());
	}

	@Test
	@Order(3)
	void jumpPhaseStarvesPlayersNotSpectatorsAndBlocksDamage() {
		// roundRunning with spawnCountdown at 0 marks the start of the jump phase, where hunger
		// applies but damage does not.
		tickUntil(() -> GameManager.roundRunning && GameScheduler.spawnCountdown == 0);
		assertTrue(s.hunger("A", 12));
		assertEquals(12, a.getFoodLevel());
		assertFalse(s.damage("A", 4, DamageCause.FALL, null));
		// A fourth player joining mid-round becomes a spectator: listed as hidden and left at full
		// food.
		spec = s.join("S");
		s.tick(1);
		assertTrue(PlayerSetup.hiddenPlayers.contains(spec));
		assertFalse(s.hunger("S", 12));
		assertEquals(20, spec.getFoodLevel());
	}

	@Test
	@Order(4)
	void deathmatchRulesForPlayersAndSpectators() {
		// Stops on the tick midCountdown reaches 299. Player damage is still blocked there; 20
		// ticks later the same hit goes through and takes A from 20.0 to 16.0.
		tickUntil(() -> GameManager.deathmatchRunning && GameScheduler.midCountdown == 299);
		assertFalse(s.damage("A", 4, DamageCause.ENTITY_ATTACK, "B"));
		s.tick(20);
		assertTrue(s.damage("A", 4, DamageCause.ENTITY_ATTACK, "B"));
		assertEquals(16.0, a.getHealth());
		assertFalse(s.damage("S", 4, DamageCause.ENTITY_ATTACK, "A"));
		assertFalse(s.damage("A", 4, DamageCause.ENTITY_ATTACK, "S"));
		// Lava ignition and rain are refused, and a wooden sword takes no wear.
		assertFalse(s.ignite("world", 5, 70, 5, IgniteCause.LAVA, null));
		assertFalse(s.weather("world", true));
		s.hold("A", Material.valueOf("WOOD_SWORD"), 1);
		assertFalse(s.wear("A", 3));
		assertEquals(0, a.getItemInHand().getDurability());

		// Spectators may not drop, pick up or click in an inventory; players may.
		assertFalse(s.drop("S"));
		assertTrue(s.drop("A"));
		assertFalse(s.pickup("S"));
		assertTrue(s.pickup("B"));
		assertFalse(s.click("S", 5, false));
		assertTrue(s.click("B", 6, false));

		s.chat("S", "psst");
		// Spectator chat reaches spectators only, in the death-chat format. Players' chat still
		// reaches spectators.
		assertTrue(spec.getMessages().contains(deathLine("S", "psst")));
		assertFalse(a.getMessages().stream().anyMatch(m -> m.contains("psst")));
		s.chat("B", "hey");
		assertTrue(spec.getMessages().stream().anyMatch(m -> m.endsWith("hey")));
	}

	@Test
	@Order(5)
	void navigatorClickTeleportsSpectatorToThePlayer() {
		// Slot 0 holds the navigator. Right-clicking opens its menu, and clicking menu slot 0
		// teleports S to the first entry of GameManager.players; the click itself is cancelled.
		spec.getInventory().setHeldItemSlot(0);
		s.interact("S", Action.RIGHT_CLICK_AIR, null);
		CraftPlayer target = (CraftPlayer) GameManager.players.get(0);
		assertFalse(s.click("S", 0, false));
		assertEquals(target.getLocation(), spec.getLocation());
	}

	@Test
	@Order(6)
	void thirdShiftClickEmptiesAndClosesTheDeathChest() {
		// Three deaths take all of A's lives and leave a single death chest, the first in
		// GameManager.deathChests.
		for (int i = 0; i < 3; i++)
			s.die("A", null);
		Block chest = GameManager.deathChests.get(0).getLocation().getBlock();
		s.interact("B", Action.RIGHT_CLICK_BLOCK, chest);
		// Two shift-clicks, then a plain click that leaves the chest standing, then the third
		// shift-click empties it and removes both the block and its list entry.
		s.click("B", 0, true);
		s.click("B", 1, true);
		s.click("B", 2, false);
		assertEquals(Material.ENDER_CHEST, chest.getType());
		s.click("B", 3, true);
		assertEquals(Material.AIR, chest.getType());
		assertTrue(GameManager.deathChests.isEmpty());
	}

	@Test
	@Order(7)
	void endedRoundBlocksDamage() {
		// C's three deaths leave only B, so the round ends, and from then on even fall damage is
		// refused.
		for (int i = 0; i < 3; i++)
			s.die("C", null);
		assertTrue(GameManager.roundEnded);
		assertFalse(s.damage("B", 4, DamageCause.FALL, null));
	}
}
