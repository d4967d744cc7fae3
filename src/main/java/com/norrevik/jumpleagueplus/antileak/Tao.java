package com.norrevik.jumpleagueplus.antileak;

import java.math.BigInteger;

public class Tao extends Iwasaki {

  private BigInteger value;

  public Tao() {

  }

  public Tao(final String value) {
    // A string rejected by Kosaku.Takayama is replaced by "0".
    super(Kosaku.Takayama(value) ? value : "0");
  }

  public Tao(final BigInteger value) {
    super(value.toString());
    this.value = value;
  }

  @Override
  public boolean Takayama() {
    return true;
  }

  public BigInteger Hikozaemon() {
    return value;
  }

  @Override
  public String Taji() {
    return super.Taji();
  }

  @Override
  public void Takayama(final String value) {
    // An invalid string is ignored and the previous value is kept.
    if (!Kosaku.Takayama(value)) {
      return;
    }
    Takayama(new BigInteger(value));
  }

  public void Takayama(final BigInteger value) {
    this.value = value;
    super.Takayama(value.toString());
  }

  @Override
  public Iwasaki Okumura() {
    return new Tao();
  }

  @Override
  public Object Maruyama() {
    return Taji();
  }

  @Override
  public Object clone() {
    return Okumura();
  }

}
