package com.norrevik.jumpleagueplus.antileak;

/**
 * Reads why the last console call of Kernel32 failed.
 */
public final class WindowsSupport {

    private WindowsSupport() {}

    /**
     * The system's message for the calling thread's last error code (GetLastError, FormatMessage).
     */
    public static native String getLastErrorMessage();

}
