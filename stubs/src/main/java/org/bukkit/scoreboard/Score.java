package org.bukkit.scoreboard;

/** Stand-in for a Bukkit Score: one entry's value in one objective. */
public interface Score {

	String getEntry();

	Objective getObjective();

	int getScore();

	void setScore(int score);

	boolean isScoreSet();
}
