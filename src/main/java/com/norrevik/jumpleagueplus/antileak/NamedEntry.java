package com.norrevik.jumpleagueplus.antileak;

public class NamedEntry extends Context {

    public NamedEntry(Sotatsu owner, String name) {
        super(owner, name);
    }

}
