package com.norrevik.jumpleagueplus.antileak;

import java.math.BigInteger;

public class Tao extends StringTag {

  private BigInteger value;

  public Tao() {

  }

  public Tao(final String value) {
    // A string rejected by Strings.isInteger is replaced by "0".
    super(Strings.isInteger(value) ? value : "0");
  }

  public Tao(final BigInteger value) {
    super(value.toString());
    this.value = value;
  }

  @Override
  public boolean isNumeric() {
    return true;
  }

  public BigInteger Hikozaemon() {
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
    Takayama(new BigInteger(value));
  }

  public void Takayama(final BigInteger value) {
    this.value = value;
    super.setValue(value.toString());
  }

  @Override
  public StringTag copy() {
    return new Tao(value);
  }

  @Override
  public Object Maruyama() {
    return getValue();
  }

  @Override
  public Object clone() {
    return copy();
  }

}
