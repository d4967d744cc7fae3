package com.norrevik.jumpleagueplus.antileak;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * A tag that encapsulates a {@link Number} value.
 */
public interface NbtNumericTag {

	/**
	 * Gets the encapsulated {@link Number}.
	 *
	 * @return The encapsulated {@link Number}.
	 */
	Number getNumber();

	/**
	 * Sets the encapsulated {@link Number}.
	 *
	 * @param value The new {@link Number}.
	 */
	void setNumber(Number value);

	/**
	 * @see Number#byteValue()
	 */
	default byte asByte() {
		// Narrowing follows the Number rules; for example, an int 300 gives the byte 44.
		return getNumber().byteValue();
	}

	/**
	 * @see Number#shortValue()
	 */
	default short asShort() {
		return getNumber().shortValue();
	}

	/**
	 * @see Number#intValue()
	 */
	default int asInt() {
		return getNumber().intValue();
	}

	/**
	 * @see Number#floatValue()
	 */
	default float asFloat() {
		return getNumber().floatValue();
	}

	/**
	 * @see Number#longValue()
	 */
	default long asLong() {
		return getNumber().longValue();
	}

	/**
	 * @see Number#doubleValue()
	 */
	default double asDouble() {
		return getNumber().doubleValue();
	}

	default BigInteger asBigInteger() {
		// Parses the decimal string, so a fractional value such as 1.5f, or NaN or infinity,
		// throws NumberFormatException.
		return new BigInteger(getNumber().toString());
	}

	default BigDecimal asBigDecimal() {
		// Built from the decimal string, so 0.1f gives 0.1 rather than its exact binary value. NaN
		// and infinity throw NumberFormatException.
		return new BigDecimal(getNumber().toString());
	}

	/**
	 * Wraps a {@link Number} instance conceptually to the internally used number
	 * type.
	 *
	 * @param number The {@link Number} instance with the desired value.
	 * @return The wrapped {@link AbstractTypedKey}.
	 */
	static AbstractTypedKey wrap(Number number) {
		// Any other Number subclass falls through to an int tag and is narrowed by intValue.
		if (number instanceof Byte) {
			return new NbtByteTag((Byte) number);
		} else if (number instanceof Short) {
			return new ShortTag((Short) number);
		} else if (number instanceof Integer) {
			return new IntTag((Integer) number);
		} else if (number instanceof Float) {
			return new NbtFloatTag((Float) number);
		} else if (number instanceof Long) {
			return new LongTag((Long) number);
		} else if (number instanceof Double) {
			return new NbtDoubleTag((Double) number);
		} else if (number instanceof BigInteger) {
			return new BigIntegerTag((BigInteger) number);
		} else if (number instanceof BigDecimal) {
			return new BigDecimalTag((BigDecimal) number);
		} else {
			// Use int by default.
			return new IntTag(number.intValue());
		}
	}
}
