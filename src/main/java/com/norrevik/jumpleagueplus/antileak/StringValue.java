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
    public Toshimichi getType() {
        return Toshimichi.STRING;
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
        return Takayama(ValueFormatter.DEFAULT);
    }

    @Override
    public String Takayama(ValueFormatter visitor) {
        return visitor.format(this);
    }

}
