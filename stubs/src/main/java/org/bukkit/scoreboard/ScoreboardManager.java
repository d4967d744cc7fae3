package org.bukkit.scoreboard;

/** Stand-in for Bukkit's ScoreboardManager: the server's main scoreboard and fresh ones. */
public interface ScoreboardManager {

	Scoreboard getMainScoreboard();

	Scoreboard getNewScoreboard();
}
