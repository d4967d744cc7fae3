/*
 * Builds random text and numbers one character at a time from a SecureRandom, drawing from 62
 * alphanumeric characters or from 10 digits. Numbers are parsed from random digit strings whose
 * length is capped so they fit in the target type.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.security.SecureRandom;

public class RandomStrings {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String ALPHANUMERIC = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String DIGITS = "0123456789";
    public static final int ALPHANUMERIC_LENGTH = ALPHANUMERIC.length();
    /**
     * Integer.MAX_VALUE has 10 digits, so this is 9, and any 9-digit string fits in an int.
     */
    public static final int MAX_INT_DIGITS = String.valueOf(Integer.MAX_VALUE).length() - 1;
    /**
     * Long.MAX_VALUE has 19 digits, so this is 18.
     */
    public static final int MAX_LONG_DIGITS = String.valueOf(Long.MAX_VALUE).length() - 1;

    public static String randomAlphanumeric() {
        // The default length equals the alphabet size, 62 characters.
        return randomAlphanumeric(ALPHANUMERIC_LENGTH);
    }

    public static String randomAlphanumeric(Integer length) {
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < length; index++) {
            builder.append(ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length())));
        }
        return builder.toString();
    }

    public static Integer randomInt() {
        return randomInt(MAX_INT_DIGITS);
    }

    public static Integer randomInt(Integer digits) {
        if (digits > MAX_INT_DIGITS) {
            digits = MAX_INT_DIGITS;
        }
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < digits; index++) {
            builder.append(DIGITS.charAt(RANDOM.nextInt(DIGITS.length())));
        }
        // Parsing drops leading zeros, so the result can have fewer digits. A digits value of 0 or
        // less gives an empty string, which Integer.valueOf rejects with NumberFormatException.
        return Integer.valueOf(builder.toString());
    }

    public static Long randomLong() {
        return randomLong(MAX_LONG_DIGITS);
    }

    public static Long randomLong(Integer digits) {
        if (digits > MAX_LONG_DIGITS) {
            digits = MAX_LONG_DIGITS;
        }
        StringBuilder builder = new StringBuilder();
        for (int index = 0; index < digits; index++) {
            builder.append(DIGITS.charAt(RANDOM.nextInt(DIGITS.length())));
        }
        return Long.valueOf(builder.toString());
    }

}
