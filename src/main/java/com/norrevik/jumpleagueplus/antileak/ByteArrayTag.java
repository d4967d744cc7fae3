package com.norrevik.jumpleagueplus.antileak;

import java.util.Arrays;

/**
 * An NBT tag holding an array of byte values.
 */
public final class ByteArrayTag extends AbstractTypedKey {

    private final byte[] bytes;

    public ByteArrayTag(byte[] bytes) {
        // The array is kept, not copied, so later changes by the caller show through this tag.
        this.bytes = bytes;
    }

    public ByteArrayTag(Number[] numbers) {
        this.bytes = new byte[numbers.length];
        for (int i = 0; i < numbers.length; i++) {
            // byteValue keeps only the low 8 bits; for an Integer, 300 becomes 44 and 200 becomes
            // -56. A null element throws NullPointerException.
            bytes[i] = numbers[i].byteValue();
        }
    }

    /**
     * Returns the size of this byte array tag.
     *
     * @return the size of this byte array tag
     */
    public int size() {
        return bytes.length;
    }

    /**
     * Returns the bytes of this tag. The returned value is not a copy, so any
     * changes to it will change the state of this tag.
     *
     * @return the bytes of this tag
     */
    public byte[] getBytes() {
        return bytes;
    }

    @Override
    public NbtTagType getType() {
        return NbtTagType.BYTE_ARRAY;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ByteArrayTag && valueEquals((ByteArrayTag) obj);
    }

    /**
     * Returns whether the bytes of this tag are equal to the bytes of the given tag.
     *
     * @param other another byte array tag
     * @return whether both byte arrays are equal
     */
    public boolean valueEquals(ByteArrayTag other) {
        return Arrays.equals(bytes, other.bytes);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public String toSnbt() {
        // Bytes {1, -2} give "[B;1B,-2B]", and an empty array gives "[B;]".
        StringBuilder builder = new StringBuilder("[B;");

        for (int i = 0; i < bytes.length; i++) {
            if (i != 0) {
                builder.append(',');
            }
            builder.append(bytes[i]).append('B');
        }

        return builder.append(']').toString();
    }

    @Override
    public Object getRawValue() {
        return getBytes();
    }
}
