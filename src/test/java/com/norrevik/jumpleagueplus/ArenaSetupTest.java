/*
 * Covers the /jl commands that store arena and stats positions. It checks each reply, the values
 * written to locations.yml and config.yml, and what Locations reads back. @BeforeAll starts the
 * harness, creates the world "arena" and adds an admin. The three tests share this server without
 * an order annotation.
 */
package com.norrevik.jumpleagueplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.norrevik.jumpleagueplus.antileak.Messages;
import com.norrevik.jumpleagueplus.antileak.Locations;

import java.io.File;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.ConsoleServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** /jl setlobby, setSpawn, setMid, setSpecSpawn, addMap, setskull and setsign. */
class ArenaSetupTest {

	private static ConsoleServer server;
	private static CraftPlayer admin;

	@BeforeAll
	static void start() throws Exception {
		GameHarness.start();
		server = GameHarness.server;
		new WorldCreator("arena").createWorld();
		admin = GameHarness.admin("Admin", 0, 70, 0);
	}

	private static YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File("plugins/JumpLeaguePlus", name));
	}

	/** The command's own reply (the usage line Bukkit adds after it is left out). */
	private static String reply(CraftPlayer p, String command) {
		p.clearMessages();
		server.cmd(p.getName(), command);
		// Only the first message is returned. A command that gives no reply makes get(0) throw.
		return p.getMessages().get(0);
	}

	@Test
	void setupCommandsStoreTheArenaLocationsAndAddTheMap() {
		// A yaw of 90 and pitch of 10 are set so the later Location comparison also checks that
		// the rotation was stored.
		admin.teleport(new Location(Bukkit.getWorld("world"), 1.5, 70, -2.5, 90f, 10f));
		assertEquals(Messages.prefix + "§eLobby-Location §aset§7.", reply(admin, "/jl setlobby"));
		server.tp("Admin", 4, 65, 0, "arena");
		assertEquals(Messages.prefix + "§eSpawn §b3§e set in Map §barena§e.", reply(admin, "/jl setSpawn arena 3"));
		server.tp("Admin", 0, 66, 20, "arena");
		assertEquals(Messages.prefix + "§bMid §efor map §barena §eset.", reply(admin, "/jl setMid arena"));
		server.tp("Admin", 0, 80, 21, "arena");
		reply(admin, "/jl setSpecSpawn arena");
		assertEquals(Messages.prefix + "§eYou had added successfully §barena §eto the map-pool.", reply(admin, "/jl addMap arena"));

		// Only addMap adds to the map pool. The spawn, middle and spectator commands write to
		// locations.yml alone.
		assertEquals(List.of("arena"), file("config.yml").getStringList("maps"));
		YamlConfiguration locations = file("locations.yml");
		assertEquals("world", locations.getString("lobby.world"));
		assertEquals(-2.5, locations.getDouble("lobby.z"));
		assertEquals(4.0, locations.getDouble("arena.spawn.3.x"));
		assertEquals(66.0, locations.getDouble("arena.mid.y"));
		assertEquals(21.0, locations.getDouble("arena.spec_spawn.z"));
		// What the game reads back.
		assertEquals(new Location(Bukkit.getWorld("world"), 1.5, 70, -2.5, 90f, 10f), Locations.getLocation("lobby"));
		// The middle is expected with yaw and pitch 0 and the exact block coordinates 0, 66, 20
		// from the teleport.
		assertEquals(new Location(Bukkit.getWorld("arena"), 0, 66, 20), Locations.getLocation("arena.mid"));
	}

	@Test
	void statHeadsAndSignsAreStoredOnlyWhenLookedAt() {
		server.tp("Admin", 0, 70, 0, "world");
		// A skull at y 71, a wall sign at y 72 and a sign post at y 73, so each command can be
		// tried against each block type.
		Bukkit.getWorld("world").getBlockAt(3, 71, 3).setType(Material.SKULL);
		Bukkit.getWorld("world").getBlockAt(3, 72, 3).setType(Material.WALL_SIGN);
		Bukkit.getWorld("world").getBlockAt(3, 73, 3).setType(Material.SIGN_POST);

		server.look("Admin", 3, 71, 3);
		assertEquals(Messages.prefix + "§eSkull-Location §a1 §eset§7.", reply(admin, "/jl setskull 1"));
		assertEquals(Messages.prefix + "§cPlease look at a Sign", reply(admin, "/jl setsign 1"));
		server.look("Admin", 3, 72, 3);
		assertEquals(Messages.prefix + "§eSign-Location §a2 §eset§7.", reply(admin, "/jl setsign 2"));
		assertEquals(Messages.prefix + "§cPlease look at a Skull", reply(admin, "/jl setskull 2"));
		server.look("Admin", 3, 73, 3);
		// A standing sign post is refused; only the wall sign at y 72 was accepted.
		assertEquals(Messages.prefix + "§cPlease look at a Sign", reply(admin, "/jl setsign 3"));
		// A missing position or an extra argument gives the usage line for that command.
		assertEquals(Messages.prefix + "§cPlease enter §7/jl setskull <Position>", reply(admin, "/jl setskull"));
		assertEquals(Messages.prefix + "§cPlease enter §7/jl setsign <Position>", reply(admin, "/jl setsign 1 2"));

		YamlConfiguration locations = file("locations.yml");
		assertEquals(71.0, locations.getDouble("stats.skull.1.y"));
		assertEquals(72.0, locations.getDouble("stats.sign.2.y"));
		// Refused commands store nothing, so only skull 1 and sign 2 exist.
		assertFalse(locations.contains("stats.skull.2") || locations.contains("stats.sign.1") || locations.contains("stats.sign.3"));
	}

	@Test
	void positionNodesAllowTheirOwnCommandAndTheMapCommandsNeedTheAdminNode() {
		CraftPlayer builder = server.join("Builder");
		String denied = Messages.prefix + Messages.permissionDenied;
		// A joined player with no nodes is refused each of these.
		for (String command : new String[] { "/jl setlobby", "/jl setskull 1", "/jl setsign 1", "/jl setSpawn arena 1",
				"/jl setMid arena", "/jl setSpecSpawn arena", "/jl addMap other" })
			assertEquals(denied, reply(builder, command), command);

		builder.addPermission("jumpleagueplus.position.lobby");
		builder.addPermission("jumpleagueplus.position.skull");
		builder.addPermission("jumpleagueplus.position.sign");
		assertEquals(Messages.prefix + "§eLobby-Location §aset§7.", reply(builder, "/jl setlobby"));
		// These replies show the command ran and checked the target block, instead of being
		// denied.
		assertEquals(Messages.prefix + "§cPlease look at a Skull", reply(builder, "/jl setskull 4"));
		assertEquals(Messages.prefix + "§cPlease look at a Sign", reply(builder, "/jl setsign 4"));
		assertEquals(denied, reply(builder, "/jl setSpawn arena 1"));
		assertEquals(denied, reply(builder, "/jl addMap other"));
		// The refused addMap leaves "other" out of the map pool in config.yml.
		assertTrue(file("config.yml").getStringList("maps").stream().noneMatch("other"::equals));
		// The admin node opens the map commands. setSpawn, setMid and setSpecSpawn work for
		// "other" even though it is not in the pool.
		builder.addPermission("jumpleagueplus.admin");
		assertEquals(Messages.prefix + "§eSpawn §b1§e set in Map §bother§e.", reply(builder, "/jl setSpawn other 1"));
		assertEquals(Messages.prefix + "§bMid §efor map §bother §eset.", reply(builder, "/jl setMid other"));
		assertEquals(Messages.prefix + "§bSpectaor-Spawn §efor map §bother §eset.", reply(builder, "/jl setSpecSpawn other"));
		server.quit("Builder");
	}
}
