/*
 * Named types, with getType defaulting to the runtime class.
 */
package com.norrevik.jumpleagueplus.antileak;

public interface Identifiable {

    public default Class<? extends Identifiable> getType() {
        return (Class<? extends Identifiable>) getClass();
    }

    public String getName();

}
