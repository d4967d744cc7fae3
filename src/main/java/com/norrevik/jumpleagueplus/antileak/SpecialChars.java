/*
 * Returns guillemets, German umlauts and sharp s as one-character strings, one method per
 * character, so other code can use them without writing the literals itself.
 */
package com.norrevik.jumpleagueplus.antileak;

public class SpecialChars {

    public static String rightGuillemet() {
        return "»";
    }

    public static String leftGuillemet() {
        return "«";
    }

    public static String uUmlaut() {
        return "ü";
    }

    public static String oUmlaut() {
        return "ö";
    }

    public static String aUmlaut() {
        return "ä";
    }

    public static String capitalUUmlaut() {
        return "Ü";
    }

    public static String capitalOUmlaut() {
        return "Ö";
    }

    public static String capitalAUmlaut() {
        return "Ä";
    }

    public static String sharpS() {
        return "ß";
    }

}
