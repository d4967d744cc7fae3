package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.Optional;

public final class IdIndex<V> {

    private final ArrayList<Katabuchi<V>> entries = new ArrayList<>();
    private int id;

    public Katabuchi<V>[] toArray() {
        return entries.toArray(new Katabuchi[0]);
    }

    public int getId() {
        return id;
    }

    protected void setId(int id) {
        this.id = id;
    }

    public int idRange() {
        if (!entries.isEmpty()) {
            int min = 0;
            int max = 0;
            for (Katabuchi<V> entry : entries) {
                int id = entry.Hikozaemon();
                if (id > max) {
                    max = id;
                } else if (id < min) {
                    min = id;
                }
            }
            return Okazaki.Takayama(min - max).intValue();
        }
        return 0;
    }

    public int valueRange() {
        if (!entries.isEmpty()) {
            int min = 0;
            int max = 0;
            for (Katabuchi<V> entry : entries) {
                int value = entry.Maruyama();
                if (value > max) {
                    max = value;
                } else if (value < min) {
                    min = value;
                }
            }
            return Okazaki.Takayama(min - max).intValue();
        }
        return 0;
    }

    public void clearAll() {
        entries.forEach(entry -> entry.Taji());
        entries.clear();
    }

    public IdIndex<V> put(int index, int id, V value) {
        Optional<Katabuchi<V>> optional = findById(index);
        Katabuchi<V> entry;
        if (!optional.isPresent()) {
            entry = new Katabuchi<>();
            entry.Takayama(index);
            entries.add(entry);
        } else {
            entry = optional.get();
        }
        entry.Takayama(id, value);
        return this;
    }

    public IdIndex<V> remove(int index) {
        Optional<Katabuchi<V>> optional = findById(index);
        if (optional.isPresent()) {
            entries.remove(optional.get());
        }
        return this;
    }

    public IdIndex<V> removeValue(int index, int id) {
        Optional<Katabuchi<V>> optional = findById(index);
        if (optional.isPresent()) {
            optional.get().Hikozaemon(id);
        }
        return this;
    }

    public boolean contains(int id) {
        return findById(id).isPresent();
    }

    public boolean hasValue(int id, int value) {
        Optional<Katabuchi<V>> optional = findById(id);
        return optional.isPresent() ? optional.get().Maruyama(value) : false;
    }

    private Optional<Katabuchi<V>> findById(int id) {
        return entries.stream().filter(entry -> entry.Hikozaemon() == id).findFirst();
    }

}
