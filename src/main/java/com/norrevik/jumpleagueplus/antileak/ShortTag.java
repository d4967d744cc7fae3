/*
 * A mutable SHORT tag that holds one primitive short and compares and hashes by that value. It
 * renders as SNBT with an s suffix, so 5 becomes 5s. copy and clone give a new tag with the same
 * value.
 */
package com.norrevik.jumpleagueplus.antileak;

public final class ShortTag extends AbstractTypedKey implements NbtNumericTag, Cloneable {

    private short value;

    public ShortTag() {
        value = 0;
    }

    public ShortTag(short value) {
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    @Override
    public void setNumber(Number value) {
        // Narrows any Number to 16 bits, so 40000 wraps to -25536 and 3.7 becomes 3; a null
        // argument throws.
        this.value = value.shortValue();
    }

    public Short boxedValue() {
        return value;
    }

    public short shortValue() {
        return value;
    }

    public void setValue(short value) {
        this.value = value;
    }

    @Override
    public NbtTagType getType() {
        return NbtTagType.SHORT;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ShortTag && sameValue((ShortTag) o);
    }

    public boolean sameValue(ShortTag other) {
        return this.value == other.value;
    }

    @Override
    public int hashCode() {
        return Short.hashCode(value);
    }

    @Override
    public String toSnbt() {
        return value + "s";
    }

    public ShortTag copy() {
        return new ShortTag(value);
    }

    @Override
    public Object getRawValue() {
        return this.boxedValue();
    }

    @Override
    public Object clone() {
        return copy();
    }

}
