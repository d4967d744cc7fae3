package org.bukkit.scoreboard;

import java.util.Set;

/** Stand-in for a Bukkit Scoreboard: named objectives, some shown in display slots. */
public interface Scoreboard {

	/** Throws IllegalArgumentException if the name is taken. */
	Objective registerNewObjective(String name, String criteria);

	Objective getObjective(String name);

	Objective getObjective(DisplaySlot slot);

	Set<Objective> getObjectives();

	/** Every entry that has a score in some objective. */
	Set<String> getEntries();

	/** Removes the entry's score from every objective. */
	void resetScores(String entry);
}
