/*
 * Indexes event registrations by event class and finds them for an event. Registrations enter
 * through the register overloads: built from an AnnotatedMethod, built from a BusListener via
 * EventRegistrar, or given directly. query gathers those for the event's class and all its
 * supertypes into a Query, and resolve returns that query's result(). The Host may be null and is
 * handed out through hasHost and getHost.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

public class Registry {

    /**
     * Event classes keep their insertion order, so a deep lookup lists matches in the order their
     * classes were first registered.
     */
    private final LinkedHashMap<Class<? extends BusEvent>, ArrayList<Registration>> registrations = new LinkedHashMap<>();
    private final Host host;

    public Registry() {
        this.host = null;
    }

    public Registry(final Host host) {
        this.host = host;
    }

    public boolean hasHost() {
        return host != null;
    }

    public Host getHost() {
        return host;
    }
    
    public Query query(final BusEvent target) {
        return new Query(this, target, get(target.getClass(), true));
    }
    
    public Result resolve(final BusEvent target) {
        return resolve(query(target));
    }
    
    public Result resolve(final Query query) {
        return query.result();
    }
    
    public Registry register(final BusListener listener) {
        new EventRegistrar(listener).registerEvents(this);
        return this;
    }

    public Registry register(final AnnotatedMethod declaration) {
        // Declarations that do not match are dropped without notice.
        if (!declaration.matches())
            return this;
        final Registration registration = new Registration(this, declaration.getTarget(), declaration.parameterType());
        // The priority comes from the declaration's annotation when it has one, otherwise NORMAL.
        registration.add(declaration.hasAnnotation() ? declaration.annotation().priority() : EventPriority.NORMAL, declaration);
        register(registration);
        return this;
    }

    public Registry register(final Collection<Registration> registrations) {
        registrations.forEach(registration -> register(registration));
        return this;
    }

    public Registry register(final Registration registration) {
        // Null and empty registrations are skipped, so every stored list holds at least one entry.
        if (registration == null || registration.all().isEmpty())
            return this;
        Class<? extends BusEvent> target = registration.getType();
        if (registrations.containsKey(target)) {
            ArrayList<Registration> list = registrations.get(target);
            // A registration equal to one already listed for this class is not added twice.
            if (!list.contains(registration)) {
                list.add(registration);
            }
        } else if (!registrations.containsKey(target)) {
            ArrayList<Registration> list = new ArrayList<Registration>();
            list.add(registration);
            registrations.put(target, list);
        }
        return this;
    }

    public List<Registration> get(final Class<? extends BusEvent> target) {
        return get(target, false);
    }

    public List<Registration> get(final Class<? extends BusEvent> target, boolean deep) {
        if (!deep) {
            // A shallow copy is returned, so callers can change the list without touching the
            // registry, though the Registration objects are shared.
            return (registrations.containsKey(target) ? ((List<Registration>) (registrations.get(target).clone()))
                : new ArrayList<>());
        } else {
            // The local list hides the field, so the map is reached as this.registrations. With
            // entries stored first for BusEvent and then for a subclass E, get(E.class, true)
            // returns BusEvent's entries followed by E's.
            ArrayList<Registration> registrations = new ArrayList<>();
            for (Class<?> key : this.registrations.keySet()) {
                // This matches the exact class and every supertype. A registration on BusEvent
                // itself is returned for every target.
                if (key.isAssignableFrom(target)) {
                    registrations.addAll(this.registrations.get(key));
                }
            }
            return ((List<Registration>) registrations.clone());
        }
    }

}
