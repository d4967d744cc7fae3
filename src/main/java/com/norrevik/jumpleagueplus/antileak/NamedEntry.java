package com.norrevik.jumpleagueplus.antileak;

public class NamedEntry extends Senri {

    public NamedEntry(Sotatsu owner, String name) {
        super(owner, name);
    }

}
