package com.norrevik.jumpleagueplus.antileak;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.regex.Pattern;

/**
 * Ordered map from string keys to AbstractTypedKey tags. Because it is backed by a LinkedHashMap, iteration,
 * forEach and toSnbt all follow insertion order.
 */
public final class CompoundTag extends AbstractTypedKey {

    /**
     * toSnbt writes keys that match this pattern as they are. Any other key goes through
     * StringTag.quote first.
     */
    private static final Pattern KEY_PATTERN = Pattern.compile("[A-Za-z0-9._+-]+");

    private final Map<String, AbstractTypedKey> tags;

    /**
     * Creates a compound tag based on the given map
     * 
     * @param map Map of tags
     */
    public CompoundTag(Map<String, AbstractTypedKey> map) {
        // The map is copied, so later changes to the argument do not reach this tag. The AbstractTypedKey
        // values inside are the same objects, not copies.
        this.tags = new LinkedHashMap<>(map);
    }

    /**
     * Creates a compound tag based on the given {@link NamedTag}s
     * 
     * @param entries The entries of the compound tag
     */
    public CompoundTag(NamedTag... entries) {
        this.tags = new LinkedHashMap<>();
        // A repeated key keeps the position of its first entry but ends up with the value of its
        // last one.
        for (NamedTag entry : entries) {
            this.tags.put(entry.getName(), entry.getTag());
        }
    }

    /**
     * Creates a compound tag without tags
     */
    public CompoundTag() {
        this.tags = new LinkedHashMap<>();
    }

    public int size() {
        return tags.size();
    }

    /**
     * This is the live backing map, not a copy. Puts and removals through it change this tag.
     */
    public Map<String, AbstractTypedKey> getMap() {
        return tags;
    }

    @Override
    public NbtTagType getType() {
        return NbtTagType.COMPOUND;
    }

    /**
     * Returns null both when the key is absent and when it maps to something that is not a
     * NbtNumericTag.
     */
    public NbtNumericTag getNumericTag(String key) {
        if (!hasKey(key)) {
            return null;
        }

        AbstractTypedKey result = getTag(key);
        if (!(result instanceof NbtNumericTag)) {
            return null;
        }

        return (NbtNumericTag) result;
    }

    /**
     * Gets a {@link AbstractTypedKey} from this {@link CompoundTag} by key.
     * 
     * @param key The key to look for a relevant {@link AbstractTypedKey} under.
     * 
     * @return The mapped tag.
     */
    public AbstractTypedKey getTag(String key) {
        if (!hasKey(key)) {
            return null;
        }

        return tags.get(key);
    }

    /**
     * Returns the byte mapped to key. Kind NbtByteTag.
     * 
     * @param key The key to look up
     * @return The byte value of this mapping.
     */
    public byte getByte(String key) {
        // A missing key and a tag of another kind both give 0, so a stored 0 looks the same as no
        // entry. Use hasKey or hasType to tell them apart. The other number getters follow the
        // same rule.
        AbstractTypedKey result = tags.get(key);
        if (!(result instanceof NbtByteTag)) {
            return 0;
        }

        return ((NbtByteTag)result).boxed();
    }

    /**
     * Returns the short mapped to key. Kind ShortTag.
     * 
     * @param key The key to look up
     * @return The short value of this mapping.
     */
    public short getShort(String key) {
        AbstractTypedKey result = tags.get(key);
        if (!(result instanceof ShortTag)) {
            return 0;
        }

        return ((ShortTag)result).boxedValue();
    }

    /**
     * Returns the integer mapped to key. Kind IntTag.
     * 
     * @param key The key to look up
     * @return The integer value of this mapping.
     */
    public int getInt(String key) {
        AbstractTypedKey result = tags.get(key);
        if (!(result instanceof IntTag)) {
            return 0;
        }

        return ((IntTag)result).boxed();
    }

