/*
 * Bukkit's own setServer throws when a server is already set, but this stub's setter simply
 * overwrites it. Every call then goes to the latest server.
 */
package org.bukkit;

import java.util.Collection;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** Stand-in for the Bukkit static facade: every call goes to the one running Server. */
public final class Bukkit {

	private static Server server;

	private Bukkit() {
	}

	public static Server getServer() { return server; }

	/** Set by the server when it starts; a later server replaces the earlier one. */
	public static void setServer(Server s) { server = s; }
	public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }
	public static Player getPlayerExact(String name) { return server.getPlayerExact(name); }
	public static int broadcastMessage(String message) { return server.broadcastMessage(message); }
	public static BukkitScheduler getScheduler() { return server.getScheduler(); }
	public static PluginManager getPluginManager() { return server.getPluginManager(); }
	public static ScoreboardManager getScoreboardManager() { return server.getScoreboardManager(); }
	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static List<World> getWorlds() { return server.getWorlds(); }
	public static World createWorld(WorldCreator creator) { return server.createWorld(creator); }
	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return server.createInventory(holder, size, title);
	}

	public static Inventory createInventory(InventoryHolder holder, InventoryType type, String title) {
		return server.createInventory(holder, type, title);
	}

	public static String getMotd() { return server.getMotd(); }
	public static String getServerName() { return server.getServerName(); }
	public static void shutdown() { server.shutdown(); }
}
