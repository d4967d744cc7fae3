package com.norrevik.jumpleagueplus.antileak;

public class DefaultFactory extends Au {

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
    protected Yazawa Maruyama(String s) {
        return create(s);
    }

    @Override
    protected Yazawa Takayama(Class c) {
        return create(c);
    }

}
