package com.norrevik.jumpleagueplus.antileak;

/**
 * The record of one player's current round, held in StatsDatabase.runs: distance reached,
 * checkpoints, jump fails, whether the goal was reached, and kills. StatsDatabase.sendRunSummary
 * prints it. A new record starts at 0 and not finished.
 */
public class RunStats {

	private double distance;
	private int checkpoints;
	private int fails;
	private boolean finished;
	private int kills;

	public RunStats() {
		this.distance = 0;
		this.checkpoints = 0;
		this.fails = 0;
		this.finished = false;
		this.kills = 0;
	}

	/**
	 * The distance reached, in percent of the course (%DISTANCE%).
	 */
	public double getDistance() {
		return distance;
	}

	public int getCheckpoints() {
		return checkpoints;
	}

	public int getFails() {
		return fails;
	}

	/**
	 * True once the player used the goal boost.
	 */
	public boolean isFinished() {
		return finished;
	}

	public int getKills() {
		return kills;
	}

	public void setCheckpoints(int checkpoints) {
		this.checkpoints = checkpoints;
	}

	public void setFails(int fails) {
		this.fails = fails;
	}

	public void setKills(int kills) {
		this.kills = kills;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setFinished(boolean finished) {
		this.finished = finished;
	}

}
