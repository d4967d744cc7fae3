/*
 * Holds two independent lists. One keeps Identifiable clients keyed by getName(), and add refuses
 * a name that is already present. The other keeps Bindings that register builds from the
 * Visibility-annotated fields and methods of an object or a Class. The getItems overloads join the
 * two lists: a name resolves to a client, the client to its getType(), and every stored Bindings
 * is asked through findAll for members of that class, optionally narrowed to one MemberKind. An
 * unknown name yields an empty array, not null.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Keeps Identifiable clients identified by their getName(), and Bindings entries built from the
 * Visibility-marked fields and methods of registered objects or classes.
 */
public class ListenerRegistry {

    /**
     * Kept in registration order. unregister removes entries whose target equals the object it is
     * given.
     */
    private final LinkedList<Bindings> entries = new LinkedList<Bindings>();
    private final LinkedList<Identifiable> items = new LinkedList<Identifiable>();

    /**
     * A duplicate name returns false and leaves the client already stored in place.
     */
    public boolean add (final Identifiable client) {
        if (contains(client)) {
            return false;
        }
        return items.add(client);
    }

    public boolean contains (final Identifiable client) {
        return contains(client.getName());
    }

    public boolean contains (final String name) {
        return items.stream().anyMatch(client -> client.getName().equals(name));
    }

    public Identifiable get (final String name) {
        Optional<Identifiable> optional = find(name);
        // Returns null when no client has this name.
        return optional.isPresent() ? optional.get() : null;
    }

    public Optional<Identifiable> find (final String name) {
        // Because add rejects duplicate names, at most one client can match here.
        return items.stream().filter(client -> client.getName().equals(name)).findAny();
    }

    public boolean remove (final Identifiable client) {
        return remove(client.getName());
    }

    public boolean remove (final String name) {
        Optional<Identifiable> optional = find(name);
        if (!optional.isPresent()) {
            return false;
        }
        return items.remove(optional.get());
    }

    public void register (final Object obj) {
        // The Bindings target is obj exactly as passed, so unregister must receive the same Class
        // or instance to remove it.
        boolean isClass = obj instanceof Class<?>;
        Class<?> clientClass = isClass ? (Class<?>) obj : obj.getClass();
        ArrayList<Field> fields = ReflectionUtils.getAnnotatedFields(clientClass, Visibility.class, isClass);
        ArrayList<Method> methods = ReflectionUtils.getAnnotatedMethods(clientClass, Visibility.class, isClass);
        Bindings entry = new Bindings(obj);
        if (!fields.isEmpty()) {
            for (Field field : fields) {
                entry.add(new FieldMember(field));
            }
        }
        if (!methods.isEmpty()) {
            for (Method method : methods) {
                entry.add(new MethodMember(method));
            }
        }
        // When entry.isEmpty() returns true, the entry is not stored.
        if (entry.isEmpty()) {
            return;
        }
        entries.add(entry);
    }

    public void unregister (final Object obj) {
        // The matches are copied into an array first, so removing them does not modify the list
        // while it is being streamed.
        Bindings[] entries = this.entries.stream().filter(entry -> entry.getTarget().equals(obj)).toArray(Bindings[]::new);
        if (entries.length == 0) {
            return;
        }
        for (Bindings entry : entries) {
            this.entries.remove(entry);
        }
    }

    public Member[] getItems (final String name) {
        Optional<Identifiable> optional = find(name);
        return optional.isPresent() ? getItems(optional.get()) : new Member[0];
    }

    public Member[] getItems (final Identifiable client) {
        return getItems(client.getType());
    }

    /**
     * Concatenates each entry's findAll result in registration order. For example, two entries
     * with 2 and 1 matches give a 3-element array.
     */
    public Member[] getItems (final Class<? extends Identifiable> clientClass) {
        if (entries.isEmpty()) {
            return new Member[0];
        }
        // Starting from an empty array means concat always has a non-null left operand.
        Member[] items = new Member[0];
        for (Bindings entry : entries) {
            items = ArrayUtils.concat(items, entry.findAll(clientClass));
        }
        return items;
    }

    public Member[] getItems (final String name, final MemberKind type) {
        Optional<Identifiable> optional = find(name);
        return optional.isPresent() ? getItems(optional.get(), type) : new Member[0];
    }

    public Member[] getItems (final Identifiable client, final MemberKind type) {
        return getItems(client.getType(), type);
    }

    public Member[] getItems (final Class<? extends Identifiable> clientClass, final MemberKind type) {
        // Builds on the unfiltered result for the class, and returns that result straight away
        // when it is empty.
        Member[] items = getItems(clientClass);
        if (items.length == 0) {
            return items;
        }
        // Keeps only items whose kind() is the same MemberKind instance as type.
        List<Member> list = ListUtils.toList(items).stream().filter(item -> item.kind() == type).collect(Collectors.toList());
        return list.toArray(new Member[list.size()]);
    }

}
