package com.norrevik.jumpleagueplus.antileak;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Holds every player-facing message as a static field. Each field's initializer is the built-in
 * default, and loadMessages replaces it from a per-language YAML file.
 */
public class Kioko {

	public static File messagesFile = new File("plugins/JumpLeaguePlus", "messages.yml");
	/**
	 * Until loadMessages runs, messagesFile and config refer to messages.yml directly in the
	 * plugin folder. Any getOrSet call made before then reads and writes that file.
	 */
	public static FileConfiguration config = YamlConfiguration.loadConfiguration(messagesFile);

	/**
	 * Switches to messages/<lang>.yml, so "en" reads plugins/JumpLeaguePlus/messages/en.yml, and
	 * then refreshes every message. Each key missing from the file is written back, so after the
	 * first load the file lists all 67 keys.
	 */
	public static void loadMessages(String lang) {
		messagesFile = new File("plugins/JumpLeaguePlus/messages", lang + ".yml");
		// A missing file loads as an empty configuration. Every key then counts as missing, and
		// the file is created by the first save.
		config = YamlConfiguration.loadConfiguration(messagesFile);
		// The fallback is the field's current value, not the initializer text. After an earlier
		// load that value is already colorized, so a key missing from a second language file is
		// written with § codes instead of &. Values read from the file keep their & codes on disk
		// and are colorized only in memory.
		Kioko.prefix = colorize(getOrSetString("prefix", Kioko.prefix));
		Kioko.chestName = colorize(getOrSetString("chest.name", Kioko.chestName));
		Kioko.statsHeader = colorize(getOrSetString("stats.view.header", Kioko.statsHeader));
		Kioko.statsPosition = colorize(getOrSetString("stats.view.position", Kioko.statsPosition));
		Kioko.statsPoints = colorize(getOrSetString("stats.view.points", Kioko.statsPoints));
		Kioko.statsRounds = colorize(getOrSetString("stats.view.rounds", Kioko.statsRounds));
		Kioko.statsWins = colorize(getOrSetString("stats.view.wins", Kioko.statsWins));
		Kioko.statsKills = colorize(getOrSetString("stats.view.kills", Kioko.statsKills));
		Kioko.statsDeaths = colorize(getOrSetString("stats.view.deaths", Kioko.statsDeaths));
		Kioko.statsCheckpoints = colorize(getOrSetString("stats.view.checkpoints", Kioko.statsCheckpoints));
		Kioko.statsFails = colorize(getOrSetString("stats.view.fails", Kioko.statsFails));
		Kioko.statsJumps = colorize(getOrSetString("stats.view.jumps", Kioko.statsJumps));
		Kioko.statsFooter = colorize(getOrSetString("stats.view.footer", Kioko.statsFooter));
		Kioko.statsErrorOwn = colorize(getOrSetString("stats.error.own", Kioko.statsErrorOwn));
		Kioko.statsErrorUnknown = colorize(getOrSetString("stats.error.unknown", Kioko.statsErrorUnknown));
		Kioko.statsErrorLoad = colorize(getOrSetString("stats.error.load", Kioko.statsErrorLoad));
		Kioko.statsErrorFailed = colorize(getOrSetString("stats.error.failed", Kioko.statsErrorFailed));
		Kioko.statsErrorDisabled = colorize(getOrSetString("stats.error.disabled", Kioko.statsErrorDisabled));
		Kioko.localStatsHeader = colorize(getOrSetString("localStats.header", Kioko.localStatsHeader));
		Kioko.localStatsFails = colorize(getOrSetString("localStats.fails", Kioko.localStatsFails));
		Kioko.localStatsCheckpoints = colorize(getOrSetString("localStats.checkpoints", Kioko.localStatsCheckpoints));
		Kioko.localStatsDistance = colorize(getOrSetString("localStats.distance", Kioko.localStatsDistance));
		Kioko.localStatsFinished = colorize(getOrSetString("localStats.finished", Kioko.localStatsFinished));
		Kioko.localStatsNotFinished = colorize(getOrSetString("localStats.notFinished", Kioko.localStatsNotFinished));
		Kioko.localStatsKills = colorize(getOrSetString("localStats.kills", Kioko.localStatsKills));
		Kioko.localStatsFooter = colorize(getOrSetString("localStats.footer", Kioko.localStatsFooter));
		Kioko.waitingMessage = colorize(getOrSetString("timers.waiting.message", Kioko.waitingMessage));
		Kioko.pregameLength = colorize(getOrSetString("timers.pregame.length", Kioko.pregameLength));
		Kioko.pregameMessage = colorize(getOrSetString("timers.pregame.message", Kioko.pregameMessage));
		Kioko.lobbyMessage = colorize(getOrSetString("timers.lobby.message", Kioko.lobbyMessage));
		Kioko.gameMessage = colorize(getOrSetString("timers.game.message", Kioko.gameMessage));
		Kioko.deathmatchMessage = colorize(getOrSetString("timers.deathmatch.message", Kioko.deathmatchMessage));
		Kioko.endMessage = colorize(getOrSetString("timers.end.message", Kioko.endMessage));
		Kioko.kickMessage = colorize(getOrSetString("messages.kick", Kioko.kickMessage));
		Kioko.joinMessage = colorize(getOrSetString("messages.join", Kioko.joinMessage));
		Kioko.leftMessage = colorize(getOrSetString("messages.left", Kioko.leftMessage));
		Kioko.winMessage = colorize(getOrSetString("messages.win", Kioko.winMessage));
		Kioko.playersRemaining = colorize(getOrSetString("messages.players.remaining", Kioko.playersRemaining));
		Kioko.checkpointReached = colorize(getOrSetString("messages.checkpoint.reached", Kioko.checkpointReached));
		Kioko.goalReached = colorize(getOrSetString("messages.goal.reached", Kioko.goalReached));
		Kioko.permissionDenied = colorize(getOrSetString("messages.error.permission.denied", Kioko.permissionDenied));
		Kioko.unknownCommand = colorize(getOrSetString("messages.error.unknownCommand", Kioko.unknownCommand));
		Kioko.debugModeFeature = colorize(getOrSetString("messages.error.debugModeFeature", Kioko.debugModeFeature));
		Kioko.diedKiller = colorize(getOrSetString("messages.death.died.killer", Kioko.diedKiller));
		Kioko.diedWithoutKiller = colorize(getOrSetString("messages.death.died.withoutKiller", Kioko.diedWithoutKiller));
		Kioko.reloadMessage = colorize(getOrSetString("messages.commands.reload.message", Kioko.reloadMessage));
		Kioko.startMessage = colorize(getOrSetString("messages.commands.start.message", Kioko.startMessage));
		Kioko.startStarted = colorize(getOrSetString("messages.commands.start.error.started", Kioko.startStarted));
		Kioko.startPlayers = colorize(getOrSetString("messages.commands.start.error.players", Kioko.startPlayers));
		Kioko.statusWaiting = colorize(getOrSetString("status.waiting", Kioko.statusWaiting));
		Kioko.statusLobby = colorize(getOrSetString("status.lobby", Kioko.statusLobby));
		Kioko.statusInGame = colorize(getOrSetString("status.ingame", Kioko.statusInGame));
		Kioko.scoreboardLives = colorize(getOrSetString("scoreboard.content.format.lives", Kioko.scoreboardLives));
		Kioko.scoreboardDistance = colorize(getOrSetString("scoreboard.content.format.distance", Kioko.scoreboardDistance));
		Kioko.scoreboardPlayers = colorize(getOrSetString("scoreboard.content.format.players", Kioko.scoreboardPlayers));
		Kioko.scoreboardTime = colorize(getOrSetString("scoreboard.content.format.time", Kioko.scoreboardTime));
		Kioko.teamsAllowed = colorize(getOrSetString("scoreboard.content.teams.allowed", Kioko.teamsAllowed));
		Kioko.teamsForbidden = colorize(getOrSetString("scoreboard.content.teams.forbidden", Kioko.teamsForbidden));
		Kioko.deathChatFormat = colorize(getOrSetString("chat.death.format", Kioko.deathChatFormat));
		Kioko.leaderWins = colorize(getOrSetString("leaderBoard.wins", Kioko.leaderWins));
		Kioko.leaderKd = colorize(getOrSetString("leaderBoard.kd", Kioko.leaderKd));
		Kioko.moduleTitle = colorize(getOrSetString("holograms.titles.module", Kioko.moduleTitle));
		Kioko.creatorTitle = colorize(getOrSetString("holograms.titles.creator", Kioko.creatorTitle));
		Kioko.difficultyTitle = colorize(getOrSetString("holograms.titles.difficulty", Kioko.difficultyTitle));
		Kioko.easyName = colorize(getOrSetString("holograms.difficulty.name.easy", Kioko.easyName));
		Kioko.normalName = colorize(getOrSetString("holograms.difficulty.name.normal", Kioko.normalName));
		Kioko.hardName = colorize(getOrSetString("holograms.difficulty.name.hard", Kioko.hardName));
	} 

