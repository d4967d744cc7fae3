package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Categories for the TagType
 */
public enum TypeCategory {

    TEXT,
    STATE,
    OBJECT,
    NUMBER,
    COLLECTION;
    
    /**
     * Scans every ValueType constant on each call and returns those whose getCategory() equals this
     * category. The array is empty if none match.
     */
    public ValueType[] getTypes() {
        Collection<ValueType> collection = new ArrayList<>();
        for(ValueType type : ValueType.values()) {
            if(type.getCategory().equals(this)) {
                collection.add(type);
            }
        }
        return collection.toArray(new ValueType[0]);
    }
}
