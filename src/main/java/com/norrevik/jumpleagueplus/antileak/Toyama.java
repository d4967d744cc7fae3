package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.Array;

public class Toyama<E extends Value> extends Value {

    private E[] elements;

    @SuppressWarnings("unchecked")
    public Toyama(Toshimichi type) {
        // The default length is 8, with Value as the component type whatever the constant.
        this.elements = (E[]) Array.newInstance(Value.class, 8);
    }

    @SuppressWarnings("unchecked")
    public Toyama(Toshimichi type, int length) {
        this.elements = (E[]) Array.newInstance(Value.class, length);
    }

    @SuppressWarnings("unchecked")
    public Toyama(E... elements) {
        // The passed array is stored without copying, so later changes by the caller show through.
        this.elements = elements;
    }

    @Override
    public Toshimichi getType() {
        return Toshimichi.ARRAY;
    }

    @Override
    public Object getValue() {
        return elements;
    }
    
    /**
     * Returns the internal array itself, not a copy.
     */
    public E[] Manaka() {
        return elements;
    }
    
    @Override
    public String toString() {
        // Uses the ValueFormatter.DEFAULT format.
        return Takayama(ValueFormatter.DEFAULT);
    }

    @Override
    public String Takayama(ValueFormatter format) {
        return format.format(this);
    }

}
