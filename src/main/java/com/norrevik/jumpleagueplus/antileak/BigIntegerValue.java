/*
 * Holds one BigInteger for the value model and turns it into text through a ValueFormatter.
 * Formatting hands the instance back to the formatter, so how it prints is decided there.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.math.BigInteger;

/**
 * Wraps a BigInteger. getValue, getNumber and getBigInteger all return the same instance, and getType
 * reports ValueType.BIG_INTEGER.
 */
public class BigIntegerValue extends NumberValue {

    /**
     * Starts at zero when the no-argument constructor is used.
     */
    private BigInteger value = BigInteger.ZERO.abs();

    public BigIntegerValue() {
    }

    public BigIntegerValue(final BigInteger value) {
        this.value = value;
    }

    @Override
    public ValueType getType() {
        return ValueType.BIG_INTEGER;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    public BigInteger getBigInteger() {
        return value;
    }

    @Override
    public String toString() {
        // Uses the default formatter, so this goes through the same path as format.
        return format(ValueFormatter.DEFAULT);
    }

    @Override
    public String format(final ValueFormatter formatter) {
        return formatter.format(this);
    }

}
