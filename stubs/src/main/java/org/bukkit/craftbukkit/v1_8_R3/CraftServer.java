package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.messaging.Messenger;
import org.bukkit.plugin.messaging.StandardMessenger;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * The stand-in server behind Bukkit: worlds, online players, plugins, scheduler and scoreboards.
 * Its package names the server version ("v1_8_R3"); its "console" field holds the MOTD.
 */
public class CraftServer implements Server {

	private final net.minecraft.server.v1_8_R3.MinecraftServer console = new net.minecraft.server.v1_8_R3.MinecraftServer();
	private final File container;
	private final CraftScheduler scheduler = new CraftScheduler();
	private final SimplePluginManager pluginManager = new SimplePluginManager();
	private final StandardMessenger messenger = new StandardMessenger();
	private final CraftScoreboard.Manager scoreboards = new CraftScoreboard.Manager();
	private final Map<String, CraftWorld> worlds = new LinkedHashMap<String, CraftWorld>();
	private final List<CraftPlayer> online = new ArrayList<CraftPlayer>();
	private final Set<String> ops = new HashSet<String>();
	private final ConsoleSender consoleSender = new ConsoleSender();
	private final String serverName = "Unknown Server";
	private int maxPlayers = 20;
	private volatile boolean stopped;

	/** Starts a server in the folder (the world container) with the default world "world". */
	public CraftServer(File container) {
		this.container = container;
		Bukkit.setServer(this);
		createWorld(new WorldCreator("world"));
	}

	/** The console: what it is sent is printed and kept. */
	public final class ConsoleSender implements ConsoleCommandSender {
		private final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

		public void sendMessage(String message) {
			System.out.println("[console] " + message);
			messages.add(message);
		}

		public List<String> getMessages() {
			synchronized (messages) {
				return new ArrayList<String>(messages);
			}
		}

		public String getName() { return "CONSOLE"; }
		public boolean isOp() { return true; }
		public boolean hasPermission(String permission) { return true; }
	}

	public List<CraftPlayer> getOnlinePlayers() {
		synchronized (online) {
			return new ArrayList<CraftPlayer>(online);
		}
	}

