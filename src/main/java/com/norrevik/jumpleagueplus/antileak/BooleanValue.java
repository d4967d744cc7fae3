/*
 * Wraps a Boolean as a Value of type BOOLEAN. Rendering goes through a ValueFormatter visitor, and
 * toString uses the shared DEFAULT one.
 */
package com.norrevik.jumpleagueplus.antileak;

public class BooleanValue extends Value {

    private Boolean value;

    public BooleanValue() {
        // The no-argument form starts at false rather than null.
        this.value = false;
    }

    /**
     * A null argument is kept, and getBoolean then returns null.
     */
    public BooleanValue(Boolean value) {
        this.value = value;
    }

    @Override
    public ValueType getType() {
        return ValueType.BOOLEAN;
    }

    @Override
    public Object getValue() {
        return value;
    }
    
    public Boolean getBoolean() {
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
