package com.norrevik.jumpleagueplus.antileak;

/**
 * The {@code TAG_End} tag. It holds no value and marks the end of a compound in binary NBT.
 */
public final class EndTag extends AbstractTypedKey {

    public EndTag() {
    }

    @Override
    public NbtTagType getType() {
        return NbtTagType.END;
    }

    @Override
    public Object getRawValue() {
        return null;
    }

    @Override
    public String toSnbt() {
        return "END";
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EndTag;
    }

    @Override
    public int hashCode() {
        return 0;
    }

}
