/*
 * Static string helpers: numeric and boolean tests, joining with a separator, building a UUID from
 * 32 undashed characters, counting a character, capitalizing and dropping a leading minus. The
 * Collection join overloads convert to an array first.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

public class Strings {

    /**
     * Because the digits are optional, the empty string and "-" also match, as well as "42" and
     * "-7".
     */
    public static final Pattern INTEGER_PATTERN = Pattern.compile("-?\\d*");

    /**
     * The dot is required but digits on either side are not: "1.5", "-.5" and "." match, while
     * "15" does not.
     */
    public static final Pattern DECIMAL_PATTERN = Pattern.compile("-?\\d*\\.\\d*");

    public static boolean isInteger(final String string) {
        return INTEGER_PATTERN.matcher(string).matches();
    }

    public static boolean isDecimal(final String string) {
        return DECIMAL_PATTERN.matcher(string).matches();
    }

    public static String join(final Collection<String> strings) {
        return join(strings.toArray(new String[0]));
    }

    public static String join(final Collection<String> strings, final String symbol) {
        return join(strings.toArray(new String[0]), symbol);
    }

    public static String join(final String[] strings) {
        return join(strings, " ");
    }

    /**
     * The separator goes only between items, so {"a", "b", "c"} joined with "," builds "a,b,c".
     */
    public static String join(final String[] strings, final String symbol) {
        final Joiner joiner = new Joiner();
        for (int i = 0; i < strings.length; i++) {
            joiner.append(strings[i]);
            if (i + 1 != strings.length) {
                joiner.append(symbol);
            }
        }
        return joiner.build();
    }

    /**
     * For a List argument, Java picks these more specific overloads over the Collection ones; they
     * read by index instead of copying to an array.
     */
    public static String join(final List<String> strings) {
        return join(strings, " ");
    }

    public static String join(final List<String> strings, final String symbol) {
        final Joiner joiner = new Joiner();
        int length = strings.size();
        for (int i = 0; i < length; i++) {
            joiner.append(strings.get(i));
            if (i + 1 != length) {
                joiner.append(symbol);
            }
        }
        return joiner.build();
    }

    public static String invertBoolean(final String string) {
        if (isBoolean(string)) {
            // Case is ignored, so "TRUE" gives "false"; non-boolean strings come back unchanged.
            return string.equalsIgnoreCase("false") ? "true" : "false";
        }
        return string;
    }

    public static UUID toUUID(final String string) {
        // Needs at least 32 characters and ignores any after that, cutting them 8-4-4-4-12. For
        // example, "0123456789abcdef0123456789abcdef" becomes 01234567-89ab-cdef-0123-456789abcdef
        // before UUID.fromString parses it.
        return UUID.fromString(new StringBuilder(string.substring(0, 8)).append("-").append(string.substring(8, 12))
            .append("-").append(string.substring(12, 16)).append("-").append(string.substring(16, 20)).append("-")
            .append(string.substring(20, 32)).toString());
    }

    public static int countChar(final String string, final Character character) {
        int count = 0;
        char[] chars = string.toCharArray();
        for (char ch : chars) {
            // Each char is boxed for equals, so a null character throws NullPointerException.
            if (character.equals(ch))
                count++;
        }
        return count;
    }

    public static boolean isBoolean(final String string) {
        if (string.equalsIgnoreCase("true") || string.equalsIgnoreCase("false")) {
            return true;
        }
        return false;
    }

    public static String capitalize(final String string) {
        final String lower = string.toLowerCase();
        // An empty string throws StringIndexOutOfBoundsException; "hELLO" becomes "Hello".
        final String substring = lower.substring(0, 1);
        return substring.toUpperCase() + lower.substring(1);
    }

    public static String stripNegative(final String string) {
        if (string.startsWith("-")) {
            // Only the leading minus is removed, so "--5" becomes "-5".
            return string.replaceFirst("-", "");
        }
        return string;
    }

}
