package com.norrevik.jumpleagueplus.antileak;

/**
 * The outcome of a Query: the event and the number of handlers it was passed to.
 */
public class Result {

    private final BusEvent event;
    private final int handled;

    public Result(BusEvent event, int handled) {
        this.event = event;
        this.handled = handled;
    }

}