    /**
     * Returns the BigInteger mapped to key. Kind BigIntegerTag.
     * 
     * @param key The key to look up
     * @return The BigInteger value of this mapping.
     */
    public BigInteger getBigInteger(String key) {
        // The object-returning getters give null instead of 0 for a missing key or a tag of
        // another kind.
        AbstractTypedKey result = tags.get(key);
        if (!(result instanceof BigIntegerTag)) {
            return null;
        }

        return ((BigIntegerTag) result).getBigInteger();
    }

    /**
     * Returns the long mapped to key. Kind LongTag.
     * 
     * @param key The key to look up
     * @return The long value of this mapping.
     */
    public long getLong(String key) {
        AbstractTypedKey result = tags.get(key);
        if (!(result instanceof LongTag)) {
            return 0;
        }

        return ((LongTag)result).boxed();
    }

    /**
     * Returns the float mapped to key. Kind NbtFloatTag.
     * 
     * @param key The key to look up
     * @return The float value of this mapping.
     */
    public float getFloat(String key) {
        AbstractTypedKey result = tags.get(key);
        if (!(result instanceof NbtFloatTag)) {
            return 0;
        }

        return ((NbtFloatTag)result).boxed();
    }

    /**
     * Returns the double mapped to key. Kind NbtDoubleTag.
     * 
     * @param key The key to look up
     * @return The double value of this mapping.
     */
    public double getDouble(String key) {
        AbstractTypedKey result = tags.get(key);
        if (!(result instanceof NbtDoubleTag)) {
            return 0;
        }

        return ((NbtDoubleTag)result).getBoxed();
    }

    /**
     * Returns the byte array mapped to key. Kind ByteArrayTag.
     * 
     * @param key The key to look up
     * @return The byte array value of this mapping.
     */
    public byte[] getByteArray(String key) {
        AbstractTypedKey result = tags.get(key);
        if (!(result instanceof ByteArrayTag)) {
            return null;
        }

        return ((ByteArrayTag) result).getBytes();
    }

    /**
     * Returns the String mapped to key. Kind StringTag.
     * 
     * @param key The key to look up
     * @return The String value of this mapping.
     */
    public String getString(String key) {
        AbstractTypedKey result = tags.get(key);
        if (!(result instanceof StringTag)) {
            return null;
        }

        return ((StringTag)result).getValue();
    }

    /**
     * Returns a list mapped to key. Kind NbtListTag.
     * 
     * @param key The key to look up
     * @return The List value of this mapping.
     */
    public List<?> getList(String key) {
        NbtListTag<?> result = getListTag(key);
        if (result == null) {
            return null;
        }
        return result.backingList();
    }

    /**
     * Returns the list tag mapped to key. Kind NbtListTag.
     * 
     * @param key The key to look up
     * @return The list tag of this mapping.
     */
    public NbtListTag<?> getListTag(String key) {
        AbstractTypedKey result = tags.get(key);
        if (!(result instanceof NbtListTag)) {
            return null;
        }

        return ((NbtListTag<?>) result);
    }

    /**
     * Returns the map of the compound tag mapped to key. Kind Compound.
     * 
     * @see CompoundTag
     * 
     * @param key The key to look up
     * @return The map of the compound value of this mapping.
     */
    public Map<String, AbstractTypedKey> getCompoundMap(String key) {
        // getCompound returns null for a missing key or a non-compound tag, so this call then
        // throws NullPointerException.
        return getCompound(key).getMap();
    }

    /**
     * Returns a compound tag mapped to key. Kind Compound.
     * 
     * @see CompoundTag
     * 
     * @param key The key to look up
     * @return The compound value of this mapping.
     */
    public CompoundTag getCompound(String key) {
        AbstractTypedKey result = tags.get(key);
        if (!(result instanceof CompoundTag)) {
            return null;
        }

        return (CompoundTag) result;
    }

    /**
     * Returns the integer array mapped to key. Kind IntArrayTag.
     * 
     * @param key The key to look up
     * @return The integer array value of this mapping.
     */
    public int[] getIntArray(String key) {
        AbstractTypedKey result = tags.get(key);
        if (!(result instanceof IntArrayTag)) {
            return null;
        }

        return ((IntArrayTag) result).getValue();
    }

