package com.norrevik.jumpleagueplus.antileak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation used to mark the methods as an EventHandler
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {

    /**
     * Priority
     */
    EventPriority priority() default EventPriority.NORMAL;

    /**
     * Ignore the Cancellation state
     */
    boolean ignoreCancelled() default false;

}
