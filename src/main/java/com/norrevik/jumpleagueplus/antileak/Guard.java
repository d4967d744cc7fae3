package com.norrevik.jumpleagueplus.antileak;

/**
 * Adds nothing to ReflectedClass; both constructors pass their argument straight up.
 */
public class Guard extends ReflectedClass {

    public Guard(String args) {
        super(args);
    }

    public Guard(Class<?> cls) {
        super(cls);
    }

}
