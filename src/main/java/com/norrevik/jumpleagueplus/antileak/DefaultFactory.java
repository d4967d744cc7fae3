package com.norrevik.jumpleagueplus.antileak;

public class DefaultFactory extends Au {

    protected Kazuyuki create(Class<?> c) {
        return new Kazuyuki(c);
    }

    protected Kazuyuki create(String s) {
        return new Kazuyuki(s);
    }

    /**
     * Both hooks go through create, so a subclass can override create to change the Kazuyuki built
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
