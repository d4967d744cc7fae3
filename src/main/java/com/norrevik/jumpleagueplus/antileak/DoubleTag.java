package com.norrevik.jumpleagueplus.antileak;

/**
 * Container for a double / Double object
 *
 */
public class DoubleTag extends NumberValue {

    private Double value;

    /**
     * Creates an empty double tag
     */
    public DoubleTag() {
        // The default is 0.0. The Double constructor accepts null, so getDouble() may return null.
        this.value = 0.0;
    }

    /**
     * Creates a new double tag
     * 
     * @param value Double which should be contained
     */
    public DoubleTag(Double value) {
        this.value = value;
    }

    @Override
    public ValueType getType() {
        return ValueType.DOUBLE;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    /**
     * Returns the contained double
     * 
     * @return Contained double
     */
    public Double getDouble() {
        return value;
    }

    @Override
    public String toString() {
        // Formatting goes through ValueFormatter.DEFAULT, which dispatches to its
        // format(DoubleTag) overload.
        return format(ValueFormatter.DEFAULT);
    }

    @Override
    public String format(ValueFormatter formatter) {
        return formatter.format(this);
    }

}
