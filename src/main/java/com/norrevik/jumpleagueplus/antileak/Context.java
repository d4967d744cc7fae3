package com.norrevik.jumpleagueplus.antileak;

/**
 * Pairs a name with an owning CommandParser. Both are fixed at construction.
 */
public abstract class Context {

    private final String name;
    private final CommandParser owner;

    public Context(CommandParser owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public CommandParser getOwner() {
        return owner;
    }
}
