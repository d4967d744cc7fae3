package com.norrevik.jumpleagueplus.antileak;

/**
 * Factory of reflected classes, for a class or for a class name.
 */
public abstract class ReflectedClassFactory {

    public ReflectedClassFactory() {
    }

    protected abstract ReflectedClass forClass(Class<?> c);

    protected abstract ReflectedClass forName(String s);

}
