/*
 * A Context built from an owning CommandParser and a name, adding nothing else.
 */
package com.norrevik.jumpleagueplus.antileak;

public class NamedEntry extends Context {

    public NamedEntry(CommandParser owner, String name) {
        super(owner, name);
    }

}
