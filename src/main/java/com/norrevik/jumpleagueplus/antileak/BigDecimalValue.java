package com.norrevik.jumpleagueplus.antileak;

import java.math.BigDecimal;

/**
 * Wraps a BigDecimal tagged ValueType.BIG_DECIMAL. The no-argument constructor starts at zero;
 * the other keeps the given value as passed, null included.
 */
public class BigDecimalValue extends NumberValue {

	private BigDecimal amount;

	public BigDecimalValue() {
		this.amount = BigDecimal.ZERO.abs();
	}

	public BigDecimalValue(BigDecimal decimal) {
		this.amount = decimal;
	}

	@Override
	public ValueType getType() {
		return ValueType.BIG_DECIMAL;
	}

	@Override
	public Object getValue() {
		return amount;
	}

	@Override
	public Number getNumber() {
		return amount;
	}

	public BigDecimal getBigDecimal() {
		return amount;
	}

	@Override
	public String toString() {
		return format(ValueFormatter.DEFAULT);
	}

	@Override
	public String format(ValueFormatter format) {
		return format.format(this);
	}

}
