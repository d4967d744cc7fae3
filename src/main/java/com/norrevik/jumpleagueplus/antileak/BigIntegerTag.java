/*
 * Holds an integer both as a BigInteger field and as decimal text in the StringTag parent. The
 * BigInteger setter updates both, and the String setter routes through it. The no-argument
 * constructor leaves the BigInteger null.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.math.BigInteger;

public class BigIntegerTag extends StringTag {

  private BigInteger value;

  public BigIntegerTag() {

  }

  public BigIntegerTag(final String value) {
    // A string rejected by Strings.isInteger is replaced by "0".
    super(Strings.isInteger(value) ? value : "0");
  }

  /**
   * toString gives the decimal form, so BigInteger.valueOf(-42) is stored as "-42".
   */
  public BigIntegerTag(final BigInteger value) {
    super(value.toString());
    this.value = value;
  }

  @Override
  public boolean isNumeric() {
    return true;
  }

  public BigInteger getBigInteger() {
    return value;
  }

  @Override
  public String getValue() {
    return super.getValue();
  }

  @Override
  public void setValue(final String value) {
    // An invalid string is ignored and the previous value is kept.
    if (!Strings.isInteger(value)) {
      return;
    }
    // Parsing here and delegating keeps the field and the parent text in step.
    setValue(new BigInteger(value));
  }

  public void setValue(final BigInteger value) {
    this.value = value;
    super.setValue(value.toString());
  }

  @Override
  public StringTag copy() {
    // The copy is built from the BigInteger field, not from the text.
    return new BigIntegerTag(value);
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
