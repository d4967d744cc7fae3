package com.norrevik.jumpleagueplus.antileak;

public class DefaultFactory extends ReflectedClassFactory {

    protected InstantiableClass create(Class<?> c) {
        return new InstantiableClass(c);
    }

    protected InstantiableClass create(String s) {
        return new InstantiableClass(s);
    }

    /**
     * Both hooks go through create, so a subclass can override create to change the InstantiableClass built
     * for strings and for classes.
     */
    @Override
    protected ReflectedClass forName(String s) {
        return create(s);
    }

    @Override
    protected ReflectedClass forClass(Class c) {
        return create(c);
    }

}
