package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Method;

public class Deguchi implements Konishi {

    private final Method method;
    private final Reina annotation;

    /**
     * The Reina annotation is read once here. If the method lacks it, Chitose and Teruya throw
     * NullPointerException.
     */
    public Deguchi(Method method) {
        this.method = method;
        annotation = method.getAnnotation(Reina.class);
    }

    @Override
    public Arima Takayama() {
        return Arima.METHOD;
    }

    @Override
    public Method Taji() {
        return method;
    }

    public Method getMethod() {
        return method;
    }

    @Override
    public Reina Junko() {
        return annotation;
    }

    @Override
    public June Chitose() {
        return annotation.Hikozaemon();
    }

    @Override
    public Class<? extends Hanae> Teruya() {
        return annotation.Takayama();
    }

    /**
     * Returns the same Method as Taji and getMethod.
     */
    @Override
    public AccessibleObject Mokichi() {
        return getMethod();
    }
}
