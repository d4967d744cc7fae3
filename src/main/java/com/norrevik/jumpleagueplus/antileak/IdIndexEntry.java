package com.norrevik.jumpleagueplus.antileak;

import java.util.HashMap;

/**
 * One entry of an IdIndex: an index and the values stored under it, keyed by id.
 *
 * @param <V> The type of value.
 */
public final class IdIndexEntry<V> {

    private final HashMap<Integer, V> values = new HashMap<>();
    private int index;

    public IdIndexEntry() {}

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Puts the value under the id, replacing the one stored there.
     */
    public void put(int id, V value) {
        values.put(id, value);
    }

    public void remove(int id) {
        values.remove(id);
    }

    public boolean contains(int id) {
        return values.containsKey(id);
    }

    public void clear() {
        values.clear();
    }

    /**
     * The number of values stored in this entry.
     */
    public int size() {
        return values.size();
    }

}
