package com.norrevik.jumpleagueplus.antileak;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Default Resolver: turns each string into the narrowest fitting Value, and each Value back into
 * the text of its wrapped object.
 */
public class DefaultResolver extends Resolver {

    @Override
    public ArrayList<Value> resolve(String... s) {
        ArrayList<Value> values = new ArrayList<>();
        for (String string : s) {
            values.add(resolve(string));
        }
        return values;
    }

    @Override
    public String[] resolve(Value... s) {
        String[] strings = new String[s.length];
        for (int i = 0; i < s.length; i++) {
            strings[i] = String.valueOf(s[i].getValue());
        }
        return strings;
    }

    /**
     * Integers become IntegerValue, LongValue or BigIntegerValue by size, decimals DoubleTag or, beyond the double
     * range, BigDecimalValue, and true/false a BooleanValue. Anything else, including text that only
     * looks like a number such as "-" or ".", stays a StringValue.
     */
    private Value resolve(String string) {
        try {
            if (Strings.isInteger(string)) {
                BigInteger integer = new BigInteger(string);
                if (integer.bitLength() < Integer.SIZE) {
                    return new IntegerValue(integer.intValue());
                }
                if (integer.bitLength() < Long.SIZE) {
                    return new LongValue(integer.longValue());
                }
                return new BigIntegerValue(integer);
            }
            if (Strings.isDecimal(string)) {
                BigDecimal decimal = new BigDecimal(string);
                double number = decimal.doubleValue();
                if (Double.isInfinite(number)) {
                    return new BigDecimalValue(decimal);
                }
                return new DoubleTag(number);
            }
        } catch (NumberFormatException ignored) {
            return new StringValue(string);
        }
        if (Strings.isBoolean(string)) {
            return new BooleanValue(Boolean.parseBoolean(string));
        }
        return new StringValue(string);
    }

}
