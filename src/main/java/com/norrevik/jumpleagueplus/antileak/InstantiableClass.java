package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.Method;

/**
 * Reflected class that can create instances and collect methods by their parameter types.
 */
public class InstantiableClass extends ReflectedClass {

    public InstantiableClass(Class<?> owner) {
        super(owner);
    }

    public InstantiableClass(String className) {
        super(className);
    }

    /**
     * Creates a new instance through the no-argument constructor.
     *
     * @return the new instance, or null if it could not be created
     */
    public Object newInstance() {
        try {
            return getWrappedClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the methods of the wrapped class whose parameters can be passed as the given types,
     * under the keys prefix-0, prefix-1, and so on.
     *
     * @param prefix the prefix of the keys
     * @param params the parameter types
     * @return this
     */
    public ReflectedClass collectMethods(String prefix, Class<?>[] params) {
        int index = 0;
        for (Method method : getWrappedClass().getMethods()) {
            if (ReflectionUtils.isAssignable(params, method.getParameterTypes())) {
                methods.put(prefix + "-" + index++, method);
            }
        }
        return this;
    }

}
