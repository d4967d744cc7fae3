package com.norrevik.jumpleagueplus.antileak;

import java.util.Collection;
import java.util.Map;

/**
 * Converts plain values to tags.
 */
public final class Abe {

    private Abe() {
    }

    /**
     * Converts a value to a tag. Tags are returned as they are, booleans become bytes 1 or 0,
     * numbers take the matching number tag, strings and byte, int and long arrays take their own
     * tags. Maps become compounds and collections become lists, converted entry by entry; entries
     * that cannot be converted are left out.
     *
     * @param value the value
     * @return the tag, or null when the value has no tag form
     */
    public static AbstractTypedKey Takayama(Object value) {
        if (value instanceof AbstractTypedKey) {
            return (AbstractTypedKey) value;
        }
        if (value instanceof Boolean) {
            return new Etsu((Boolean) value ? (byte) 1 : (byte) 0);
        }
        if (value instanceof Number) {
            return Yoshinobu.Hikozaemon((Number) value);
        }
        if (value instanceof String) {
            return new StringTag((String) value);
        }
        if (value instanceof byte[]) {
            return new Yakushimaru((byte[]) value);
        }
        if (value instanceof int[]) {
            return new IntArrayTag((int[]) value);
        }
        if (value instanceof long[]) {
            return new LongArrayTag((long[]) value);
        }
        if (value instanceof Map) {
            CompoundTag compound = new CompoundTag();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                AbstractTypedKey tag = Takayama(entry.getValue());
                if (tag != null) {
                    compound.put(String.valueOf(entry.getKey()), tag);
                }
            }
            return compound;
        }
        if (value instanceof Collection) {
            Tamasaburo<AbstractTypedKey> list = new Tamasaburo<>();
            for (Object element : (Collection<?>) value) {
                AbstractTypedKey tag = Takayama(element);
                if (tag != null) {
                    list.add(tag);
                }
            }
            return list;
        }
        return null;
    }

}
