package com.norrevik.jumpleagueplus.antileak;

/**
 * Mutable stats record of one player: uuid, wins, kills, deaths, jump wins, jump fails, points,
 * rounds, checkpoints and ranking position. Neither the constructor nor the setters check ranges.
 */
public class PlayerStats {

    private String uuid;
    private int wins, kills, deaths, jumpWins, jumpFails, rounds, checkpoints, points, position;

    /**
     * Argument order differs from field order: points comes right after jumpFails, before
     * rounds and checkpoints. Callers must follow this signature, not the field list.
     */
    public PlayerStats(String uuid, int wins, int kills, int deaths, int jumpWins, int jumpFails, int points, int rounds, int checkpoints, int position) {
        this.uuid = uuid;
        this.wins = wins;
        this.kills = kills;
        this.deaths = deaths;
        this.jumpWins = jumpWins;
        this.jumpFails = jumpFails;
        this.points = points;
        this.rounds = rounds;
        this.checkpoints = checkpoints;
        this.position = position;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setWins(int wins) {
        this.wins = wins;
    }

    public int getWins() {
        return wins;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }

    public int getKills() {
        return kills;
    }

    public void setDeaths(int deaths) {
        this.deaths = deaths;
    }

    public int getDeaths() {
        return deaths;
    }

    public void setJumpWins(int jumpWins) {
        this.jumpWins = jumpWins;
    }

    public int getJumpWins() {
        return jumpWins;
    }

    public void setJumpFails(int jumpFails) {
        this.jumpFails = jumpFails;
    }

    public int getJumpFails() {
        return jumpFails;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPoints() {
        return points;
    }

    public void setRounds(int rounds) {
        this.rounds = rounds;
    }

    public int getRounds() {
        return rounds;
    }

    public void setCheckpoints(int checkpoints) {
        this.checkpoints = checkpoints;
    }

    public int getCheckpoints() {
        return checkpoints;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
