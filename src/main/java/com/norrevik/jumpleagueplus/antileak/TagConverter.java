package com.norrevik.jumpleagueplus.antileak;

import java.util.Collection;
import java.util.Map;

/**
 * Converts plain values to tags.
 */
public final class TagConverter {

    private TagConverter() {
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
    public static AbstractTypedKey toTag(Object value) {
        if (value instanceof AbstractTypedKey) {
            return (AbstractTypedKey) value;
        }
        if (value instanceof Boolean) {
            return new NbtByteTag((Boolean) value ? (byte) 1 : (byte) 0);
        }
        if (value instanceof Number) {
            return NbtNumericTag.wrap((Number) value);
        }
        if (value instanceof String) {
            return new StringTag((String) value);
        }
        if (value instanceof byte[]) {
            return new ByteArrayTag((byte[]) value);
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
                AbstractTypedKey tag = toTag(entry.getValue());
                if (tag != null) {
                    compound.put(String.valueOf(entry.getKey()), tag);
                }
            }
            return compound;
        }
        if (value instanceof Collection) {
            NbtListTag<AbstractTypedKey> list = new NbtListTag<>();
            for (Object element : (Collection<?>) value) {
                AbstractTypedKey tag = toTag(element);
                if (tag != null) {
                    list.add(tag);
                }
            }
            return list;
        }
        return null;
    }

}
