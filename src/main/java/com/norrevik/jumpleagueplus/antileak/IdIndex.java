/*
 * Groups values into IdIndexEntry buckets keyed by an int index, with a separate id inside each
 * bucket. Buckets live in a list and findById searches it linearly; put creates a bucket on first
 * use, so every index appears at most once. The range methods summarise either the bucket indexes
 * or the bucket sizes.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.Optional;

public final class IdIndex<V> {

    private final ArrayList<IdIndexEntry<V>> entries = new ArrayList<>();
    private int id;

    public IdIndexEntry<V>[] toArray() {
        return entries.toArray(new IdIndexEntry[0]);
    }

    public int getId() {
        return id;
    }

    protected void setId(int id) {
        this.id = id;
    }

    /**
     * min and max both start at 0, so 0 always counts as part of the span: indexes -2 and 5 give
     * 7, and indexes 3 and 7 also give 7.
     */
    public int idRange() {
        if (!entries.isEmpty()) {
            int min = 0;
            int max = 0;
            for (IdIndexEntry<V> entry : entries) {
                int id = entry.getIndex();
                if (id > max) {
                    max = id;
                } else if (id < min) {
                    min = id;
                }
            }
            return RangeMath.abs(min - max).intValue();
        }
        return 0;
    }

    /**
     * Uses the same span rule over entry sizes, so two entries of sizes 4 and 9 give 9.
     */
    public int valueRange() {
        if (!entries.isEmpty()) {
            int min = 0;
            int max = 0;
            for (IdIndexEntry<V> entry : entries) {
                int value = entry.size();
                if (value > max) {
                    max = value;
                } else if (value < min) {
                    min = value;
                }
            }
            return RangeMath.abs(min - max).intValue();
        }
        return 0;
    }

    public void clearAll() {
        // Each entry is emptied before the list itself is cleared.
        entries.forEach(entry -> entry.clear());
        entries.clear();
    }

    /**
     * index picks the bucket and id keys the value within it; returns this so calls can be
     * chained.
     */
    public IdIndex<V> put(int index, int id, V value) {
        Optional<IdIndexEntry<V>> optional = findById(index);
        IdIndexEntry<V> entry;
        if (!optional.isPresent()) {
            entry = new IdIndexEntry<>();
            entry.setIndex(index);
            entries.add(entry);
        } else {
            entry = optional.get();
        }
        entry.put(id, value);
        return this;
    }

    /**
     * Drops the whole bucket with all its values; an unknown index changes nothing.
     */
    public IdIndex<V> remove(int index) {
        Optional<IdIndexEntry<V>> optional = findById(index);
        if (optional.isPresent()) {
            entries.remove(optional.get());
        }
        return this;
    }

    public IdIndex<V> removeValue(int index, int id) {
        Optional<IdIndexEntry<V>> optional = findById(index);
        if (optional.isPresent()) {
            optional.get().remove(id);
        }
        return this;
    }

    /**
     * The argument is compared with bucket indexes, not with ids stored inside buckets.
     */
    public boolean contains(int id) {
        return findById(id).isPresent();
    }

    public boolean hasValue(int id, int value) {
        Optional<IdIndexEntry<V>> optional = findById(id);
        return optional.isPresent() ? optional.get().contains(value) : false;
    }

    private Optional<IdIndexEntry<V>> findById(int id) {
        // Linear scan; since put never adds a second bucket for an index, the first match is the
        // only one.
        return entries.stream().filter(entry -> entry.getIndex() == id).findFirst();
    }

}
