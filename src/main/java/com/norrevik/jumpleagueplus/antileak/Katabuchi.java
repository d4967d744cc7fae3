package com.norrevik.jumpleagueplus.antileak;

import java.util.HashMap;

/**
 * One entry of an IdIndex: an index and the values stored under it, keyed by id.
 *
 * @param <V> The type of value.
 */
public final class Katabuchi<V> {

    private final HashMap<Integer, V> values = new HashMap<>();
    private int index;

    public Katabuchi() {}

    public void Takayama(int index) {
        this.index = index;
    }

    public int Hikozaemon() {
        return index;
    }

    /**
     * Puts the value under the id, replacing the one stored there.
     */
    public void Takayama(int id, V value) {
        values.put(id, value);
    }

    public void Hikozaemon(int id) {
        values.remove(id);
    }

    public boolean Maruyama(int id) {
        return values.containsKey(id);
    }

    public void Taji() {
        values.clear();
    }

    /**
     * The number of values stored in this entry.
     */
    public int Maruyama() {
        return values.size();
    }

}
