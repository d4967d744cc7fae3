/*
 * Holds a fixed array of longs as a LONG_ARRAY tag, with equality and hashing by content and an
 * SNBT text form.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.Arrays;

public final class LongArrayTag extends AbstractTypedKey {
    private final long[] values;

    public LongArrayTag(long... longs) {
        // The varargs array is kept as passed, not copied, and getValues returns that same array,
        // so changes made outside show through.
        this.values = longs;
    }

    public LongArrayTag(Number[] numbers) {
        this.values = new long[numbers.length];

        for(int i = 0; i < numbers.length; ++i) {
            // Each Number is narrowed by longValue, so a Double of 2.9 becomes 2, and a null
            // element throws NullPointerException.
            this.values[i] = numbers[i].longValue();
        }
    }

    public int size() {
        return values.length;
    }

    public long[] getValues() {
        return this.values;
    }

    public NbtTagType getType() {
        return NbtTagType.LONG_ARRAY;
    }

    public boolean equals(Object other) {
        // Both objects must be LongArrayTag with equal elements in the same order, which matches
        // hashCode built from Arrays.hashCode.
        return other instanceof LongArrayTag && this.valuesEqual((LongArrayTag) other);
    }

    public boolean valuesEqual(LongArrayTag other) {
        return Arrays.equals(this.values, other.values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    public String toSnbt() {
        // Renders with the prefix "[L;" and the suffix L. For example, {1, 2} becomes [L;1L,2L].
        StringBuilder builder = new StringBuilder("[L;");

        for(int index = 0; index < this.values.length; ++index) {
            if (index != 0) {
                builder.append(',');
            }

            builder.append(this.values[index]);
            builder.append('L');
        }

        return builder.append(']').toString();
    }

    @Override
    public Object getRawValue() {
        return getValues();
    }
}
