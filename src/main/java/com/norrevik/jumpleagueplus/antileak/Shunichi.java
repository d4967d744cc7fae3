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
	public Toshimichi getType() {
		return Toshimichi.BIG_DECIMAL;
	}

	@Override
	public Object getValue() {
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
		return Takayama(ValueFormatter.DEFAULT);
	}

	@Override
	public String Takayama(ValueFormatter format) {
		return format.format(this);
	}

}
