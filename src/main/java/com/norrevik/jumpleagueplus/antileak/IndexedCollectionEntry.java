package com.norrevik.jumpleagueplus.antileak;

/**
 * One entry of an IndexedCollection: an index and the value stored under it.
 *
 * @param <V> The type of value.
 */
public final class IndexedCollectionEntry<V> {

    private int index;
    private V value;

    public IndexedCollectionEntry() {}

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setValue(V value) {
        this.value = value;
    }

    public V getValue() {
        return value;
    }

}
