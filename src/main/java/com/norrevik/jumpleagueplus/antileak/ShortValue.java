package com.norrevik.jumpleagueplus.antileak;

public class ShortValue extends NumberValue {

    private Short value;

    public ShortValue() {
        this.value = (short) 0;
    }

    /**
     * A null argument is stored as is, so getValue, getNumber and getShortValue then return null.
     */
    public ShortValue(Short value) {
        this.value = value;
    }

    /** {@inheritDoc} */
    @Override
    public ValueType getType() {
        return ValueType.SHORT;
    }

    /** {@inheritDoc} */
    @Override
    public Object getValue() {
        return value;
    }

    /** {@inheritDoc} */
    @Override
    public Number getNumber() {
        return value;
    }

    public Short getShortValue() {
        return value;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        // Text form comes from ValueFormatter.DEFAULT through format(ValueFormatter), not from the stored Short.
        return format(ValueFormatter.DEFAULT);
    }

    /** {@inheritDoc} */
    @Override
    public String format(ValueFormatter formatter) {
        return formatter.format(this);
    }
    
}
