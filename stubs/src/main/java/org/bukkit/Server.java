package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/** Stand-in for the Bukkit Server: only the members the plugin and the console server use. */
public interface Server {

	Collection<? extends Player> getOnlinePlayers();

	Player getPlayer(String name);

	Player getPlayerExact(String name);

	OfflinePlayer getOfflinePlayer(String name);

	int getMaxPlayers();

	String getMotd();

	String getServerName();

	int broadcastMessage(String message);

	ConsoleCommandSender getConsoleSender();

	boolean dispatchCommand(CommandSender sender, String commandLine);

	PluginCommand getPluginCommand(String name);

	BukkitScheduler getScheduler();

	PluginManager getPluginManager();

	Messenger getMessenger();

	ScoreboardManager getScoreboardManager();

	World getWorld(String name);

	List<World> getWorlds();

	World createWorld(WorldCreator creator);

	boolean unloadWorld(String name, boolean save);

	boolean unloadWorld(World world, boolean save);

	File getWorldContainer();

	Inventory createInventory(InventoryHolder holder, int size, String title);

	Inventory createInventory(InventoryHolder holder, InventoryType type, String title);

	void shutdown();
}
