/*
 * Pairs a reflected listener method with the BusListener it belongs to, so an event can be checked
 * against the method's parameter and then passed to it through ReflectionUtils. The
 * cancelled-event flag comes from the method's EventHandler annotation or is given by the caller.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.Method;

public class AnnotatedMethod {

    private final BusListener target;
    private final boolean ignoreCancelled;
    private final Method method;

    public AnnotatedMethod(BusListener target, Method method) {
        this.target = target;
        this.method = method;
        // A method without an EventHandler annotation gets false here, not a default read from the
        // annotation type.
        this.ignoreCancelled = hasAnnotation() ? annotation().ignoreCancelled() : false;
    }

    public AnnotatedMethod(BusListener target, Method method, boolean ignoreCancelled) {
        this.target = target;
        this.method = method;
        this.ignoreCancelled = ignoreCancelled;
    }

    public boolean matches() {
        return ReflectionUtils.isAssignable(new Class[] {
            BusEvent.class
        }, method.getParameterTypes());
    }

    public final boolean hasAnnotation() {
        return annotation() != null;
    }

    public final Class<? extends BusEvent> parameterType() {
        // The cast is unchecked, and a method with no parameters throws
        // ArrayIndexOutOfBoundsException here, so callers should check matches first.
        return (Class<? extends BusEvent>) method.getParameterTypes()[0];
    }

    public final EventHandler annotation() {
        return method.getAnnotation(EventHandler.class);
    }

    public final boolean isIgnoreCancelled() {
        return ignoreCancelled;
    }

    public final Method getMethod() {
        return method;
    }

    public final BusListener getTarget() {
        return target;
    }

    public void invoke(BusEvent event) {
        ReflectionUtils
            .invokeMethod(target, method, event);
    }

}
