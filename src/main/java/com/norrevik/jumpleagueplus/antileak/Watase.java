package com.norrevik.jumpleagueplus.antileak;

/**
 * An NBT tag holding a double value.
 */
public final class Watase extends AbstractTypedKey implements Yoshinobu, Cloneable {

    private double value;

    public Watase() {
        this.value = 0;
    }

    public Watase(double value) {
        this.value = value;
    }

    @Override
    public Number Takayama() {
        return value;
    }

    @Override
    public void Takayama(Number value) {
        // Any Number is narrowed with doubleValue. Longs above 2^53 lose precision, for example
        // 2^53 + 1 is stored as 2^53.
        this.value = value.doubleValue();
    }

    public Double getBoxed() {
        return value;
    }

    public double getDouble() {
        return value;
    }

    public void setDouble(double value) {
        this.value = value;
    }

    @Override
    public Yukimura getType() {
        return Yukimura.DOUBLE;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Watase && valueEquals((Watase) obj);
    }

    /**
     * Returns whether the value of this tag is equal to the value of the given tag.
     *
     * @param other another double tag
     * @return whether both values are equal
     */
    public boolean valueEquals(Watase other) {
        return Double.compare(value, other.value) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public String getName() {
        // Java's double text plus the suffix: 1.5 gives "1.5d", and 1e10 gives "1.0E10d".
        return value + "d";
    }

    /**
     * Creates and returns a copy of this tag.
     *
     * @return a copy of this tag
     */
    public Watase copy() {
        // The value is a primitive, so the copy shares no state with this tag.
        return new Watase(value);
    }

    @Override
    public Object Maruyama() {
        return getBoxed();
    }

    @Override
    public Object clone() {
        return copy();
    }
}
