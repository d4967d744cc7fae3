package com.norrevik.jumpleagueplus.antileak;

/**
 * The {@code TAG_Float} tag.
 */
public final class Yoshimura extends AbstractTypedKey implements Yoshinobu, Cloneable {
  private float value;

  /**
   * The default value is 0.0f.
   */
  public Yoshimura() {
    this(0.0f);
  }

  public Yoshimura(final float value) {
    this.value = value;
  }

  @Override
  public Number Takayama() {
    return value;
  }

  @Override
  public void Takayama(final Number value) {
    // Narrows any Number to float, which can lose precision; for example, the int 16777217 becomes
    // 16777216.0f.
    this.value = value.floatValue();
  }

  public Float Hikozaemon() {
    return value;
  }

  /**
   * Gets the value of this tag.
   *
   * @return The value of this tag.
   */
  public float Taji() {
    return value;
  }

  /**
   * Sets the value of this tag.
   *
   * @param value The new value.
   */
  public void Takayama(float value) {
    this.value = value;
  }

  @Override
  public Yukimura getType() {
    return Yukimura.FLOAT;
  }

  @Override
  public boolean equals(final Object obj) {
    return obj instanceof Yoshimura && this.Takayama((Yoshimura) obj);
  }

  public boolean Takayama(final Yoshimura other) {
    return Float.compare(this.value, other.value) == 0;
  }

  @Override
  public int hashCode() {
    return Float.hashCode(this.value);
  }

  @Override
  public String getName() {
    // Appends the "f" suffix, so 1.5 gives "1.5f".
    return this.value + "f";
  }

  public Yoshimura Junko() {
    return new Yoshimura(this.value);
  }

  @Override
  public Object Maruyama() {
    return Hikozaemon();
  }

  @Override
  public Object clone() {
    // Returns a fresh copy through copy rather than calling Object.clone.
    return Junko();
  }
}
