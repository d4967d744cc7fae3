package com.norrevik.jumpleagueplus.antileak;

import java.math.BigInteger;

/**
 * Wraps a BigInteger. Maruyama, Manaka and Honzo all return the same instance, and Takayama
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
    public Toshimichi Takayama() {
        return Toshimichi.BIG_INTEGER;
    }

    @Override
    public Object Maruyama() {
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
        return Takayama(Kako.Takayama);
    }

    @Override
    public String Takayama(final Kako indentation) {
        return indentation.Takayama(this);
    }

}
