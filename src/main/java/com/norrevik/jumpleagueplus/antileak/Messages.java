/*
 * Holds every player-facing text of the plugin as public static strings with English defaults, and
 * can replace them from a per-language YAML file. loadMessages points messagesFile and config at
 * plugins/JumpLeaguePlus/messages/<lang>.yml. Then, for each key, it reads the stored value
 * through getOrSetString or writes the field's current value back as the default, and stores the
 * colorized result in the same field. Other code reads these fields directly and fills the %...%
 * placeholders itself, so it sees the uncolored defaults until loadMessages has run. messagesFile
 * and config are shared state: getOrSetInt, getOrSetBoolean, getOrSetString and saveConfig act on
 * whichever file was assigned last.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Messages {

	/**
	 * Set when the class initializes, before any language is chosen. loadMessages replaces both
	 * this field and config, so after that call no method here touches messages.yml again.
	 */
	public static File messagesFile = new File("plugins/JumpLeaguePlus", "messages.yml");
	/**
	 * YamlConfiguration.loadConfiguration gives an empty configuration when the file does not
	 * exist, so every getOrSet call on it falls through to writing its default.
	 */
	public static FileConfiguration config = YamlConfiguration.loadConfiguration(messagesFile);

	/**
	 * lang becomes the file name, so loadMessages("en") reads
	 * plugins/JumpLeaguePlus/messages/en.yml. Each line passes the field's current value as its
	 * default. A second call with another language therefore writes already-colorized text (§
	 * instead of &) into that file for any key it lacks; colorize leaves such text unchanged
	 * because no & remains.
	 */
	public static void loadMessages(String lang) {
		messagesFile = new File("plugins/JumpLeaguePlus/messages", lang + ".yml");
		config = YamlConfiguration.loadConfiguration(messagesFile);
		// Each missing key sets the default and saves the whole file at once. A brand-new language
		// file is therefore rewritten once per key, up to 67 times, before this method returns,
		// and a failed save still leaves the in-memory value in place.
		Messages.prefix = colorize(getOrSetString("prefix", Messages.prefix));
		Messages.chestName = colorize(getOrSetString("chest.name", Messages.chestName));
		Messages.statsHeader = colorize(getOrSetString("stats.view.header", Messages.statsHeader));
		Messages.statsPosition = colorize(getOrSetString("stats.view.position", Messages.statsPosition));
		Messages.statsPoints = colorize(getOrSetString("stats.view.points", Messages.statsPoints));
		Messages.statsRounds = colorize(getOrSetString("stats.view.rounds", Messages.statsRounds));
		Messages.statsWins = colorize(getOrSetString("stats.view.wins", Messages.statsWins));
		Messages.statsKills = colorize(getOrSetString("stats.view.kills", Messages.statsKills));
		Messages.statsDeaths = colorize(getOrSetString("stats.view.deaths", Messages.statsDeaths));
		Messages.statsCheckpoints = colorize(getOrSetString("stats.view.checkpoints", Messages.statsCheckpoints));
		Messages.statsFails = colorize(getOrSetString("stats.view.fails", Messages.statsFails));
		Messages.statsJumps = colorize(getOrSetString("stats.view.jumps", Messages.statsJumps));
		Messages.statsFooter = colorize(getOrSetString("stats.view.footer", Messages.statsFooter));
		Messages.statsErrorOwn = colorize(getOrSetString("stats.error.own", Messages.statsErrorOwn));
		Messages.statsErrorUnknown = colorize(getOrSetString("stats.error.unknown", Messages.statsErrorUnknown));
		Messages.statsErrorLoad = colorize(getOrSetString("stats.error.load", Messages.statsErrorLoad));
		Messages.statsErrorFailed = colorize(getOrSetString("stats.error.failed", Messages.statsErrorFailed));
		Messages.statsErrorDisabled = colorize(getOrSetString("stats.error.disabled", Messages.statsErrorDisabled));
		Messages.localStatsHeader = colorize(getOrSetString("localStats.header", Messages.localStatsHeader));
		Messages.localStatsFails = colorize(getOrSetString("localStats.fails", Messages.localStatsFails));
		Messages.localStatsCheckpoints = colorize(getOrSetString("localStats.checkpoints", Messages.localStatsCheckpoints));
		Messages.localStatsDistance = colorize(getOrSetString("localStats.distance", Messages.localStatsDistance));
		Messages.localStatsFinished = colorize(getOrSetString("localStats.finished", Messages.localStatsFinished));
		Messages.localStatsNotFinished = colorize(getOrSetString("localStats.notFinished", Messages.localStatsNotFinished));
		Messages.localStatsKills = colorize(getOrSetString("localStats.kills", Messages.localStatsKills));
		Messages.localStatsFooter = colorize(getOrSetString("localStats.footer", Messages.localStatsFooter));
		Messages.waitingMessage = colorize(getOrSetString("timers.waiting.message", Messages.waitingMessage));
		Messages.pregameLength = colorize(getOrSetString("timers.pregame.length", Messages.pregameLength));
		Messages.pregameMessage = colorize(getOrSetString("timers.pregame.message", Messages.pregameMessage));
		Messages.lobbyMessage = colorize(getOrSetString("timers.lobby.message", Messages.lobbyMessage));
		Messages.gameMessage = colorize(getOrSetString("timers.game.message", Messages.gameMessage));
		Messages.deathmatchMessage = colorize(getOrSetString("timers.deathmatch.message", Messages.deathmatchMessage));
		Messages.endMessage = colorize(getOrSetString("timers.end.message", Messages.endMessage));
		Messages.kickMessage = colorize(getOrSetString("messages.kick", Messages.kickMessage));
		Messages.joinMessage = colorize(getOrSetString("messages.join", Messages.joinMessage));
		Messages.leftMessage = colorize(getOrSetString("messages.left", Messages.leftMessage));
		Messages.winMessage = colorize(getOrSetString("messages.win", Messages.winMessage));
		Messages.playersRemaining = colorize(getOrSetString("messages.players.remaining", Messages.playersRemaining));
		Messages.checkpointReached = colorize(getOrSetString("messages.checkpoint.reached", Messages.checkpointReached));
		Messages.goalReached = colorize(getOrSetString("messages.goal.reached", Messages.goalReached));
		Messages.permissionDenied = colorize(getOrSetString("messages.error.permission.denied", Messages.permissionDenied));
		Messages.unknownCommand = colorize(getOrSetString("messages.error.unknownCommand", Messages.unknownCommand));
		Messages.debugModeFeature = colorize(getOrSetString("messages.error.debugModeFeature", Messages.debugModeFeature));
		Messages.diedKiller = colorize(getOrSetString("messages.death.died.killer", Messages.diedKiller));
		Messages.diedWithoutKiller = colorize(getOrSetString("messages.death.died.withoutKiller", Messages.diedWithoutKiller));
		Messages.reloadMessage = colorize(getOrSetString("messages.commands.reload.message", Messages.reloadMessage));
		Messages.startMessage = colorize(getOrSetString("messages.commands.start.message", Messages.startMessage));
		Messages.startStarted = colorize(getOrSetString("messages.commands.start.error.started", Messages.startStarted));
		Messages.startPlayers = colorize(getOrSetString("messages.commands.start.error.players", Messages.startPlayers));
		Messages.statusWaiting = colorize(getOrSetString("status.waiting", Messages.statusWaiting));
		Messages.statusLobby = colorize(getOrSetString("status.lobby", Messages.statusLobby));
		// The key is lowercase "status.ingame" while the field is statusInGame; a translation file
		// must use the key exactly as written here or the default is added instead.
		Messages.statusInGame = colorize(getOrSetString("status.ingame", Messages.statusInGame));
		Messages.scoreboardLives = colorize(getOrSetString("scoreboard.content.format.lives", Messages.scoreboardLives));
		Messages.scoreboardDistance = colorize(getOrSetString("scoreboard.content.format.distance", Messages.scoreboardDistance));
		Messages.scoreboardPlayers = colorize(getOrSetString("scoreboard.content.format.players", Messages.scoreboardPlayers));
		Messages.scoreboardTime = colorize(getOrSetString("scoreboard.content.format.time", Messages.scoreboardTime));
		Messages.teamsAllowed = colorize(getOrSetString("scoreboard.content.teams.allowed", Messages.teamsAllowed));
		Messages.teamsForbidden = colorize(getOrSetString("scoreboard.content.teams.forbidden", Messages.teamsForbidden));
		Messages.deathChatFormat = colorize(getOrSetString("chat.death.format", Messages.deathChatFormat));
		Messages.leaderWins = colorize(getOrSetString("leaderBoard.wins", Messages.leaderWins));
		Messages.leaderKd = colorize(getOrSetString("leaderBoard.kd", Messages.leaderKd));
		Messages.moduleTitle = colorize(getOrSetString("holograms.titles.module", Messages.moduleTitle));
		Messages.creatorTitle = colorize(getOrSetString("holograms.titles.creator", Messages.creatorTitle));
		Messages.difficultyTitle = colorize(getOrSetString("holograms.titles.difficulty", Messages.difficultyTitle));
		Messages.easyName = colorize(getOrSetString("holograms.difficulty.name.easy", Messages.easyName));
		Messages.normalName = colorize(getOrSetString("holograms.difficulty.name.normal", Messages.normalName));
		Messages.hardName = colorize(getOrSetString("holograms.difficulty.name.hard", Messages.hardName));
	} 

	/**
	 * Strings
	 */
	public static String prefix = "&7[&cJumpLeague&7] &7";
	/**
	 * Read from "timers.pregame.length", next to the %TIME% timer messages, but the default holds
	 * no placeholder; the seconds count is literal text.
	 */
	public static String pregameLength = "&eYou will be teleported during the next &b10 &eseconds...";
	/**
	 * Placeholders in %...% are replaced by the code that sends the message. QuitListener, for example,
	 * fills %PLAYER% in leftMessage with the display name.
	 */
	public static String waitingMessage = "&cWaiting for players... Need &b%NEED_PLAYERS% &cPlayers to start the game.";
	/**
	 * The timer messages from here to endMessage carry %TIME%, which the sending code fills. Their
	 * YAML keys sit under timers.<phase>.message.
	 */
	public static String lobbyMessage = "&bTeleporting to the arena in &e%TIME%";
	public static String pregameMessage = "&bThe round starts in &e%TIME%";
	public static String gameMessage = "&bThe deathmatch starts in &e%TIME%";
	public static String deathmatchMessage = "&cThe player next to the middle wins in &e%TIME%";
	public static String endMessage = "&eThe is restarting in &c%TIME%";
	public static String kickMessage = "&cThe server is restarting now";
	public static String joinMessage = "&7%PLAYER% &ejoined the game&7(%ONLINE%/%MAX%)";
	/**
	 * Only %CHECKPOINT% is a placeholder here; the total of 10 is part of the literal text.
	 */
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
	/**
	 * The scoreboard formats use lowercase placeholder names (%live%, %player%, %distance%,
	 * %count%), unlike the uppercase names used elsewhere in this class.
	 */
	public static String scoreboardLives = "&c%live% &r%player%";
	public static String scoreboardDistance = "&c%distance% &r%player%";
	public static String scoreboardPlayers = "and %count% more players...";
	/**
	 * Passed through colorize like every other entry; it contains no &, so it stays "mm:ss" unless
	 * the language file changes it.
	 */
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
	 * Replaces every &, not only those in front of a formatting code, so a literal & in a
	 * translation also becomes §. For example, "&7[&cJumpLeague&7]" becomes "§7[§cJumpLeague§7]",
	 * using the § sign that Minecraft reads as a formatting prefix.
	 */
	public static String colorize(String s) {
		return s.replace("&", "§");
	}

	/**
	 * Writes all of config to the file messagesFile currently names. An IOException is only
	 * printed, so callers carry on with the in-memory value as if the write had succeeded.
	 */
	public static void saveConfig() {
		try {
			config.save(messagesFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tests only whether the key exists. A stored value therefore wins over i even when it differs
	 * from the current default, and i is written and saved only while the key is absent.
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
	 * Same get-or-write rule as getOrSetInt, for true/false settings.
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
	 * loadMessages relies on this for every message key. A value already in the file is returned
	 * as stored, and colorizing happens in the caller, so the file keeps the & form of defaults
	 * written from uncolored fields.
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