	/**
	 * Strings
	 */
	public static String prefix = "&7[&cJumpLeague&7] &7";
	public static String pregameLength = "&eYou will be teleported during the next &b10 &eseconds...";
	/**
	 * Placeholders in %...% are replaced by the code that sends the message. Kiri, for example,
	 * fills %PLAYER% in leftMessage with the display name.
	 */
	public static String waitingMessage = "&cWaiting for players... Need &b%NEED_PLAYERS% &cPlayers to start the game.";
	public static String lobbyMessage = "&bTeleporting to the arena in &e%TIME%";
	public static String pregameMessage = "&bThe round starts in &e%TIME%";
	public static String gameMessage = "&bThe deathmatch starts in &e%TIME%";
	public static String deathmatchMessage = "&cThe player next to the middle wins in &e%TIME%";
	public static String endMessage = "&eThe is restarting in &c%TIME%";
	public static String kickMessage = "&cThe server is restarting now";
	public static String joinMessage = "&7%PLAYER% &ejoined the game&7(%ONLINE%/%MAX%)";
	public static String checkpointReached = "&aYou reached Checkpoint &e%CHECKPOINT%/10";
	public static String goalReached = "&7%PLAYER% &areached the goal";
	public static String playersRemaining = "&e%PLAYERS% &bplayers remaining!";
	public static String diedKiller = "&7%PLAYER% &ewas slain by &7%KILLER%";
	public static String diedWithoutKiller = "&e%PLAYER% &edied";
	public static String leftMessage = "&e%PLAYER% &eleft the game";
	public static String winMessage = "&e%PLAYER% &7had won the game";
	public static String permissionDenied = "&cYou have no permission to do that.";
	public static String unknownCommand = "&cUnknown Command.";
	public static String debugModeFeature = "&cThis feature can only be accessed in debugMode. You can enable it in the &econfig.yml&c.";
	public static String startMessage = "You forced the game to start";
	public static String startStarted = "&cThe game is already in startup-phase";
	public static String startPlayers = "&cNot enough players to start the game";
	public static String statusWaiting = "Waiting";
	public static String statusLobby = "Lobby";
	public static String statusInGame = "InGame";
	public static String reloadMessage = "&eReloading Scoreboard...";
	public static String scoreboardLives = "&c%live% &r%player%";
	public static String scoreboardDistance = "&c%distance% &r%player%";
	public static String scoreboardPlayers = "and %count% more players...";
	public static String scoreboardTime = "mm:ss";
	public static String teamsAllowed = "&aallowed";
	public static String teamsForbidden = "&cforbidden";
	public static String statsHeader = "&8-= &eStats of &a%PLAYER% &8=-";
	public static String statsPosition = "&aPosition in Raking: &e%POSITION%";
	public static String statsPoints = "&aPoints: &e%POINTS%";
	public static String statsRounds = "&aRounds: &e%ROUNDS%";
	public static String statsWins = "&aWins: &e%WINS%";
	public static String statsKills = "&aKills: &e%KILLS%";
	public static String statsDeaths = "&aDeaths: &e%DEATHS%";
	public static String statsCheckpoints = "&aCheckpoints: &e%CHECKPOINTS%";
	public static String statsFails = "&aFails: &e%FAILS%";
	public static String statsJumps = "&aCompleted Jumps: &e%JUMPS%";
	public static String statsErrorFailed = "&can error occureed while running this command, please try again...";
	public static String statsErrorDisabled = "&cMYSQL needs to be enabled to view Stats";
	public static String statsFooter = "&7---------------------";
	public static String statsErrorOwn = "&cUse &7/stats &cto see your own stats!";
	public static String statsErrorUnknown = "&cThis player is not listed in our stats";
	public static String statsErrorLoad = "&cYour stats are currently loading, please try again!";
	public static String localStatsHeader = "&7--------------------";
	public static String localStatsFails = "&aJump-Fails &7» &b%FAILS%";
	public static String localStatsCheckpoints = "&aJump-Checkpoints &7» &b%CHECKPOINTS%";
	public static String localStatsDistance = "&aDistance &7» &b%DISTANCE%";
	public static String localStatsFinished = "&aJump completed &7» &a✔";
	public static String localStatsNotFinished = "&aJump completed &7» &c✘";
	public static String localStatsKills = "&aKills &7» &b%KILLS%";
	public static String localStatsFooter = "&7--------------------";
	public static String deathChatFormat = "&8[&4Death&8] &7%PLAYER% &7>> &8%MESSAGE%";
	public static String chestName = "&7JumpLeague";
	public static String leaderWins = " Wins";
	public static String leaderKd = " K/D";
	public static String moduleTitle = "&e&nModule ";
	public static String creatorTitle = "&bCreator: &f";	
	public static String difficultyTitle = "&bDifficulty: ";
	public static String easyName = "&a&lEASY";
	public static String normalName = "&6&lNORMAL";
	public static String hardName = "&c&lHARD";