	public Player getPlayerExact(String name) {
		for (CraftPlayer p : getOnlinePlayers())
			if (p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	/** The exact name, else the shortest online name starting with it (ignoring case). */
	public Player getPlayer(String name) {
		Player found = getPlayerExact(name);
		if (found == null)
			for (CraftPlayer p : getOnlinePlayers())
				if (p.getName().toLowerCase().startsWith(name.toLowerCase()) && (found == null || p.getName().length() < found.getName().length()))
					found = p;
		return found;
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		Player p = getPlayerExact(name);
		if (p != null)
			return p;
		CraftPlayer offline = new CraftPlayer(this, name, null);
		offline.setOp(ops.contains(name.toLowerCase()));
		return offline;
	}

	public int getMaxPlayers() { return maxPlayers; }
	public void setMaxPlayers(int max) { maxPlayers = max; }
	public String getServerName() { return serverName; }
	public String getMotd() { return console.getMotd(); }
	public ConsoleSender getConsoleSender() { return consoleSender; }
	public CraftScheduler getScheduler() { return scheduler; }
	public SimplePluginManager getPluginManager() { return pluginManager; }
	public Messenger getMessenger() { return messenger; }
	public ScoreboardManager getScoreboardManager() { return scoreboards; }
	public File getWorldContainer() { return container; }
	public boolean isStopped() { return stopped; }

	public int broadcastMessage(String message) {
		System.out.println("[broadcast] " + message);
		List<CraftPlayer> players = getOnlinePlayers();
		for (CraftPlayer p : players)
			p.sendMessage(message);
		return players.size();
	}

	public PluginCommand getPluginCommand(String name) {
		for (Plugin p : pluginManager.getPlugins())
			if (p instanceof JavaPlugin && ((JavaPlugin) p).getCommand(name) != null)
				return ((JavaPlugin) p).getCommand(name);
		return null;
	}

	/** Runs "name args..." (a leading slash is dropped) for the sender. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] parts = commandLine.trim().replaceFirst("^/", "").split(" +");
		PluginCommand cmd = getPluginCommand(parts[0]);
		if (cmd == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return cmd.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
	}

	public World getWorld(String name) {
		synchronized (worlds) {
			return worlds.get(name);
		}
	}

	public List<World> getWorlds() {
		synchronized (worlds) {
			return new ArrayList<World>(worlds.values());
		}
	}

	/** Loads the world under the creator's name, or returns it if it is loaded. */
	public World createWorld(WorldCreator creator) {
		synchronized (worlds) {
			CraftWorld world = worlds.get(creator.name());
			if (world == null) {
				System.out.println("[server] Preparing level \"" + creator.name() + "\"");
				world = new CraftWorld(this, creator.name(), creator.generator());
				worlds.put(creator.name(), world);
			}
			return world;
		}
	}

	public boolean unloadWorld(String name, boolean save) { return unloadWorld(getWorld(name), save); }

	/** Refused for the default world and for a world with players in it; with save, the world is written first. */
	public boolean unloadWorld(World world, boolean save) {
		synchronized (worlds) {
			if (world == null || !worlds.containsValue(world) || world == getWorlds().get(0) || !world.getPlayers().isEmpty())
				return false;
			worlds.remove(world.getName());
		}
		if (save)
			((CraftWorld) world).save();
		System.out.println("[server] Unloaded world " + world.getName());
		return true;
	}

	public Inventory createInventory(InventoryHolder holder, int size, String title) {
		if (size % 9 != 0 || size <= 0)
			throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
		return new CraftInventory(holder, InventoryType.CHEST, size, title);
	}

	public Inventory createInventory(InventoryHolder holder, InventoryType type, String title) {
		return new CraftInventory(holder, type, type.getDefaultSize(), title);
	}

	/** Lets n ticks pass: each runs the due sync tasks, then the players' potion effects wear. */
	public void tick(int n) {
		for (int i = 0; i < n; i++) {
			scheduler.tick();
			for (CraftPlayer p : getOnlinePlayers())
				p.tickEffects();
		}
	}

	/** Waits until every queued async task has finished. */
	public void awaitAsync() { scheduler.awaitAsync(); }

	/** Makes the name an operator, online now or when joining later. */
	public void op(String name) {
		ops.add(name.toLowerCase());
		Player p = getPlayerExact(name);
		if (p != null)
			p.setOp(true);
		System.out.println("[server] Made " + name + " a server operator");
	}

	/** A player comes online at the default world's spawn; PlayerJoinEvent, then the join message to all. */
	public CraftPlayer join(String name) {
		if (getPlayerExact(name) != null)
			throw new IllegalArgumentException(name + " is already online");
		CraftPlayer p = new CraftPlayer(this, name, getWorlds().get(0).getSpawnLocation());
		p.setOp(ops.contains(name.toLowerCase()));
		p.setOnline(true);
		p.setLocation(p.getLocation());
		synchronized (online) {
			online.add(p);
		}
		System.out.println("[server] " + name + " joined the game (" + p.getUniqueId() + ")");
		PlayerJoinEvent event = new PlayerJoinEvent(p, "\u00a7e" + name + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null)
			broadcastMessage(event.getJoinMessage());
		return p;
	}

	/** The player leaves: the open inventory closes, PlayerQuitEvent, then the quit message to the others. */
	public void disconnect(CraftPlayer p) {
		if (!p.isOnline())
			return;
		p.closeInventory();
		PlayerQuitEvent event = new PlayerQuitEvent(p, "\u00a7e" + p.getName() + " left the game");
		pluginManager.callEvent(event);
		synchronized (online) {
			online.remove(p);
		}
		p.setOnline(false);
		System.out.println("[server] " + p.getName() + " left the game");
		if (event.getQuitMessage() != null)
			broadcastMessage(event.getQuitMessage());
	}

	/** Disables the plugins (last loaded first), disconnects everyone and saves the worlds. */
	public void shutdown() {
		if (stopped)
			return;
		stopped = true;
		System.out.println("[server] Stopping the server");
		List<Plugin> plugins = Arrays.asList(pluginManager.getPlugins());
		Collections.reverse(plugins);
		for (Plugin p : plugins)
			pluginManager.disablePlugin(p);
		for (CraftPlayer p : getOnlinePlayers())
			disconnect(p);
		for (World w : getWorlds())
			((CraftWorld) w).save();
		scheduler.shutdown();
	}
}
