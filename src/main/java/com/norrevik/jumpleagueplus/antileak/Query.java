package com.norrevik.jumpleagueplus.antileak;

import java.util.List;

/**
 * One dispatch of an event to the registrations that apply to it: those of its own class and of
 * its supertypes.
 */
public class Query {

    private final Registry registry;
    private final BusEvent event;
    private final List<Registration> registrations;

    public Query(Registry registry, BusEvent event, List<Registration> registrations) {
        this.registry = registry;
        this.event = event;
        this.registrations = registrations;
    }

    /**
     * Calls every handler with the event, priority by priority from HIGHEST to LOWEST, and within
     * one priority in the order of the registrations.
     */
    public Result result() {
        int handled = 0;
        for (EventPriority priority : EventPriority.HIGHEST_FIRST) {
            for (Registration registration : registrations) {
                for (AnnotatedMethod handler : registration.get(priority)) {
                    handler.invoke(event);
                    handled++;
                }
            }
        }
        return new Result(event, handled);
    }

}
