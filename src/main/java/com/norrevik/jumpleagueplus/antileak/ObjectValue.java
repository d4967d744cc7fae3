/*
 * Holds any object of type E as a CUSTOM Value. getValue returns it untyped, getTypedValue keeps
 * the generic type, and text comes from a ValueFormatter visitor.
 */
package com.norrevik.jumpleagueplus.antileak;

public class ObjectValue<E> extends Value {
    
    private E value;

    public ObjectValue(E object) {
        this.value = object;
    }

    @Override
    public ValueType getType() {
        return ValueType.CUSTOM;
    }
    
    @Override
    public Object getValue() {
        return value;
    }
    
    public E getTypedValue() {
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
