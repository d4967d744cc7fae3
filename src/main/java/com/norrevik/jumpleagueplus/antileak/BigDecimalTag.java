/*
 * A numeric StringTag that keeps a BigDecimal beside its string form. setValue(BigDecimal) updates
 * both, while setValue(String) parses only text that Strings.isInteger accepts. The inherited
 * constructors call setValue, which this class overrides, so construction also passes through that
 * isInteger check.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.math.BigDecimal;

public class BigDecimalTag extends StringTag {

    private BigDecimal decimal;

    public BigDecimalTag() {
    }

    public BigDecimalTag(String value) {
        // Text rejected by Strings.isInteger becomes "0". This constructor does not set decimal, so
        // getDecimal() returns null until a setValue call.
        super(Strings.isInteger(value) ? value : "0");
    }

    public BigDecimalTag(BigDecimal value) {
        super(value.toString());
        this.decimal = value;
    }

    @Override
    public boolean isNumeric() {
        return true;
    }

    public BigDecimal getDecimal() {
        return decimal;
    }

    @Override
    public String getValue() {
        return super.getValue();
    }

    @Override
    public void setValue(String value) {
        // Rejected text leaves both the string and the decimal unchanged, and no error is raised.
        if (!Strings.isInteger(value)) {
            return;
        }
        setValue(new BigDecimal(value));
    }

    /**
     * The decimal is stored first, then its toString() becomes the string value, so the two stay
     * in step.
     */
    public void setValue(BigDecimal value) {
        this.decimal = value;
        super.setValue(value.toString());
    }

    @Override
    public StringTag copy() {
        // The copy is built from the stored decimal, not from getValue().
        return new BigDecimalTag(decimal);
    }

    @Override
    public Object getRawValue() {
        return getValue();
    }

    @Override
    public Object clone() {
        return copy();
    }

}
