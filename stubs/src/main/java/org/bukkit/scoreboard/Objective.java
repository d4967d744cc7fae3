package org.bukkit.scoreboard;

import org.bukkit.OfflinePlayer;

/** Stand-in for a Bukkit Objective: scores per entry, a display name and slot. */
public interface Objective {

	String getName();

	String getCriteria();

	String getDisplayName();

	void setDisplayName(String displayName);

	DisplaySlot getDisplaySlot();

	void setDisplaySlot(DisplaySlot slot);

	Score getScore(String entry);

	Score getScore(OfflinePlayer player);

	Scoreboard getScoreboard();

	/** Removes the objective from its scoreboard; using it afterwards throws IllegalStateException. */
	void unregister();
}
