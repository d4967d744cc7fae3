package com.norrevik.jumpleagueplus.antileak;

/**
 * The {@code TAG_Float} tag.
 */
public final class NbtFloatTag extends AbstractTypedKey implements NbtNumericTag, Cloneable {
  private float value;

  /**
   * The default value is 0.0f.
   */
  public NbtFloatTag() {
    this(0.0f);
  }

  public NbtFloatTag(final float value) {
    this.value = value;
  }

  @Override
  public Number getNumber() {
    return value;
  }

  @Override
  public void setNumber(final Number value) {
    // Narrows any Number to float, which can lose precision; for example, the int 16777217 becomes
    // 16777216.0f.
    this.value = value.floatValue();
  }

  public Float boxed() {
    return value;
  }

  /**
   * Gets the value of this tag.
   *
   * @return The value of this tag.
   */
  public float primitive() {
    return value;
  }

  /**
   * Sets the value of this tag.
   *
   * @param value The new value.
   */
  public void setValue(float value) {
    this.value = value;
  }

  @Override
  public NbtTagType getType() {
    return NbtTagType.FLOAT;
  }

  @Override
  public boolean equals(final Object obj) {
    return obj instanceof NbtFloatTag && this.valueEquals((NbtFloatTag) obj);
  }

  public boolean valueEquals(final NbtFloatTag other) {
    return Float.compare(this.value, other.value) == 0;
  }

  @Override
  public int hashCode() {
    return Float.hashCode(this.value);
  }

  @Override
  public String toSnbt() {
    // Appends the "f" suffix, so 1.5 gives "1.5f".
    return this.value + "f";
  }

  public NbtFloatTag copy() {
    return new NbtFloatTag(this.value);
  }

  @Override
  public Object getRawValue() {
    return boxed();
  }

  @Override
  public Object clone() {
    // Returns a fresh copy through copy rather than calling Object.clone.
    return copy();
  }
}
