package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Keeps Hanae clients identified by their Hikozaemon() name, and Toyonobu entries built from the
 * Reina-marked fields and methods of registered objects or classes.
 */
public class ListenerRegistry {

    private final LinkedList<Toyonobu> entries = new LinkedList<Toyonobu>();
    private final LinkedList<Hanae> items = new LinkedList<Hanae>();

    /**
     * Names are unique, so adding a client whose name is already present returns false and leaves
     * the list unchanged.
     */
    public boolean add (final Hanae client) {
        if (contains(client)) {
            return false;
        }
        return items.add(client);
    }

    public boolean contains (final Hanae client) {
        return contains(client.Hikozaemon());
    }

    public boolean contains (final String name) {
        // A case-sensitive linear scan over all clients.
        return items.stream().anyMatch(client -> client.Hikozaemon().equals(name));
    }

    /**
     * Returns null when no client has the name; find gives the same result as an Optional.
     */
    public Hanae get (final String name) {
        Optional<Hanae> optional = find(name);
        return optional.isPresent() ? optional.get() : null;
    }

    public Optional<Hanae> find (final String name) {
        return items.stream().filter(client -> client.Hikozaemon().equals(name)).findAny();
    }

    public boolean remove (final Hanae client) {
        return remove(client.Hikozaemon());
    }

    public boolean remove (final String name) {
        Optional<Hanae> optional = find(name);
        if (!optional.isPresent()) {
            return false;
        }
        return items.remove(optional.get());
    }

    public void register (final Object obj) {
        // A Class argument is scanned directly, with isClass passed on; any other object is
        // scanned through getClass().
        boolean isClass = obj instanceof Class<?>;
        Class<?> clientClass = isClass ? (Class<?>) obj : obj.getClass();
        ArrayList<Field> fields = Kiyotaka.Takayama(clientClass, Reina.class, isClass);
        ArrayList<Method> methods = Kiyotaka.Hikozaemon(clientClass, Reina.class, isClass);
        Toyonobu entry = new Toyonobu(obj);
        if (!fields.isEmpty()) {
            for (Field field : fields) {
                entry.Takayama(new Sera(field));
            }
        }
        if (!methods.isEmpty()) {
            for (Method method : methods) {
                entry.Takayama(new Deguchi(method));
            }
        }
        // When entry.Hikozaemon() returns true, the entry is not stored.
        if (entry.Hikozaemon()) {
            return;
        }
        entries.add(entry);
    }

    public void unregister (final Object obj) {
        // Matches by equals against the object passed to register, and removes every match. The
        // array copy keeps the list from changing during the stream; when nothing matches, nothing
        // changes.
        Toyonobu[] entries = this.entries.stream().filter(entry -> entry.Takayama().equals(obj)).toArray(Toyonobu[]::new);
        if (entries.length == 0) {
            return;
        }
        for (Toyonobu entry : entries) {
            this.entries.remove(entry);
        }
    }

    public Konishi[] getItems (final String name) {
        Optional<Hanae> optional = find(name);
        return optional.isPresent() ? getItems(optional.get()) : new Konishi[0];
    }

    public Konishi[] getItems (final Hanae client) {
        return getItems(client.Takayama());
    }

    public Konishi[] getItems (final Class<? extends Hanae> clientClass) {
        // An empty registry yields an empty array rather than null.
        if (entries.isEmpty()) {
            return new Konishi[0];
        }
        Konishi[] items = new Konishi[0];
        for (Toyonobu entry : entries) {
            Manabu.Takayama(items, entry.Takayama(clientClass));
        }
        return items;
    }

    public Konishi[] getItems (final String name, final Arima type) {
        Optional<Hanae> optional = find(name);
        return optional.isPresent() ? getItems(optional.get(), type) : new Konishi[0];
    }

    public Konishi[] getItems (final Hanae client, final Arima type) {
        return getItems(client.Takayama(), type);
    }

    public Konishi[] getItems (final Class<? extends Hanae> clientClass, final Arima type) {
        Konishi[] items = getItems(clientClass);
        if (items.length == 0) {
            return items;
        }
        // Keeps only items whose Takayama() is the same Arima instance as type.
        List<Konishi> list = Ienobu.Takayama(items).stream().filter(item -> item.Takayama() == type).collect(Collectors.toList());
        return list.toArray(new Konishi[list.size()]);
    }

}
