/*
 * Keeps the game's shared state in public static fields that other classes read and change, and
 * starts the plugin through setup. setup loads configuration, draws the jump modules, registers
 * listeners and commands, and opens the optional MySQL database, creating its tables on an async
 * thread. When the server is marked ready, setup also picks a map, loads its worlds 40 ticks later
 * and starts the lobby. pickWinner chooses and announces the winner, by distance to the map's
 * middle or by list order, and sendToServer moves a player through a BungeeCord plugin message.
 */
package com.norrevik.jumpleagueplus.utils;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;
import com.norrevik.jumpleagueplus.antileak.InventoryListener;
import com.norrevik.jumpleagueplus.antileak.PlayerDeathListener;
import com.norrevik.jumpleagueplus.antileak.StatsDatabase;
import com.norrevik.jumpleagueplus.antileak.QuitListener;
import com.norrevik.jumpleagueplus.antileak.AntiLeakListener;
import com.norrevik.jumpleagueplus.antileak.Schematic;
import com.norrevik.jumpleagueplus.antileak.ItemListener;
import com.norrevik.jumpleagueplus.antileak.StatSigns;
import com.norrevik.jumpleagueplus.antileak.PlayerJoinListener;
import com.norrevik.jumpleagueplus.antileak.RespawnListener;
import com.norrevik.jumpleagueplus.antileak.InteractionListener;
import com.norrevik.jumpleagueplus.antileak.MoveListener;
import com.google.common.io.ByteArrayDataOutput;
import com.google.common.io.ByteStreams;
import com.norrevik.jumpleagueplus.versions.VersionUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class GameManager {

	/**
	 * Order matters to pickWinner: outside the middle countdown the last entry wins, and within it
	 * the earlier of two equally near players wins.
	 */
	public static List<Player> players = new ArrayList<>();
	public static List<Player> frozenPlayers = new ArrayList<>();
	
	public static boolean roundRunning = false;
	public static boolean deathmatchRunning = false;
	public static boolean roundEnded = false;
	
	/**
	 * Set only by pickMap, so it stays empty when GameConfig.ready is false; the world setup task
	 * and the ".mid" lookup in pickWinner both use it as a world or key name.
	 */
	public static String mapName = ""; //The name of the map, selected for this round
	
	public static HashMap<Player, Integer> lives = new HashMap<>();
	
	public static List<SharedChest> deathChests = new ArrayList<>();
	
	/**
	 * All module fields are set by pickModules and stay null if any pool is too small, since it
	 * returns before drawing.
	 */
	public static Schematic easyModule4;
	public static Schematic easyModule3;
	public static Schematic easyModule2;
	public static Schematic easyModule1;
	
	public static Schematic normalModule3;
	public static Schematic normalModule2;
	public static Schematic normalModule1;
	
	public static Schematic hardModule3;
	public static Schematic hardModule2;
	public static Schematic hardModule1;
	
	public static double ratio = 0;
	public static int extraCount = 0;
	
	public static int easyLength = 0;
	public static int normalLength = 0;
	public static int hardLength = 0;
	
	public static HashMap<Player, Location> checkpointLocations = new HashMap<>();
	
	public static HashMap<Player, Integer> checkpointCounts = new HashMap<>();
	
	public static int minPlayers = 12;
	public static int maxPlayers = 20;
	public static int countdownSeconds = 20;
	
	public static Player winner = null;
	
	/**
	 * Set to true by scheduleApiCheck 20 ticks after setup when the API plugin is loaded and
	 * enabled; pickWinner sends the game-end event only while it is true.
	 */
	public static boolean apiEnabled = false;
	
	public static int nextHologramId = 0;
	
	/**
	 * Null unless MysqlConfig.enabled is true during setup; createTables calls getConnection on
	 * it, so it must be built first.
	 */
	public static Database database;
	
	/**
	 * Order matters: prepareServices runs GameConfig.loadConfig before pickModules reads the GameConfig
	 * module lists, and pickMap must set mapName before the delayed world setup reads it.
	 */
	public static void setup() {
		VersionUtils.init(); //Setup versions
		
		// Must run before the MysqlConfig.enabled check below, because prepareServices is what
		// calls MysqlConfig.load.
		GameManager.prepareServices();
		
		GameScheduler.loadSettings();
		
		pickModules();
		
		registerListeners();
		registerCommands();
		
		if(com.norrevik.jumpleagueplus.antileak.MysqlConfig.enabled) {
			// The Database constructor connects right away on the calling thread; only table
			// creation and the stats refresh move to the async task.
			database = new Database(com.norrevik.jumpleagueplus.antileak.MysqlConfig.address, com.norrevik.jumpleagueplus.antileak.MysqlConfig.port,
					com.norrevik.jumpleagueplus.antileak.MysqlConfig.database, com.norrevik.jumpleagueplus.antileak.MysqlConfig.user, com.norrevik.jumpleagueplus.antileak.MysqlConfig.password);
			// runTaskAsynchronously runs this off the main server thread, so the SQL round trips
			// do not stall ticks.
			Bukkit.getScheduler().runTaskAsynchronously(JumpLeaguePlus.plugin, new Runnable() {
				@Override
				public void run() {
					// StatsDatabase.updatePlayerCount and StatSigns.refresh run only if both tables were created;
					// an SQLException skips them and is only printed.
					try {
						GameManager.createTables();
						StatsDatabase.updatePlayerCount();
						StatSigns.refresh();
					} catch (SQLException e) {
						e.printStackTrace();
					} 
				}
			});
		}
		
		// Map choice and world loading happen only when GameConfig.ready is set, which SetupChecker
		// reports as the server being marked ready.
		if(com.norrevik.jumpleagueplus.antileak.GameConfig.ready) {
			GameManager.pickMap();
			GameManager.scheduleWorldSetup();
			// The world setup task is only scheduled at this point, so the lobby starts before the
			// worlds are created.
			GameScheduler.startLobby();
		}
		
		GameManager.scheduleApiCheck();
	}
	
	/**
	 * Both CREATE TABLE IF NOT EXISTS statements can run at every start. They share one Statement,
	 * and the finally block closes it even when a statement throws. A failure in the first
	 * statement skips the second.
	 */
	public static void createTables() throws SQLException {
		java.sql.Statement statement = database.getConnection().createStatement();
		try {
			statement.executeUpdate("CREATE TABLE IF NOT EXISTS `JumpLeagueStats`(`UUID` varchar(36), `Rounds` int(250), `Checkpoints` int(250)"
					+ ", `Wins` int(250), `Deaths` int(250), `Kills` int(250), `JRWins` int(250), `JRFails` int(250), `Points` int(250))");
			statement.executeUpdate("CREATE TABLE IF NOT EXISTS `UUIDFetcher`(`UUID` varchar(36), `Username` varchar(16), `LastUpdate` bigint(20))");
		} finally {
			statement.close();
		}
	}
	
	public static void reset() {
	}
	
	public static void prepareServices() {
		// loadConfig runs first because the next line reads GameConfig.language.
		com.norrevik.jumpleagueplus.antileak.GameConfig.loadConfig();
		com.norrevik.jumpleagueplus.antileak.Messages.loadMessages(com.norrevik.jumpleagueplus.antileak.GameConfig.language);
		com.norrevik.jumpleagueplus.antileak.ChestLoot.initChests();
		com.norrevik.jumpleagueplus.antileak.MysqlConfig.load();
		com.norrevik.jumpleagueplus.antileak.ScoreboardLayouts.reload();
	}
	
	public static void scheduleApiCheck() {
		Bukkit.getScheduler().scheduleSyncDelayedTask(JumpLeaguePlus.plugin, new Runnable() {
			@Override
			public void run() {
				// The null test guards the isEnabled call; the check runs once, 20 ticks after
				// scheduling, and nothing here sets the flag back to false.
				if(Bukkit.getPluginManager().getPlugin("JumpLeaguePlusAPI") != null && Bukkit.getPluginManager().getPlugin("JumpLeaguePlusAPI").isEnabled()) {
					GameManager.apiEnabled = true;
				}
			}
		}, 20);
	}
	
	/**
	 * Runs 40 ticks after it is scheduled, so mapName must already be set. Bukkit.getWorld returns
	 * null for a world that is not loaded, so "JL", the map world and "world" must all exist when
	 * it runs.
	 */
	public static void scheduleWorldSetup() {
		Bukkit.getScheduler().scheduleSyncDelayedTask(JumpLeaguePlus.plugin, new Runnable() {
			@Override
			public void run() {
				WorldCreator creator = new WorldCreator("JL");
				creator.generator(JumpLeaguePlus.plugin.getDefaultWorldGenerator("JL", ""));
				creator.createWorld();
				
				WorldCreator c = new WorldCreator(mapName);
				c.createWorld();
				
				// The same steps follow for each of the three worlds: monster and ambient spawn
				// limits go to 0, and every entity present at that moment is removed.
				World w = Bukkit.getWorld("JL"); //Disable mob spawning and remove all entities
				w.setMonsterSpawnLimit(0);
				w.setAmbientSpawnLimit(0);
				
				for(Entity e : w.getEntities()) e.remove();
				
				w = Bukkit.getWorld(mapName);
				w.setMonsterSpawnLimit(0);
				w.setAmbientSpawnLimit(0);
				
				for(Entity e : w.getEntities()) e.remove();
				
				w = Bukkit.getWorld("world");
				w.setMonsterSpawnLimit(0);
				w.setAmbientSpawnLimit(0);
				
				for(Entity e : w.getEntities()) e.remove();
			}
		}, 40);
	}
	
	public static void pickModules() {
		
		// Draws come from copies, so the removals below leave the GameConfig lists untouched.
		List<String> easy = new ArrayList<>(com.norrevik.jumpleagueplus.antileak.GameConfig.easyDifficulty);
		List<String> normal = new ArrayList<>(com.norrevik.jumpleagueplus.antileak.GameConfig.normalDifficulty);
		List<String> hard = new ArrayList<>(com.norrevik.jumpleagueplus.antileak.GameConfig.hardDifficulty);
		
		// These are the same minimums SetupChecker reports. Returning here leaves the module
		// fields and lengths as they were, which is null and 0 on a first call.
		if(easy.size() < 4 || normal.size() < 3 || hard.size() < 3) return;
		
		Random r = new Random();
		
		// Draws without replacement. i counts down, so easyModule1 is filled first and easyModule4
		// last; with five easy names the bounds run 5, 4, 3, 2. A name listed twice in the config
		// can still be picked twice.
		for(int i = 4; i > 0; i--) {
			int rm = r.nextInt(easy.size());
			if(i == 4) easyModule1 = new Schematic(easy.get(rm));
			else if(i == 3) easyModule2 = new Schematic(easy.get(rm));
			else if(i == 2) easyModule3 = new Schematic(easy.get(rm));
			else if(i == 1) easyModule4 = new Schematic(easy.get(rm));
			
			// rm is an int, so this is List.remove(int) and drops the entry by position, not by
			// value.
			easy.remove(rm);
		}
		for(int i = 3; i > 0; i--) {
			int rm = r.nextInt(normal.size());
			if(i == 3) normalModule1 = new Schematic(normal.get(rm));
			else if(i == 2) normalModule2 = new Schematic(normal.get(rm));
			else if(i == 1) normalModule3 = new Schematic(normal.get(rm));
			
			normal.remove(rm);
		}
		for(int i = 3; i > 0; i--) {
			int rm = r.nextInt(hard.size());
			if(i == 3) hardModule1 = new Schematic(hard.get(rm));
			else if(i == 2) hardModule2 = new Schematic(hard.get(rm));
			else if(i == 1) hardModule3 = new Schematic(hard.get(rm));
			
			hard.remove(rm);
		}
		
		// Each tier's total is the sum of getLength over its chosen modules.
		easyLength = easyModule4.getLength() + easyModule3.getLength() + easyModule2.getLength() + easyModule1.getLength();
		normalLength = normalModule3.getLength() + normalModule2.getLength() + normalModule1.getLength();
		hardLength = hardModule3.getLength() + hardModule2.getLength() + hardModule1.getLength();
	}
	
	public static void pickMap() {
		Random r = new Random();
		// nextInt throws IllegalArgumentException when GameConfig.maps is empty; SetupChecker.hasMaps
		// reports that case.
		int map = r.nextInt(com.norrevik.jumpleagueplus.antileak.GameConfig.maps.size()); //Pick a random map from the list
		
		mapName = com.norrevik.jumpleagueplus.antileak.GameConfig.maps.get(map);
	}
	
	public static void registerListeners() {
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new MoveListener(), JumpLeaguePlus.plugin);
		pm.registerEvents(new com.norrevik.jumpleagueplus.antileak.BlockPlaceListener(), JumpLeaguePlus.plugin);
		pm.registerEvents(new AntiLeakListener(), JumpLeaguePlus.plugin);
		pm.registerEvents(new InteractionListener(), JumpLeaguePlus.plugin);
		pm.registerEvents(new InventoryListener(), JumpLeaguePlus.plugin);
		pm.registerEvents(new ItemListener(), JumpLeaguePlus.plugin);
		pm.registerEvents(new QuitListener(), JumpLeaguePlus.plugin);
		pm.registerEvents(new PlayerDeathListener(), JumpLeaguePlus.plugin);
		pm.registerEvents(new PlayerJoinListener(), JumpLeaguePlus.plugin);
		pm.registerEvents(new RespawnListener(), JumpLeaguePlus.plugin);
		pm.registerEvents(new com.norrevik.jumpleagueplus.antileak.ChatListener(), JumpLeaguePlus.plugin);
	}
	
	public static void registerCommands() {
		// Bukkit's getCommand returns null for a name not declared in plugin.yml, so all six names
		// must be declared there; the four aliases each get a separate JumpLeagueCommand.
		JumpLeaguePlus.plugin.getCommand("jl").setExecutor(new com.norrevik.jumpleagueplus.antileak.JumpLeagueCommand());
		JumpLeaguePlus.plugin.getCommand("jlp").setExecutor(new com.norrevik.jumpleagueplus.antileak.JumpLeagueCommand());
		JumpLeaguePlus.plugin.getCommand("jumpleague").setExecutor(new com.norrevik.jumpleagueplus.antileak.JumpLeagueCommand());
		JumpLeaguePlus.plugin.getCommand("jumpleagueplus").setExecutor(new com.norrevik.jumpleagueplus.antileak.JumpLeagueCommand());
		
		JumpLeaguePlus.plugin.getCommand("stats").setExecutor(new com.norrevik.jumpleagueplus.antileak.StatsCommand());
		JumpLeaguePlus.plugin.getCommand("start").setExecutor(new com.norrevik.jumpleagueplus.antileak.StartCommand());
	}
	
	/**
	 * With GameScheduler.midCountdown at 0, the player nearest the map's ".mid" location is picked. Only players
	 * closer than 5000 count, and on a tie the earlier player in the list wins.
	 */
	public static void pickWinner() {
		if(GameScheduler.midCountdown == 0) {
			Player p = null;
			
			// 5000 is the starting bound. With players 12 and 7 blocks from the middle, the first
			// sets d to 12 and the second to 7, so the second wins; if every player is 5000 or
			// more away, p stays null.
			double d = 5000;
			for(Player pl : players) {
				// Location.distance throws IllegalArgumentException when the two locations are in
				// different worlds, so every listed player must be in the map's world here.
				if(d > pl.getLocation().distance(com.norrevik.jumpleagueplus.antileak.Locations.getLocation(GameManager.mapName + ".mid"))) {
					p = pl;
					d = pl.getLocation().distance(com.norrevik.jumpleagueplus.antileak.Locations.getLocation(GameManager.mapName + ".mid"));
				}
			}
			
			winner = p;
		} else {
			//The last player in the list becomes the winner
			for(Player p : players) {
				// After the loop winner holds the last element, the same as
				// players.get(players.size() - 1) for a non-empty list.
				winner = p;
			}
		}
		
		if(apiEnabled) {
			// Called before the null check below, so sendGameEnd can receive null when no winner
			// was found.
			EventUtils.sendGameEnd(winner);
		}
		
		// With an empty player list, winner stays null (or keeps an earlier value); with no
		// player picked there is no winner to announce.
		if (winner != null) {
			Bukkit.broadcastMessage(com.norrevik.jumpleagueplus.antileak.Messages.prefix + com.norrevik.jumpleagueplus.antileak.Messages.winMessage.replace("%PLAYER%", winner.getName()));
		}
	}
	
	public static void sendToServer(String server, Player p) {
		// Builds the BungeeCord "Connect" message: the subchannel name, then the target server,
		// each as modified UTF-8. It goes through this player's connection, and Bukkit rejects it
		// unless the plugin has registered the "BungeeCord" outgoing channel.
		ByteArrayDataOutput out = ByteStreams.newDataOutput();
		out.writeUTF("Connect");
		out.writeUTF(server);
		
		p.sendPluginMessage(JumpLeaguePlus.plugin, "BungeeCord", out.toByteArray());
	}
	
}
