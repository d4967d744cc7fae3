/*
 * Collects, for one Registry, one BusListener and one BusEvent type, the handler methods grouped
 * by EventPriority. add fills the groups without duplicates, get and all read them back, and
 * compareByType orders registrations so that a supertype event sorts before its subtypes.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

public final class Registration implements Comparable {

    /**
     * Buckets are created only in add, so a priority with no handlers has no key here. get relies
     * on that to return an empty list.
     */
    private final EnumMap<EventPriority, ArrayList<AnnotatedMethod>> handlers = new EnumMap<>(EventPriority.class);

    private final Class<? extends BusEvent> type;

    private final BusListener provider;
    private final Registry owner;

    public Registration(Registry owner, BusListener provider, Class<? extends BusEvent> type) {
        this.provider = provider;
        this.owner = owner;
        this.type = type;
    }

    public final Registry getOwner() {
        return owner;
    }

    public final BusListener getProvider() {
        return provider;
    }

    public final Class<? extends BusEvent> getType() {
        return type;
    }

    /**
     * Inside one priority, handlers keep the order they were added. A handler already in its
     * bucket (by equals) is not added again. A new bucket skips that check because it is empty.
     * Returns this so calls can be chained.
     */
    protected Registration add(EventPriority priority, AnnotatedMethod handler) {
        ArrayList<AnnotatedMethod> handlers = this.handlers.get(priority);
        if (handlers == null) {
            this.handlers.put(priority, handlers = new ArrayList<>());
        } else if (handlers.contains(handler)) {
            return this;
        }
        handlers.add(handler);
        return this;
    }

    public List<AnnotatedMethod> get(EventPriority priority) {
        if (!handlers.containsKey(priority)) {
            return ImmutableList.of();
        }
        // A copy is returned, so callers cannot change the stored bucket.
        return ImmutableList.copyOf(handlers.get(priority));
    }

    public List<AnnotatedMethod> all() {
        ArrayList<AnnotatedMethod> handlers = new ArrayList<>();
        // An EnumMap iterates in EventPriority declaration order, so handlers come out grouped by priority
        // in that order.
        this.handlers.forEach((key, value) -> handlers.addAll(value));
        // The result is a fresh mutable list, so changing it does not affect the registration.
        return handlers;
    }

    public int compareByType(Registration other) {
        Class<?> type = other.getType();
        if (this.type.equals(type)) {
            return 0;
        }
        // A supertype sorts before its subtypes. Unrelated types sort by their depth below
        // Object, then by name, so both sides of a comparison agree.
        if (this.type.isAssignableFrom(type)) {
            return -1;
        }
        if (!type.isAssignableFrom(this.type)) {
            int depth = Integer.compare(ReflectionUtils.getInheritanceDepth(this.type, Object.class), ReflectionUtils.getInheritanceDepth(type, Object.class));
            return depth != 0 ? depth : this.type.getName().compareTo(type.getName());
        }
        // Reached only when this type is a subtype of the other's, so this one sorts after it.
        return 1;
    }

    @Override
    public int compareTo(Object other) {
        // With the raw Comparable, the argument must be cast. Comparing against anything other
        // than a Registration throws ClassCastException.
        return compareByType((Registration) other);
    }

}
