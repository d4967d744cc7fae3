package com.norrevik.jumpleagueplus.antileak;

/**
 * An NBT tag holding a double value.
 */
public final class NbtDoubleTag extends AbstractTypedKey implements NbtNumericTag, Cloneable {

    private double value;

    public NbtDoubleTag() {
        this.value = 0;
    }

    public NbtDoubleTag(double value) {
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    @Override
    public void setNumber(Number value) {
        // Any Number is narrowed with doubleValue. Longs above 2^53 lose precision, for example
        // 2^53 + 1 is stored as 2^53.
        this.value = value.doubleValue();
    }

    public Double getBoxed() {
        return value;
    }

    public double getDouble() {
        return value;
    }

    public void setDouble(double value) {
        this.value = value;
    }

    @Override
    public NbtTagType getType() {
        return NbtTagType.DOUBLE;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof NbtDoubleTag && valueEquals((NbtDoubleTag) obj);
    }

    /**
     * Returns whether the value of this tag is equal to the value of the given tag.
     *
     * @param other another double tag
     * @return whether both values are equal
     */
    public boolean valueEquals(NbtDoubleTag other) {
        return Double.compare(value, other.value) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public String toSnbt() {
        // Java's double text plus the suffix: 1.5 gives "1.5d", and 1e10 gives "1.0E10d".
        return value + "d";
    }

    /**
     * Creates and returns a copy of this tag.
     *
     * @return a copy of this tag
     */
    public NbtDoubleTag copy() {
        // The value is a primitive, so the copy shares no state with this tag.
        return new NbtDoubleTag(value);
    }

    @Override
    public Object getRawValue() {
        return getBoxed();
    }

    @Override
    public Object clone() {
        return copy();
    }
}
