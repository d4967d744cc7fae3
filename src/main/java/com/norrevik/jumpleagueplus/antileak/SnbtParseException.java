/*
 * Parse error for SNBT text whose message ends with the text leading up to the failing index.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.IOException;

public class SnbtParseException extends IOException {

    private static final long serialVersionUID = 3011813566487100293L;

    public SnbtParseException(String error, String string, int errorIndex) {
        super(error + " at: " + context(string, errorIndex));
    }

    // Shows up to 35 characters before the error position, followed by a marker
    private static String context(String string, int index) {
        StringBuilder builder = new StringBuilder();
        // For a 50-character string and index 40, the context is ... then characters 5 to 39 then
        // the marker; an index past the end is clamped to the length.
        int realStart = Math.min(string.length(), index);
        if (realStart > 35) {
            builder.append("...");
        }
        builder.append(string.substring(Math.max(0, realStart - 35), realStart));
        builder.append("<--[HERE]");
        return builder.toString();
    }

}
