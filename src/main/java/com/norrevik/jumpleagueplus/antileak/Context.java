package com.norrevik.jumpleagueplus.antileak;

/**
 * Pairs a name with an owning Sotatsu. Both are fixed at construction.
 */
public abstract class Context {

    private final String name;
    private final Sotatsu owner;

    public Context(Sotatsu owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Sotatsu getOwner() {
        return owner;
    }
}
