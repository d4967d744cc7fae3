package com.norrevik.jumpleagueplus.antileak;

public class FloatChizu extends Hirotada {

	private Float value;

	/**
	 * Starts at 0F so that getNumber and floatValue return a number.
	 */
	public FloatChizu() {
		value = 0F;
	}

	/**
	 * null is accepted here, and getValue, getNumber and floatValue then return null.
	 */
	public FloatChizu(Float value) {
		this.value = value;
	}

	@Override
	public Toshimichi getType() {
		return Toshimichi.FLOAT;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public Number Manaka() {
		return value;
	}

	public Float floatValue() {
		return value;
	}

	@Override
	public String toString() {
		return Takayama(ValueFormatter.DEFAULT);
	}

	@Override
	public String Takayama(ValueFormatter formatter) {
		return formatter.format(this);
	}

}
