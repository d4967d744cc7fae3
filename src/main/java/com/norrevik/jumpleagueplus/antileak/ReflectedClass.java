package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A reflected class together with methods of it stored under keys.
 */
public class ReflectedClass {

    private final Class<?> owner;
    protected final HashMap<String, Method> methods = new HashMap<>();

    public ReflectedClass(String className) {
        this(ClassCache.findClass(className));
    }

    public ReflectedClass(Class<?> owner) {
        this.owner = owner;
    }

    /**
     * @return the wrapped class
     */
    public Class<?> getWrappedClass() {
        return owner;
    }

    /**
     * Drops the stored methods before the wrapper is discarded.
     */
    public void clear() {
        methods.clear();
    }

    /**
     * @param key the key of a method
     * @return if a method is stored under the key
     */
    public boolean hasMethod(String key) {
        return methods.containsKey(key);
    }

    /**
     * @param key the key of a method
     * @return null or the method stored under the key
     */
    public Method getMethod(String key) {
        return methods.get(key);
    }

}
