package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public class MethodMember implements Member {

    private final Method method;
    private final Visibility annotation;

    /**
     * The Visibility annotation is read once here. If the method lacks it, priority and owner throw
     * NullPointerException.
     */
    public MethodMember(Method method) {
        this.method = method;
        annotation = method.getAnnotation(Visibility.class);
    }

    @Override
    public MemberKind kind() {
        return MemberKind.METHOD;
    }

    @Override
    public Method asMethod() {
        return method;
    }

    public Method getMethod() {
        return method;
    }

    @Override
    public Visibility visibility() {
        return annotation;
    }

    @Override
    public EventPriority priority() {
        return annotation.priority();
    }

    @Override
    public Class<? extends Identifiable> owner() {
        return annotation.owner();
    }

    /**
     * Returns the same Method as asMethod and getMethod.
     */
    @Override
    public AccessibleObject member() {
        return getMethod();
    }
}
