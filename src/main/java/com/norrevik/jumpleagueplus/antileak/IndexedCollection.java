package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.Optional;

/**
 * Keeps values in a list of entries, each with an index.
 *
 * @param <V> The type of value.
 */
public final class IndexedCollection<V> {

    private final ArrayList<IndexedCollectionEntry<V>> items = new ArrayList<>();
    private int rank;

    /**
     * Returns the underlying data store.
     * 
     * @return Registered Entries
     */
    @SuppressWarnings("unchecked")
    public IndexedCollectionEntry<V>[] entries() {
        // The array is a snapshot of the list; the entries in it are still the stored objects.
        return items.toArray(new IndexedCollectionEntry[0]);
    }

    /**
     * Returns the rank of this collection.
     * 
     * @return Rank
     */
    public int getRank() {
        return rank;
    }

    protected void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * Returns the current range of available index numbers.
     * 
     * @return Range between highest and lowest index number
     */
    public int range() {
        // An empty collection has range 0.
        if(items.isEmpty()) {
            return 0;
        }
        // Both bounds start at 0, so 0 always counts as part of the range: indices 3 and 5 are
        // treated like 0 and 5.
        int maxi = 0;
        int lowi = 0;
        for(IndexedCollectionEntry<V> entry : items) {
            int index = entry.getIndex();
            if(index > maxi) {
                maxi = index;
            } else {
                if(index < lowi) {
                    lowi = index;
                }
            }
        }
        // lowi - maxi is never positive: indices -2 and 5 pass -7.
        return RangeMath.abs(lowi - maxi).intValue();
    }

    public void clear() {
        items.clear();
    }

    /**
     * Each index appears at most once; putting an existing index replaces its value instead of
     * adding an entry.
     */
    public IndexedCollection<V> put(int index, V value) {
        Optional<IndexedCollectionEntry<V>> result = findByIndex(index);
        IndexedCollectionEntry<V> item;
        if(!result.isPresent()) {
            item = new IndexedCollectionEntry<>();
            item.setIndex(index);
            items.add(item);
        } else {
            item = result.get();
        }
        item.setValue(value);
        return this;
    }

    public IndexedCollection<V> remove(int index) {
        Optional<IndexedCollectionEntry<V>> result = findByIndex(index);
        if(result.isPresent()) {
            items.remove(result.get());
        }
        return this;
    }

    public boolean containsIndex(int index) {
        return findByIndex(index).isPresent();
    }

    public boolean containsValue(V value) {
        return findByValue(value).isPresent();
    }

    private Optional<IndexedCollectionEntry<V>> findByIndex(int index) {
        // Linear search; the first matching entry wins.
        return items.stream().filter(tuple -> tuple.getIndex() == index).findFirst();
    }

    private Optional<IndexedCollectionEntry<V>> findByValue(V value) {
        // Stored values are compared with equals, so every entry must hold a non-null value for
        // this search.
        return items.stream().filter(tuple -> tuple.getValue().equals(value)).findFirst();
    }

}