	/**
	 * Every & becomes the section sign, including one meant literally, so "&aWins" turns into
	 * "§aWins". Applying it again changes nothing because no & is left.
	 */
	public static String colorize(String s) {
		return s.replace("&", "§");
	}

	/**
	 * A failed write is only printed. Callers still return the value held in memory, so only the
	 * persisted copy is lost.
	 */
	public static void saveConfig() {
		try {
			config.save(messagesFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the stored value when the path exists. Otherwise it stores the given default, writes
	 * the whole file and returns that default, so a file missing many keys is rewritten once per
	 * key.
	 */
	public static int getOrSetInt(String path, int i) {
		if (config.contains(path)) {
			return config.getInt(path);
		} else {
			config.set(path, i);
			saveConfig();
			return i;
		}
	}

	/**
	 * Same get-or-store rule as getOrSetInt, for booleans.
	 */
	public static boolean getOrSetBoolean(String path, boolean b) {
		if (config.contains(path)) {
			return config.getBoolean(path);
		} else {
			config.set(path, b);
			saveConfig();
			return b;
		}
	}

	/**
	 * Same rule for strings. loadMessages calls this once per key, so a fresh language file can be
	 * saved up to 67 times in one load.
	 */
	public static String getOrSetString(String path, String s) {
		if (config.contains(path)) {
			return config.getString(path);
		} else {
			config.set(path, s);
			saveConfig();
			return s;
		}
	}
}
