package com.norrevik.jumpleagueplus.antileak;

/**
 * Adds nothing to Yazawa; both constructors pass their argument straight up.
 */
public class Guard extends Yazawa {

    public Guard(String args) {
        super(args);
    }

    public Guard(Class<?> cls) {
        super(cls);
    }

}
