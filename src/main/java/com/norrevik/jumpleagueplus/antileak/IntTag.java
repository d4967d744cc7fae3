package com.norrevik.jumpleagueplus.antileak;

/**
 * The {@code IntTag} tag, which stores a {@code int} value.
 */
public final class IntTag extends AbstractTypedKey implements NbtNumericTag, Cloneable {

    private int value;

    /**
     * Creates a new {@code IntTag} with a value of 0.
     */
    public IntTag() {
        this.value = 0;
    }

    /**
     * Creates a new {@code IntTag} with the given value.
     *
     * @param value The value.
     */
    public IntTag(final int value) {
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return this.value;
    }

    @Override
    public void setNumber(final Number value) {
        // Narrows through intValue: a long 2147483648 wraps to -2147483648.
        this.value = value.intValue();
    }

    /**
     * Returns the {@link Integer} representation of this tag.
     *
     * @return The wrapped value.
     */
    public Integer boxed() {
        return this.value;
    }

    /**
     * Returns the primitive {@code int} representation of this tag.
     *
     * @return The primitive value.
     */
    public int primitive() {
        return this.value;
    }

    /**
     * Sets the tag's value.
     * 
     * @param value The new value.
     */
    public void setValue(final int value) {
        this.value = value;
    }

    @Override
    public NbtTagType getType() {
        return NbtTagType.INT;
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof IntTag && this.valueEquals(((IntTag) obj));
    }

    public boolean valueEquals(final IntTag other) {
        return this.value == other.value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public String toSnbt() {
        // No suffix, unlike LongTag's "L".
        return Integer.toString(this.value);
    }

    /**
     * Returns a deep copy of this tag.
     *
     * @return A deep copy of this tag.
     */
    public IntTag copy() {
        return new IntTag(this.value);
    }

    @Override
    public Object getRawValue() {
        return boxed();
    }

    @Override
    public Object clone() {
        return this.copy();
    }

}
