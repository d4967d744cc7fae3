package com.norrevik.jumpleagueplus.antileak;

/**
 * One entry of an IndexedCollection: an index and the value stored under it.
 *
 * @param <V> The type of value.
 */
public final class Otake<V> {

    private int index;
    private V value;

    public Otake() {}

    public void Takayama(int index) {
        this.index = index;
    }

    public int Takayama() {
        return index;
    }

    public void Takayama(V value) {
        this.value = value;
    }

    public V Hikozaemon() {
        return value;
    }

}
