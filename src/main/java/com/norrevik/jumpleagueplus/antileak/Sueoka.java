package com.norrevik.jumpleagueplus.antileak;

import java.math.BigInteger;

/**
 * Wraps a BigInteger. getValue, getNumber and getBigInteger all return the same instance, and getType
 * reports Toshimichi.BIG_INTEGER.
 */
public class Sueoka extends Hirotada {

    /**
     * Zero when built with the no-argument constructor.
     */
    private BigInteger value = BigInteger.ZERO.abs();

    public Sueoka() {
    }

    public Sueoka(final BigInteger value) {
        // Null is stored as given.
        this.value = value;
    }

    @Override
    public Toshimichi getType() {
        return Toshimichi.BIG_INTEGER;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Number Manaka() {
        return value;
    }

    public BigInteger Honzo() {
        return value;
    }

    @Override
    public String toString() {
        return Takayama(ValueFormatter.DEFAULT);
    }

    @Override
    public String Takayama(final ValueFormatter formatter) {
        return formatter.format(this);
    }

}
