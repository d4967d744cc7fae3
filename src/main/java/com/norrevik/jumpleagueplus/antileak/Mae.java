package com.norrevik.jumpleagueplus.antileak;

/**
 * The record of one player's current round, held in StatsDatabase.runs: distance reached,
 * checkpoints, jump fails, whether the goal was reached, and kills. StatsDatabase.sendRunSummary
 * prints it. A new record starts at 0 and not finished.
 */
public class Mae {

	private double distance;
	private int checkpoints;
	private int fails;
	private boolean finished;
	private int kills;

	public Mae() {
		this.distance = 0;
		this.checkpoints = 0;
		this.fails = 0;
		this.finished = false;
		this.kills = 0;
	}

	/**
	 * The distance reached, in percent of the course (%DISTANCE%).
	 */
	public double Takayama() {
		return distance;
	}

	public int Hikozaemon() {
		return checkpoints;
	}

	public int Maruyama() {
		return fails;
	}

	/**
	 * True once the player used the goal boost.
	 */
	public boolean Taji() {
		return finished;
	}

	public int Okumura() {
		return kills;
	}

	public void Takayama(int checkpoints) {
		this.checkpoints = checkpoints;
	}

	public void Hikozaemon(int fails) {
		this.fails = fails;
	}

	public void Maruyama(int kills) {
		this.kills = kills;
	}

	public void Takayama(double distance) {
		this.distance = distance;
	}

	public void Takayama(boolean finished) {
		this.finished = finished;
	}

}
