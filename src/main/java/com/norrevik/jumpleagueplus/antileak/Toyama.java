package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.Array;

public class Toyama<E extends Value> extends Value {

    private E[] elements;

    @SuppressWarnings("unchecked")
    public Toyama(Toshimichi type) {
        // The default length is 8, with the component type taken from the constant's class.
        this.elements = (E[]) Array.newInstance(type.Hikozaemon(), 8);
    }

    @SuppressWarnings("unchecked")
    public Toyama(Toshimichi type, int length) {
        this.elements = (E[]) Array.newInstance(type.Hikozaemon(), length);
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
        // Uses the Kako.Takayama format.
        return Takayama(ValueFormatter.DEFAULT);
    }

    @Override
    public String Takayama(ValueFormatter format) {
        return format.format((Value) this);
    }

}
