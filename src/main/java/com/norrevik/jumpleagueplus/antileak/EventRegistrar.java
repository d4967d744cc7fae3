/*
 * Finds a listener's event-handling methods through ReflectedClass and registers them with a
 * Registry, grouped by event type. The constructor collects methods with BusEvent as the parameter
 * type under the "event" prefix. registerEvents reads them back by the keys event-0, event-1 and
 * so on, wraps each in an AnnotatedMethod with its EventHandler priority and ignoreCancelled flag,
 * and hands the manager one Registration per event type.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Registrar for Event Listeners
 */
public final class EventRegistrar {

    private final ReflectedClass registry;
    private final BusListener target;

    public EventRegistrar(BusListener target) {
        this.target = target;
        registry = new InstantiableClass(target.getClass()).collectMethods("event", new Class<?>[] {
            BusEvent.class
        });
    }

    public ReflectedClass getRegistry() {
        return registry;
    }

    public BusListener getTarget() {
        return target;
    }

    protected int registerEvents(Registry manager) {
        int current = 0;
        HashMap<Class<?>, Registration> registered_listeners = new HashMap<>();
        String key;
        // The loop stops at the first missing index, so any methods stored after a gap in the
        // numbering are never reached.
        while (registry.hasMethod(key = ("event-" + current))) {
            current++;
            Method method = registry.getMethod(key);
            EventHandler annotation = null;
            try {
                annotation = method.getAnnotation(EventHandler.class);
            } catch (NullPointerException caused) {
                manager.getHost().handle(caused);
                // When the annotation lookup throws, the error goes to the host and the method is
                // skipped, but the index has already advanced.
                continue;
            }
            // Handlers are grouped by their first parameter type, and all methods for one type
            // share a single Registration.
            Class<?> eventType = method.getParameterTypes()[0];
            if (registered_listeners.containsKey(eventType)) {
                registered_listeners.get(eventType).add(annotation.priority(), new AnnotatedMethod(target, method, annotation.ignoreCancelled()));
                continue;
            }
            registered_listeners.put(eventType,
                new Registration(manager, target, (Class<? extends BusEvent>) eventType).add(annotation.priority(), new AnnotatedMethod(target, method, annotation.ignoreCancelled()))
            );
        }
        manager.register(registered_listeners.values());
        // Returns the number of keys found, including skipped ones, not the number of handlers
        // registered.
        return current;
    }

}
