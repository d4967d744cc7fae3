/*
 * Holds one Integer for the value types and reports it as INTEGER; toString goes through format
 * with ValueFormatter.DEFAULT, which hands this object back to the formatter.
 */
package com.norrevik.jumpleagueplus.antileak;

/**
 * Container for an int / Integer value
 */
public class IntegerValue extends NumberValue {

    private Integer value;

    /**
     * Starts at 0, while the other constructor stores whatever it is given, null included.
     */
    public IntegerValue() {
        this.value = 0;
    }

    public IntegerValue(Integer value) {
        this.value = value;
    }

    @Override
    public ValueType getType() {
        return ValueType.INTEGER;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    public Integer getInteger() {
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
