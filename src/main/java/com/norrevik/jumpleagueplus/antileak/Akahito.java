package com.norrevik.jumpleagueplus.antileak;

/**
 * The {@code TAG_End} tag. It holds no value and marks the end of a compound in binary NBT.
 */
public final class Akahito extends AbstractTypedKey {

    public Akahito() {
    }

    @Override
    public Yukimura getType() {
        return Yukimura.END;
    }

    @Override
    public Object Maruyama() {
        return null;
    }

    @Override
    public String getName() {
        return "END";
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Akahito;
    }

    @Override
    public int hashCode() {
        return 0;
    }

}
