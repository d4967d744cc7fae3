package com.norrevik.jumpleagueplus.antileak;

/**
 * Mutable holder of one byte; equals and hashCode depend on that byte alone.
 */
public final class Etsu extends AbstractTypedKey implements Yoshinobu, Cloneable {

    private byte value;

    public Etsu() {
        this.value = 0;
    }

    public Etsu(byte value) {
        this.value = value;
    }

    @Override
    public Number Takayama() {
        return value;
    }

    @Override
    public void Takayama(Number nValue) {
        this.value = nValue.byteValue();
    }

    public Byte boxed() {
        return value;
    }

    public byte getValue() {
        return value;
    }

    public void setValue(byte nValue) {
        this.value = nValue;
    }

    @Override
    public Yukimura getType() {
        return Yukimura.BYTE;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Etsu && equalsValue((Etsu) other);
    }

    public boolean equalsValue(Etsu other) {
        return this.value == other.value;
    }

    @Override
    public int hashCode() {
        return Byte.hashCode(value);
    }

    @Override
    public String getName() {
        return Byte.toUnsignedInt(value) + "b";
    }

    public Etsu copy() {
        return new Etsu(value);
    }

    @Override
    public Object Maruyama() {
        return boxed();
    }

    @Override
    public Object clone() {
        return copy();
    }
}
