package com.norrevik.jumpleagueplus.antileak;

/**
 * Keys are equal when their types are the same instance and their values are equal. The name plays
 * no part.
 */
public abstract class AbstractTypedKey {

    public abstract Object getRawValue();

    public abstract NbtTagType getType();

    public byte getTypeCode() {
        return getType().getId();
    }

    public abstract String toSnbt();

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof AbstractTypedKey) {
            final AbstractTypedKey key = (AbstractTypedKey) obj;
            return (getType() == key.getType() && getRawValue().equals(key.getRawValue()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash uses the value alone, which stays consistent with equals. getRawValue must not
        // return null.
        return getRawValue().hashCode();
    }

    @Override
    public String toString() {
        return toSnbt();
    }

}
