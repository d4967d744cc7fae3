package com.norrevik.jumpleagueplus;

import com.norrevik.jumpleagueplus.antileak.GameConfig;
import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.GameScheduler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.WorldCreator;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.ConsoleServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftPlayer;

/**
 * Runs the plugin on the console server in the tests' working directory (a fresh server folder per
 * test class, each in its own JVM). start() does what onEnable does after the licence check.
 */
public final class GameHarness {

	public static ConsoleServer server;
	public static JumpLeaguePlus plugin;

	private GameHarness() {
	}

	/** Empties the server folder and loads the plugin from the built classes, without enabling it. */
	public static JumpLeaguePlus load() throws Exception {
		for (String dir : new String[] { "plugins", "JL", "world", "arena" }) {
			delete(new File(dir));
		}
		server = new ConsoleServer(new File("."));
		plugin = (JumpLeaguePlus) server.load(new File("../classes"));
		return plugin;
	}

	/** Loads the plugin and starts it behind the licence check, as onEnable does after it. */
	public static JumpLeaguePlus start() throws Exception {
		load();
		return enableBehindLicenceCheck();
	}

	/** What onEnable runs after the licence check, for the plugin load() loaded. */
	public static JumpLeaguePlus enableBehindLicenceCheck() {
		JumpLeaguePlus.plugin = plugin;
		server.getServer().getMessenger().registerOutgoingPluginChannel(plugin, "BungeeCord");
		GameManager.setup();
		return plugin;
	}

	/** Stops the server, then starts a new one on the same folder behind the licence check. */
	public static JumpLeaguePlus restart() throws Exception {
		server.stop();
		server = new ConsoleServer(new File("."));
		plugin = (JumpLeaguePlus) server.load(new File("../classes"));
		return enableBehindLicenceCheck();
	}

	/** An online op standing at the given place in world "world". */
	public static CraftPlayer admin(String name, double x, double y, double z) {
		CraftPlayer p = server.join(name);
		server.op(name);
		server.tp(name, x, y, z, "world");
		return p;
	}

	/**
	 * Builds and saves modules with the module editor: 4 easy, 3 normal and 3 hard, each one chunk
	 * long with a checkpoint plate in it.
	 */
	public static void buildModules(String admin) {
		String[] difficulties = { "easy", "easy", "easy", "easy", "normal", "normal", "normal", "hard", "hard", "hard" };
		for (int i = 0; i < difficulties.length; i++) {
			int x = i * 48;
			server.tp(admin, x, 100, 0, "world");
			server.cmd(admin, "/jl schematic 1");
			server.place(admin, x + 2, 101, 5, Material.IRON_PLATE);
			server.cmd(admin, "/jl save " + difficulties[i] + " m" + i + " Tester");
		}
	}

	/** Sets up map "arena" with spawns for every player slot, its middle and spectator spawn, and the lobby. */
	public static void buildArena(String admin, int maxPlayers) {
		new WorldCreator("arena").createWorld();
		server.cmd(admin, "/jl addMap arena");
		for (int id = 1; id <= maxPlayers; id++) {
			server.tp(admin, id * 4, 65, 0, "arena");
			server.cmd(admin, "/jl setSpawn arena " + id);
		}
		server.tp(admin, 0, 65, 20, "arena");
		server.cmd(admin, "/jl setMid arena");
		server.tp(admin, 0, 80, 20, "arena");
		server.cmd(admin, "/jl setSpecSpawn arena");
		server.tp(admin, 0, 70, 0, "world");
		server.cmd(admin, "/jl setlobby");
	}

	/**
	 * Starts a ready server: builds modules and the arena with the setup commands, marks the server
	 * ready, then runs the start again as a restart would (config reload, module and map choice, world
	 * setup, lobby timer). Leaves no player online.
	 */
	public static void startReady() throws Exception {
		start();
		makeReady();
	}

	/** The setup commands, the ready flag and the restart of startReady(), on a started plugin. */
	public static void makeReady() {
		admin("Admin", 0, 100, 0);
		buildModules("Admin");
		buildArena("Admin", GameConfig.maxPlayers);
		server.cmd("Admin", "/jl setReady true");
		server.quit("Admin");
		restartReady();
	}

	/** The start's steps on a server marked ready: config reload, module and map choice, world setup, lobby timer. */
	public static void restartReady() {
		GameManager.prepareServices();
		GameScheduler.loadSettings();
		GameManager.pickModules();
		GameManager.pickMap();
		GameManager.scheduleWorldSetup();
		GameScheduler.startLobby();
		server.tick(41);
	}

	/** Writes settings into config.yml and reads it back as the next start does. */
	public static void configure(Map<String, Object> settings) throws IOException {
		YamlConfiguration config = YamlConfiguration.loadConfiguration(GameConfig.configFile);
		settings.forEach(config::set);
		config.save(GameConfig.configFile);
		GameConfig.config = YamlConfiguration.loadConfiguration(GameConfig.configFile);
		GameConfig.loadConfig();
		GameScheduler.loadSettings();
	}

	public static void delete(File dir) throws IOException {
		if (!dir.exists()) {
			return;
		}
		try (Stream<Path> paths = Files.walk(dir.toPath())) {
			paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
		}
	}
}
