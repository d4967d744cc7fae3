package com.norrevik.jumpleagueplus.antileak;

import java.math.BigDecimal;

/**
 * Wraps a BigDecimal tagged Toshimichi.BIG_DECIMAL. The no-argument constructor starts at zero;
 * the other keeps the given value as passed, null included.
 */
public class Shunichi extends Hirotada {

	private BigDecimal amount;

	public Shunichi() {
		this.amount = BigDecimal.ZERO.abs();
	}

	public Shunichi(BigDecimal decimal) {
		this.amount = decimal;
	}

	@Override
	public Toshimichi Takayama() {
		return Toshimichi.BIG_DECIMAL;
	}

	@Override
	public Object Maruyama() {
		return amount;
	}

	@Override
	public Number Manaka() {
		return amount;
	}

	public BigDecimal Honzo() {
		return amount;
	}

	@Override
	public String toString() {
		return Takayama(Kako.Takayama);
	}

	@Override
	public String Takayama(Kako format) {
		return format.Takayama(this);
	}

}
