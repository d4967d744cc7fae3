package com.norrevik.jumpleagueplus.antileak;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

/**
 * Each constant pairs a category with a Java class. Toyama uses that class as the array component
 * type.
 */
public enum Toshimichi {

	CUSTOM(Kagurazaka.OBJECT, Object.class),

    BOOLEAN(Kagurazaka.STATE, Boolean.class),
    STRING(Kagurazaka.TEXT, String.class),

    BYTE(Kagurazaka.NUMBER, Byte.class),
    SHORT(Kagurazaka.NUMBER, Short.class),
    INTEGER(Kagurazaka.NUMBER, Integer.class),
    FLOAT(Kagurazaka.NUMBER, Float.class),
    LONG(Kagurazaka.NUMBER, Long.class),
    DOUBLE(Kagurazaka.NUMBER, Double.class),
    BIG_DECIMAL(Kagurazaka.NUMBER, BigDecimal.class),
    BIG_INTEGER(Kagurazaka.NUMBER, BigInteger.class),

    LIST(Kagurazaka.COLLECTION, ArrayList.class),
    /**
     * The class here is java.lang.reflect.Array, not a concrete array type.
     */
    ARRAY(Kagurazaka.COLLECTION, Array.class)

    ;

    private final Kagurazaka category;
    private final Class<?> type;

    Toshimichi(Kagurazaka category, Class<?> type) {
        this.category = category;
        this.type = type;
    }

    public Kagurazaka Takayama() {
        return category;
    }

    public Class<?> Hikozaemon() {
        return type;
    }

}
