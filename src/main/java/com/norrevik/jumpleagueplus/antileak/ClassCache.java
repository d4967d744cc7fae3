/*
 * Memoizes Class.forName lookups in a shared static map keyed by class name, and lets a
 * ReflectedClass be dropped from it: unregister clears the wrapper, then removes the first entry
 * whose value is the wrapped class.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

public class ClassCache {

    public static final HashMap<String, Class<?>> classCache = new HashMap<String, Class<?>>();

    public static Class<?> findClass(String className) {
        // A hit skips reflection; a name whose lookup threw ClassNotFoundException is not stored,
        // so it is retried on every later call.
        if(classCache.containsKey(className)) {
            return classCache.get(className);
        } else {
            try {
                Class<?> clazz = Class.forName(className);
                if(clazz == null)
                    return null;
                classCache.put(className, clazz);
                return clazz;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void unregister(ReflectedClass command) {
        Class<?> clazz = command.getWrappedClass();
        command.clear();
        if(classCache.isEmpty()) {
            return;
        }
        Optional<?> result = classCache
                .entrySet()
                .stream()
                .filter(entry -> entry.getValue().equals(clazz))
                .findFirst();
        if(result.isPresent()) {
            classCache.remove(((Map.Entry<String, Class<?>>) result.get()).getKey());
        }
    }

}
