package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A HashMap working with {@link CommandPattern}s to store its keys
 * 
 * @param <A> Object type
 */
public class NameKeyedMap<A> extends HashMap {

    private static final long serialVersionUID = 8244987875156828827L;

    /**
     * This is a live view of the entry set, so it reflects later puts and removes. It is still
     * null while the HashMap constructor runs, which is why get and containsKey check for null.
     */
    private Set<Entry<CommandPattern, A>> entries = entrySet();

    public NameKeyedMap(Map map) {
        super(map);
    }

    public NameKeyedMap() {
        super();
    }

    public A putEntry(CommandPattern key, A value) {
        return (A) super.put(key, value);
    }

    @Override
    public void putAll(Map map) {
        super.putAll(map);
    }

    public A putIfAbsentEntry(CommandPattern key, A value) {
        return (A) super.putIfAbsent(key, value);
    }

    @Override
    public A remove(Object key) {
        return (A) super.remove(key);
    }

    @Override
    public boolean remove(Object key, Object value) {
        return super.remove(key, value);
    }

    public boolean hasKey(String key) {
        return containsKey(key);
    }

    @Override
    public boolean containsKey(Object key) {
        if (entries == null || entries.isEmpty()) {
            return false;
        }
        // A String key is matched by scanning every entry with CommandPattern.matches, so the lookup is
        // linear in map size. CommandPattern keys use normal hashing, and any other key type is never
        // found.
        if (key instanceof String) {
            return findEntry((String) key) != null;
        }
        if (key instanceof CommandPattern) {
            return super.containsKey(key);
        }
        return false;
    }

    public A getByName(String key) {
        return get(key);
    }

    @Override
    public A get(Object key) {
        if (entries == null || entries.isEmpty()) {
            return null;
        }
        if (key instanceof String) {
            Entry<CommandPattern, A> entry = findEntry((String) key);
            return entry == null ? null : entry.getValue();
        }
        if (key instanceof CommandPattern) {
            return (A) super.get(key);
        }
        return null;
    }

    /**
     * Returns the first matching entry in iteration order. If several keys match one name, which
     * one wins follows HashMap order.
     */
    private Entry<CommandPattern, A> findEntry(String key) {
        for (Entry<CommandPattern, A> entry : entries) {
            if (entry.getKey().matches(key)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Collects the key's getName() name and, when hasAliases() holds, each name from getAliases()
     * that is present in this map.
     */
    public ArrayList<String> namesOf(CommandPattern key) {
        ArrayList<String> names = new ArrayList<>();
        if (hasKey(key.getName())) {
            names.add(key.getName());
        }
        if (key.hasAliases()) {
            for (String name : key.getAliases()) {
                if (hasKey(name)) {
                    names.add(name);
                }
            }
        }
        return names;
    }

    /**
     * Shallow copy: keys and values are shared with this map.
     */
    public NameKeyedMap<A> copy() {
        return new NameKeyedMap<>(this);
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object putIfAbsent(Object key, Object value) {
        return putIfAbsentEntry((CommandPattern) key, (A) value);
    }

    @Override
    public Object put(Object key, Object value) {
        // Casts the key to CommandPattern, so any other key type throws ClassCastException.
        return putEntry((CommandPattern) key, (A) value);
    }

}
