/*
 * Turns each wrapped Value kind into text. Scalar wrappers use the toString of their boxed value,
 * and strings are returned as they are. Arrays print in square brackets and lists in braces, with
 * elements separated by a comma and a space. Each element is rendered through a format(Value) call
 * declared outside this class, so nested containers print in full.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class ToStringVisitor extends ValueFormatter {

    @Override
    public String format(ArrayValue<Value> value) {
        Value[] array = value.getArray();
        // A null array and an empty one both give "[]".
        if (array == null || array.length == 0) {
            return "[]";
        }
        Iterator<Value> iterator = Arrays.stream(array).iterator();
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        while (iterator.hasNext()) {
            Value next = iterator.next();
            // Null elements are skipped without a separator, so elements "a", null, "b" print as
            // [a, b].
            if (next == null) {
                continue;
            }
            // Until something is appended, the builder holds only '[', so a length above 1 means a
            // separator is needed. If the first element renders as "", the length stays 1 and the
            // next element gets no leading comma.
            if (builder.length() > 1) {
                builder.append(',').append(' ');
            }
            builder.append(format(next));
        }
        return builder.append(']').toString();
    }

    @Override
    public String format(BigIntegerValue value) {
        return value.getBigInteger().toString();
    }

    @Override
    public String format(BigDecimalValue value) {
        return value.getBigDecimal().toString();
    }

    @Override
    public String format(DoubleTag value) {
        return value.getDouble().toString();
    }

    @Override
    public String format(ByteTag value) {
        return value.boxedValue().toString();
    }

    @Override
    public String format(ShortValue value) {
        return value.getShortValue().toString();
    }

    @Override
    public String format(FloatValue value) {
        return value.floatValue().toString();
    }

    @Override
    public String format(IntegerValue value) {
        return value.getInteger().toString();
    }

    @Override
    public String format(ListValue<Value> value) {
        ArrayList<Value> array = value.getList();
        if (array == null || array.isEmpty()) {
            // Lists use braces, so a null or empty list gives "{}".
            return "{}";
        }
        Iterator<Value> iterator = array.iterator();
        StringBuilder builder = new StringBuilder();
        builder.append('{');
        while (iterator.hasNext()) {
            Value next = iterator.next();
            if (next == null) {
                continue;
            }
            if (builder.length() > 1) {
                builder.append(',').append(' ');
            }
            builder.append(format(next));
        }
        return builder.append('}').toString();
    }

    @Override
    public String format(LongValue value) {
        return value.getLong().toString();
    }

    @Override
    public String format(StringValue value) {
        // Returned without quotes, so a string and a number with the same digits print alike.
        return value.getString();
    }

    @Override
    public String format(BooleanValue value) {
        // A BooleanValue holding null makes this toString call throw NullPointerException.
        return value.getBoolean().toString();
    }

}
