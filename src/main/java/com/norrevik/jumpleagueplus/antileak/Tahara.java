package com.norrevik.jumpleagueplus.antileak;

/**
 * Non-ASCII literals. The source must be compiled with the encoding it is saved in, or these
 * strings change.
 */
public class Tahara {

    public static String Takayama() {
        return "»";
    }

    public static String Hikozaemon() {
        return "«";
    }

    public static String Maruyama() {
        return "ü";
    }

    public static String Taji() {
        return "ö";
    }

    public static String Okumura() {
        return "ä";
    }

    public static String Mokichi() {
        return "Ü";
    }

    public static String Junko() {
        return "Ö";
    }

    public static String Chitose() {
        return "Ä";
    }

    public static String Teruya() {
        return "ß";
    }

}
