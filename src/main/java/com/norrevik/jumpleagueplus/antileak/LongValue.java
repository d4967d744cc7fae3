/*
 * Holds one Long as a Value that reports ValueType.LONG, exposes it as a Number, and hands text
 * output to a ValueFormatter.
 */
package com.norrevik.jumpleagueplus.antileak;

/**
 * Container for a long / Long value
 */
public class LongValue extends NumberValue {

    private Long value;

    public LongValue() {
        this.value = 0L;
    }

    /**
     * A null argument is kept, so getValue, getNumber and getLong then return null, unlike the
     * no-argument constructor's 0.
     */
    public LongValue(Long value) {
        this.value = value;
    }

    @Override
    public ValueType getType() {
        return ValueType.LONG;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    public Long getLong() {
        return value;
    }

    @Override
    public String toString() {
        return format(ValueFormatter.DEFAULT);
    }

    @Override
    public String format(ValueFormatter formatter) {
        return formatter.format(this);
    }

}
