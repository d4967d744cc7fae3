package com.norrevik.jumpleagueplus.antileak;

/**
 * Mutable stats record of one player. The member names do not describe the values: name holds the
 * uuid, index the wins, minPlayers the kills, maxPlayers the deaths, waitingTime the jump wins,
 * lobbyTime the jump fails, deathMatchTime the points, preGameTime the rounds, gameTime the
 * checkpoints and endTime the ranking position. Neither the constructor nor the setters check ranges, or that
 * minPlayers is at most maxPlayers.
 */
public class Watsuji {

    private String name;
    private int index, minPlayers, maxPlayers, waitingTime, lobbyTime, preGameTime, gameTime, deathMatchTime, endTime;

    /**
     * Argument order differs from field order: deathMatchTime comes right after lobbyTime, before
     * preGameTime and gameTime. Callers must follow this signature, not the field list.
     */
    public Watsuji(String name, int index, int minPlayers, int maxPlayers, int waitingTime, int lobbyTime, int deathMatchTime, int preGameTime, int gameTime, int endTime) {
        this.name = name;
        this.index = index;
        this.minPlayers = minPlayers;
        this.maxPlayers = maxPlayers;
        this.waitingTime = waitingTime;
        this.lobbyTime = lobbyTime;
        this.deathMatchTime = deathMatchTime;
        this.preGameTime = preGameTime;
        this.gameTime = gameTime;
        this.endTime = endTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setMinPlayers(int minPlayers) {
        this.minPlayers = minPlayers;
    }

    public int getMinPlayers() {
        return minPlayers;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public void setLobbyTime(int lobbyTime) {
        this.lobbyTime = lobbyTime;
    }

    public int getLobbyTime() {
        return lobbyTime;
    }

    public void setDeathMatchTime(int deathMatchTime) {
        this.deathMatchTime = deathMatchTime;
    }

    public int getDeathMatchTime() {
        return deathMatchTime;
    }

    public void setPreGameTime(int preGameTime) {
        this.preGameTime = preGameTime;
    }

    public int getPreGameTime() {
        return preGameTime;
    }

    public void setGameTime(int gameTime) {
        this.gameTime = gameTime;
    }

    public int getGameTime() {
        return gameTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getEndTime() {
        return endTime;
    }
}
