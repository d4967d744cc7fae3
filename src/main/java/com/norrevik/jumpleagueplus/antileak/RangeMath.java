package com.norrevik.jumpleagueplus.antileak;

/**
 * Number helper for the range calculations of IdIndex, IndexedCollection and SparseGrid.
 */
public final class RangeMath {

    private RangeMath() {}

    /**
     * The absolute value, so min - max gives the size of the range: -2 and 5 pass -7 and get 7.
     */
    public static Integer abs(int value) {
        return Math.abs(value);
    }

}