    /**
     * Returns the long array mapped to key. Kind LongArrayTag.
     * 
     * @param key The key to look up
     * @return The long array value of this mapping.
     */
    public long[] getLongArray(String key) {
        AbstractTypedKey result = tags.get(key);
        if (!(result instanceof LongArrayTag)) {
            return null;
        }

        return ((LongArrayTag) result).getValues();
    }

    /**
     * Returns the boolean mapped to key. Kind NbtByteTag.
     * 
     * @param key The key to look up
     * @return The boolean value of this mapping.
     */
    public boolean getBoolean(String key) {
        // Only a stored byte of exactly 1 gives true. Values 0, 2 or -1, a missing key, or a
        // non-NbtByteTag tag all give false.
        byte value = getByte(key);
        return !(value != 0 && value != 1) && value == 1;
    }

    public Set<String> keySet() {
        // This is a read-only view, but it still shows later puts on this tag.
        return Collections.unmodifiableSet(tags.keySet());
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public boolean hasKey(String key) {
        return tags.containsKey(key);
    }

    public boolean hasType(String key, NbtTagType type) {
        // The type is checked before the lookup, so a null type throws even when the key is
        // absent.
        Objects.requireNonNull(type);
        return tags.containsKey(key) && tags.get(key).getType() == type;
    }

    public void put(String key, AbstractTypedKey value) {
        tags.put(key, value);
    }

    public void put(String key, byte[] value) {
        put(key, new ByteArrayTag(value));
    }

    public void put(String key, byte value) {
        put(key, new NbtByteTag(value));
    }

    public void put(String key, boolean value) {
        // Booleans are stored as NbtByteTag bytes 1 or 0, which is why getBoolean reads through getByte.
        put(key, value ? (byte) 1 : (byte) 0);
    }

    public void put(String key, double value) {
        put(key, new NbtDoubleTag(value));
    }

    public void put(String key, float value) {
        put(key, new NbtFloatTag(value));
    }

    public void put(String key, int[] value) {
        put(key, new IntArrayTag(value));
    }

    public void put(String key, long[] value) {
        put(key, new LongArrayTag(value));
    }

    public void put(String key, int value) {
        put(key, new IntTag(value));
    }

    public void put(String key, BigInteger value) {
        put(key, new BigIntegerTag(value));
    }

    public void put(String key, BigDecimal value) {
        put(key, new BigDecimalTag(value));
    }

    public void put(String key, long value) {
        put(key, new LongTag(value));
    }

    public void put(String key, short value) {
        put(key, new ShortTag(value));
    }

    public void put(String key, String value) {
        put(key, new StringTag(value));
    }

    public void forEach(BiConsumer<String, ? super AbstractTypedKey> consumer) {
        tags.forEach(consumer::accept);
    }

    @Override
    public Object getRawValue() {
        // Returns the same live map as getMap.
        return getMap();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof CompoundTag && isEqualTo((CompoundTag) obj);
    }

    public boolean isEqualTo(CompoundTag obj) {
        // Compares the entries with each tag's equals. The order in which keys were added does not
        // matter, so {a,b} equals {b,a}.
        return (isEmpty() && obj.isEmpty()) || tags.equals(obj.tags);
    }

    @Override
    public String toSnbt() {
        StringBuilder builder = new StringBuilder("{");
        for (String s : tags.keySet()) {
            // A length of 1 means only "{" has been written so far. A comma therefore goes before
            // every entry except the first, for example "{a:<a>,b:<b>}".
            if (builder.length() > 1) {
                builder.append(',');
            }
            // Keys outside the plain key pattern are escaped by StringTag.quote
            builder.append(KEY_PATTERN.matcher(s).matches() ? s : StringTag.quote(s)).append(':').append(tags.get(s).toSnbt());
        }
        return builder.append("}").toString();
    }
}
