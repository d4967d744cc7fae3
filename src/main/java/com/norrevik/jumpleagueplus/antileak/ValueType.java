/*
 * Lists the kinds of values, each constant fixed at construction to a TypeCategory and a Java
 * class read through the two getters. The NUMBER category spans the boxed primitives and the two
 * arbitrary-precision types. LIST maps to ArrayList, and ARRAY to java.lang.reflect.Array, the
 * reflection helper class rather than an array class.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Each constant pairs a category with a Java class. ArrayValue arrays use Value, not that class, as component
 * type.
 */
public enum ValueType {

	/**
	 * Only CUSTOM is in the OBJECT category, with Object as its class.
	 */
	CUSTOM(TypeCategory.OBJECT, Object.class),

    BOOLEAN(TypeCategory.STATE, Boolean.class),
    STRING(TypeCategory.TEXT, String.class),

    BYTE(TypeCategory.NUMBER, Byte.class),
    SHORT(TypeCategory.NUMBER, Short.class),
    INTEGER(TypeCategory.NUMBER, Integer.class),
    FLOAT(TypeCategory.NUMBER, Float.class),
    LONG(TypeCategory.NUMBER, Long.class),
    DOUBLE(TypeCategory.NUMBER, Double.class),
    BIG_DECIMAL(TypeCategory.NUMBER, BigDecimal.class),
    BIG_INTEGER(TypeCategory.NUMBER, BigInteger.class),

    LIST(TypeCategory.COLLECTION, ArrayList.class),
    ARRAY(TypeCategory.COLLECTION, Array.class)

    ;

    private final TypeCategory category;
    private final Class<?> type;

    ValueType(TypeCategory category, Class<?> type) {
        this.category = category;
        this.type = type;
    }

    public TypeCategory getCategory() {
        return category;
    }

    public Class<?> getJavaClass() {
        return type;
    }

}
