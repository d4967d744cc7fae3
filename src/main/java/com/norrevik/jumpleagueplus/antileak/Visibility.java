package com.norrevik.jumpleagueplus.antileak;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the fields and methods a ListenerRegistry collects, with the client class they belong to
 * and their priority.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Visibility {

    /**
     * The client class the member belongs to
     */
    Class<? extends Identifiable> owner();

    /**
     * Priority
     */
    EventPriority priority() default EventPriority.NORMAL;

}
