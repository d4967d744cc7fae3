package com.norrevik.jumpleagueplus.antileak;

/**
 * The {@code LongTag} tag, which stores a {@code long} value.
 */
public final class LongTag extends AbstractTypedKey implements NbtNumericTag, Cloneable {

    private long value;

    /**
     * Creates a new {@code LongTag} with a value of 0.
     */
    public LongTag() {
        this.value = 0;
    }

    /**
     * Creates a new {@code LongTag} with the given value.
     *
     * @param value The value.
     */
    public LongTag(final long value) {
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return this.value;
    }

    @Override
    public void setNumber(final Number value) {
        // Narrows through longValue, so a fractional value loses its fraction: 2.9 becomes 2.
        this.value = value.longValue();
    }

    /**
     * Returns the {@link Long} representation of this tag.
     *
     * @return The wrapped value.
     */
    public Long boxed() {
        return this.value;
    }

    /**
     * Returns the primitive {@code long} representation of this tag.
     *
     * @return The primitive value.
     */
    public long primitive() {
        return this.value;
    }

    /**
     * Sets the tag's value.
     *
     * @param value The new value.
     */
    public void setValue(final long value) {
        this.value = value;
    }

    @Override
    public NbtTagType getType() {
        return NbtTagType.LONG;
    }

    @Override
    public boolean equals(final Object obj) {
        // Equality and hashCode both depend on the value alone.
        return obj instanceof LongTag && this.valueEquals(((LongTag) obj));
    }

    public boolean valueEquals(final LongTag other) {
        return this.value == other.value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public String toSnbt() {
        // Appends the L suffix, so 42 prints as "42L", unlike IntTag's bare digits.
        return this.value + "L";
    }

    /**
     * Returns a deep copy of this tag.
     *
     * @return A deep copy of this tag.
     */
    public LongTag copy() {
        return new LongTag(this.value);
    }

    @Override
    public Object getRawValue() {
        return boxed();
    }

    @Override
    public Object clone() {
        // Returns a fresh tag via copy rather than calling super.clone.
        return this.copy();
    }
}
