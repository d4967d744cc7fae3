package com.norrevik.jumpleagueplus.antileak;

/**
 * Number helper for the range calculations of IdIndex, IndexedCollection and Misao.
 */
public final class Okazaki {

    private Okazaki() {}

    /**
     * The absolute value, so min - max gives the size of the range: -2 and 5 pass -7 and get 7.
     */
    public static Integer Takayama(int value) {
        return Math.abs(value);
    }

}
