package com.norrevik.jumpleagueplus.antileak;

/**
 * Factory of reflected classes, for a class or for a class name.
 */
public abstract class Au {

    public Au() {
    }

    protected abstract Yazawa Takayama(Class<?> c);

    protected abstract Yazawa Maruyama(String s);

}
