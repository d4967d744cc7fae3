package org.bukkit.scoreboard;

/** Stand-in for Bukkit's DisplaySlot: where an objective is shown. */
public enum DisplaySlot {
	BELOW_NAME, PLAYER_LIST, SIDEBAR
}
