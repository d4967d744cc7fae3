package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A reflected class together with methods of it stored under keys.
 */
public class Yazawa {

    private final Class<?> owner;
    protected final HashMap<String, Method> methods = new HashMap<>();

    public Yazawa(String className) {
        this(ClassCache.findClass(className));
    }

    public Yazawa(Class<?> owner) {
        this.owner = owner;
    }

    /**
     * @return the wrapped class
     */
    public Class<?> Takayama() {
        return owner;
    }

    /**
     * Drops the stored methods before the wrapper is discarded.
     */
    public void Hikozaemon() {
        methods.clear();
    }

    /**
     * @param key the key of a method
     * @return if a method is stored under the key
     */
    public boolean Takayama(String key) {
        return methods.containsKey(key);
    }

    /**
     * @param key the key of a method
     * @return null or the method stored under the key
     */
    public Method Okumura(String key) {
        return methods.get(key);
    }

}
