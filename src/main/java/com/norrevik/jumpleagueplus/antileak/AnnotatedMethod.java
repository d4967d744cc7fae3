package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.Method;

public class AnnotatedMethod {

    private final Yamataka target;
    private final boolean flag;
    private final Method method;

    public AnnotatedMethod(Yamataka target, Method method) {
        this.target = target;
        this.method = method;
        this.flag = hasAnnotation() ? annotation().ignoreCancelled() : false;
    }

    public AnnotatedMethod(Yamataka target, Method method, boolean ignoreCancelled) {
        this.target = target;
        this.method = method;
        this.flag = ignoreCancelled;
    }

    public boolean matches() {
        return Kiyotaka.isAssignable(new Class[] {
            Shinohara.class
        }, method.getParameterTypes());
    }

    public final boolean hasAnnotation() {
        return annotation() != null;
    }

    public final Class<? extends Shinohara> parameterType() {
        return (Class<? extends Shinohara>) method.getParameterTypes()[0];
    }

    public final EventHandler annotation() {
        return method.getAnnotation(EventHandler.class);
    }

    public final boolean getFlag() {
        return flag;
    }

    public final Method getMethod() {
        return method;
    }

    public final Yamataka getTarget() {
        return target;
    }

    public void invoke(Shinohara event) {
        Kiyotaka
            .invokeMethod(target, method, event);
    }

}
