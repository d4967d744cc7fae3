/*
 * Wraps an array of Value elements as a Value whose type is ARRAY whatever type a constructor
 * receives. getValue and getArray return the same backing array, so writes through either are seen
 * here. Formatting is handed to a ValueFormatter, which receives this instance.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.Array;

public class ArrayValue<E extends Value> extends Value {

    private E[] elements;

    @SuppressWarnings("unchecked")
    public ArrayValue(ValueType type) {
        // The default length is 8, with Value as the component type whatever the constant.
        this.elements = (E[]) Array.newInstance(Value.class, 8);
    }

    @SuppressWarnings("unchecked")
    public ArrayValue(ValueType type, int length) {
        // As in the default constructor, the type argument is unused and Value is the component
        // type; a negative length throws NegativeArraySizeException.
        this.elements = (E[]) Array.newInstance(Value.class, length);
    }

    @SuppressWarnings("unchecked")
    public ArrayValue(E... elements) {
        // The varargs array is stored as given, not copied, so the caller and this value share it.
        this.elements = elements;
    }

    @Override
    public ValueType getType() {
        return ValueType.ARRAY;
    }

    @Override
    public Object getValue() {
        return elements;
    }
    
    public E[] getArray() {
        return elements;
    }
    
    @Override
    public String toString() {
        // Uses the ValueFormatter.DEFAULT format.
        return format(ValueFormatter.DEFAULT);
    }

    @Override
    public String format(ValueFormatter format) {
        return format.format(this);
    }

}
