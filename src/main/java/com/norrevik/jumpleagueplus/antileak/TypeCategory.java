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
     * Scans every Toshimichi constant on each call and returns those whose Takayama() equals this
     * category. The array is empty if none match.
     */
    public Toshimichi[] getTypes() {
        Collection<Toshimichi> collection = new ArrayList<>();
        for(Toshimichi type : Toshimichi.values()) {
            if(type.Takayama().equals(this)) {
                collection.add(type);
            }
        }
        return collection.toArray(new Toshimichi[0]);
    }
}
