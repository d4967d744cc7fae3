/*
 * Wraps an int array as a tag of type INT_ARRAY, with equality and hashing based on its contents
 * through Arrays and an SNBT text form. copy and clone both build a new tag over a cloned array.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.Arrays;
import java.util.Objects;

public final class IntArrayTag extends AbstractTypedKey implements Cloneable {

    private final int[] value;

    /**
     * The given array is stored as is, not copied, so later changes the caller makes to it show up
     * in this tag and in its hash code.
     */
    public IntArrayTag(int[] value) {
        // Rejects null at construction instead of failing later in size or toSnbt.
        this.value = Objects.requireNonNull(value);
    }

    /**
     * Each element is narrowed with intValue, so 2.9 becomes 2; a null element throws.
     */
    public IntArrayTag(Number[] value) {
        this.value = new int[value.length];
        for (int i = 0; i < value.length; i++) {
            this.value[i] = value[i].intValue();
        }
    }

    public int size() {
        return value.length;
    }

    public int[] getValue() {
        return value;
    }

    @Override
    public NbtTagType getType() {
        return NbtTagType.INT_ARRAY;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayTag && sameValue((IntArrayTag) o);
    }

    public boolean sameValue(IntArrayTag other) {
        return Arrays.equals(this.value, other.value);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(value);
    }

    @Override
    public String toSnbt() {
        // For the array 1, -2 this gives [I;1,-2]; an empty array gives [I;].
        StringBuilder builder = new StringBuilder("[I;");
        for (int i = 0; i < this.value.length; i++) {
            if (i != 0) {
                builder.append(',');
            }
            builder.append(this.value[i]);
        }
        return builder.append(']').toString();
    }

    public IntArrayTag copy() {
        return new IntArrayTag(value.clone());
    }

    @Override
    public Object getRawValue() {
        return this.getValue();
    }

    @Override
    public Object clone() {
        return this.copy();
    }

}
