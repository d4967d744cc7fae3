/*
 * Holds one mutable NBT byte tag. getNumber, boxed and getRawValue all return the stored byte
 * boxed, and setNumber narrows any Number into it. copy and clone both build a fresh tag with the
 * same byte.
 */
package com.norrevik.jumpleagueplus.antileak;

/**
 * Mutable holder of one byte; equals and hashCode depend on that byte alone.
 */
public final class NbtByteTag extends AbstractTypedKey implements NbtNumericTag, Cloneable {

    private byte value;

    public NbtByteTag() {
        this.value = 0;
    }

    public NbtByteTag(byte value) {
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    @Override
    public void setNumber(Number nValue) {
        // Only the low eight bits are kept, so 300 becomes 44 and 200 becomes -56.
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
    public NbtTagType getType() {
        return NbtTagType.BYTE;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NbtByteTag && equalsValue((NbtByteTag) other);
    }

    public boolean equalsValue(NbtByteTag other) {
        return this.value == other.value;
    }

    @Override
    public int hashCode() {
        return Byte.hashCode(value);
    }

    @Override
    public String toSnbt() {
        // Prints the byte as unsigned, so a stored -1 gives "255b" and 127 gives "127b".
        return Byte.toUnsignedInt(value) + "b";
    }

    public NbtByteTag copy() {
        return new NbtByteTag(value);
    }

    @Override
    public Object getRawValue() {
        return boxed();
    }

    @Override
    public Object clone() {
        return copy();
    }
}
