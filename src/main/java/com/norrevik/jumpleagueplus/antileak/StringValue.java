package com.norrevik.jumpleagueplus.antileak;

/**
 * Wraps a String. The no-argument form holds "" rather than null, and toString renders through the
 * shared ValueFormatter.DEFAULT visitor.
 */
public class StringValue extends Value {

    private String value;

    public StringValue() {
        this.value = "";
    }

    public StringValue(String value) {
        this.value = value;
    }

    @Override
    public ValueType getType() {
        return ValueType.STRING;
    }

    @Override
    public Object getValue() {
        return value;
    }
    
    public String getString() {
        return value;
    }

    @Override
    public String toString() {
        return format(ValueFormatter.DEFAULT);
    }

    @Override
    public String format(ValueFormatter visitor) {
        return visitor.format(this);
    }

}
