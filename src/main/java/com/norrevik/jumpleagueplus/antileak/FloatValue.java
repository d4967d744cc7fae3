package com.norrevik.jumpleagueplus.antileak;

public class FloatValue extends NumberValue {

	private Float value;

	/**
	 * Starts at 0F so that getNumber and floatValue return a number.
	 */
	public FloatValue() {
		value = 0F;
	}

	/**
	 * null is accepted here, and getValue, getNumber and floatValue then return null.
	 */
	public FloatValue(Float value) {
		this.value = value;
	}

	@Override
	public ValueType getType() {
		return ValueType.FLOAT;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public Number getNumber() {
		return value;
	}

	public Float floatValue() {
		return value;
	}

	@Override
	public String toString() {
		return format(ValueFormatter.DEFAULT);
	}

	@Override
	public String format(ValueFormatter formatter) {
		return formatter.format(this);
	}

}
