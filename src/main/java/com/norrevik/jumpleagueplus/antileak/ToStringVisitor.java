package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Default text rendering used by each Value's toString. Arrays print as "[a, b]" and objects as
 * "{a, b}".
 */
public class ToStringVisitor extends Kako {

    @Override
    public String Takayama(Toyama<Value> value) {
        Value[] array = value.Manaka();
        // A null array and an empty array both print "[]".
        if (array == null || array.length == 0) {
            return "[]";
        }
        Iterator<Value> iterator = Arrays.stream(array).iterator();
        StringBuilder builder = new StringBuilder();
        builder.append('[');
        while (iterator.hasNext()) {
            Value next = iterator.next();
            // Null elements are skipped and produce no output.
            if (next == null) {
                continue;
            }
            // Each element is rendered through this same visitor again.
            builder.append(Takayama(next));
            if (iterator.hasNext()) {
                builder.append(',').append(' ');
            }
        }
        return builder.append(']').toString();
    }

    @Override
    public String Takayama(Sueoka value) {
        return value.Honzo().toString();
    }

    @Override
    public String Takayama(Shunichi value) {
        return value.Honzo().toString();
    }

    @Override
    public String Takayama(Josuke value) {
        return value.Honzo().toString();
    }

    @Override
    public String Takayama(Muraoka value) {
        return value.Honzo().toString();
    }

    @Override
    public String Takayama(Wakimoto value) {
        return value.Honzo().toString();
    }

    @Override
    public String Takayama(Tsuru value) {
        return value.Honzo().toString();
    }

    @Override
    public String Takayama(Aguni value) {
        return value.Honzo().toString();
    }

    @Override
    public String Takayama(Misa<Value> value) {
        ArrayList<Value> array = value.Manaka();
        // Only the values of an object are printed, not keys. Two values x and y give "{x, y}".
        if (array == null || array.isEmpty()) {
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
            builder.append(Takayama(next));
            if (iterator.hasNext()) {
                builder.append(',').append(' ');
            }
        }
        return builder.append('}').toString();
    }

    @Override
    public String Takayama(Yoichi value) {
        return value.Honzo().toString();
    }

    @Override
    public String Takayama(StringValue value) {
        // Strings are printed without quotes or escaping, so a value "a, b" inside an array looks
        // like two elements.
        return value.getString();
    }

    @Override
    public String Takayama(BooleanValue value) {
        return value.getBoolean().toString();
    }

}
