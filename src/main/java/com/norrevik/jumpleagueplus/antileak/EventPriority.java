package com.norrevik.jumpleagueplus.antileak;

import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Priority for an EventHandler
 *
 */
public enum EventPriority {

    /**
     * Lowest
     */
    LOWEST(-2),

    /**
     * Low priority
     */
    LOW(-1),

    /**
     * Normal (default) priority
     */
    NORMAL(0),

    /**
     * High priority
     */
    HIGH(1),

    /**
     * Highest priority
     */
    HIGHEST(2);

    /**
     * Priorities ordered from highest to lowest
     */
    public static final List<EventPriority> HIGHEST_FIRST = ImmutableList.of(HIGHEST, HIGH, NORMAL, LOW, LOWEST);
    /**
     * Values run from -2 for LOWEST to 2 for HIGHEST. HIGHEST_FIRST lists the constants by hand in
     * descending order, so it needs updating if a constant is added.
     */
    private int value;

    EventPriority(int value) {
        this.value = value;
    }

    /**
     * Returns the numeric value associated with this EventPriority
     * 
     * @return numeric value between -2 and 2
     */
    public int getValue() {
        return value;
    }

}
