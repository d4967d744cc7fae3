package com.norrevik.jumpleagueplus.antileak;

/**
 * Mutable stats record of one player: uuid, wins, kills, deaths, jump wins, jump fails, points,
 * rounds, checkpoints and ranking position. Neither the constructor nor the setters check ranges.
 */
public class Watsuji {

    private String name;
    private int index, minPlayers, maxPlayers, waitingTime, lobbyTime, preGameTime, gameTime, deathMatchTime, endTime;

    /**
     * Argument order differs from field order: points comes right after jumpFails, before
     * rounds and checkpoints. Callers must follow this signature, not the field list.
     */
    public Watsuji(String uuid, int wins, int kills, int deaths, int jumpWins, int jumpFails, int points, int rounds, int checkpoints, int position) {
        this.name = uuid;
        this.index = wins;
        this.minPlayers = kills;
        this.maxPlayers = deaths;
        this.waitingTime = jumpWins;
        this.lobbyTime = jumpFails;
        this.deathMatchTime = points;
        this.preGameTime = rounds;
        this.gameTime = checkpoints;
        this.endTime = position;
    }

    public void setName(String uuid) {
        this.name = uuid;
    }

    public String getName() {
        return name;
    }

    public void setIndex(int wins) {
        this.index = wins;
    }

    public int getIndex() {
        return index;
    }

    public void setMinPlayers(int kills) {
        this.minPlayers = kills;
    }

    public int getMinPlayers() {
        return minPlayers;
    }

    public void setMaxPlayers(int deaths) {
        this.maxPlayers = deaths;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void setWaitingTime(int jumpWins) {
        this.waitingTime = jumpWins;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public void setLobbyTime(int jumpFails) {
        this.lobbyTime = jumpFails;
    }

    public int getLobbyTime() {
        return lobbyTime;
    }

    public void setDeathMatchTime(int points) {
        this.deathMatchTime = points;
    }

    public int getDeathMatchTime() {
        return deathMatchTime;
    }

    public void setPreGameTime(int rounds) {
        this.preGameTime = rounds;
    }

    public int getPreGameTime() {
        return preGameTime;
    }

    public void setGameTime(int checkpoints) {
        this.gameTime = checkpoints;
    }

    public int getGameTime() {
        return gameTime;
    }

    public void setEndTime(int position) {
        this.endTime = position;
    }

    public int getEndTime() {
        return endTime;
    }
}
