package com.norrevik.jumpleagueplus.antileak;

/**
 * Reads why the last console call of Morikawa failed.
 */
public final class Ritsushima {

    private Ritsushima() {}

    /**
     * The system's message for the calling thread's last error code (GetLastError, FormatMessage).
     */
    public static native String Takayama();

}
