package com.norrevik.jumpleagueplus.antileak;

import java.util.Locale;

/**
 * Renders inline markup into ANSI codes through Ansi. A marked part reads "@|codes text|@", where
 * codes is a comma-separated list of Ansi colour names (foreground), colour names after "FG_" or
 * "BG_", and Ansi style names, in any case. Example: "@|bg_red,intensity_bold Alert|@". After the
 * text the style is reset. An unknown code throws IllegalArgumentException.
 */
final class MarkupRenderer {

    private static final String BEGIN_TOKEN = "@|";
    private static final String END_TOKEN = "|@";
    private static final String CODE_TEXT_SEPARATOR = " ";
    private static final String CODE_LIST_SEPARATOR = ",";

    private MarkupRenderer() {}

    /**
     * Renders every marked part and keeps the rest of the text as it is. A begin token without an
     * end token, or a marked part without a space between codes and text, is kept as plain text.
     */
    static String render(final String text) {
        final StringBuilder result = new StringBuilder();
        int from = 0;
        while (true) {
            final int begin = text.indexOf(BEGIN_TOKEN, from);
            if (begin == -1) {
                break;
            }
            final int end = text.indexOf(END_TOKEN, begin + BEGIN_TOKEN.length());
            if (end == -1) {
                break;
            }
            final String spec = text.substring(begin + BEGIN_TOKEN.length(), end);
            final String[] parts = spec.split(CODE_TEXT_SEPARATOR, 2);
            result.append(text, from, begin);
            if (parts.length == 2) {
                result.append(render(parts[1], parts[0].split(CODE_LIST_SEPARATOR)));
            } else {
                result.append(text, begin, end + END_TOKEN.length());
            }
            from = end + END_TOKEN.length();
        }
        result.append(text.substring(from));
        return result.toString();
    }

    /**
     * Whether the text contains markup to render.
     */
    static boolean containsMarkup(final String text) {
        return text.contains(BEGIN_TOKEN);
    }

    private static String render(final String text, final String[] codes) {
        // Ansi's factory honours the switch that turns codes off, so then only the text remains.
        final Ansi sukey = Ansi.ansi();
        for (final String code : codes) {
            final String name = code.trim().toUpperCase(Locale.ROOT);
            if (name.startsWith("FG_")) {
                sukey.fg(Ansi.Color.valueOf(name.substring(3)));
            } else if (name.startsWith("BG_")) {
                sukey.bg(Ansi.Color.valueOf(name.substring(3)));
            } else if (isColor(name)) {
                sukey.fg(Ansi.Color.valueOf(name));
            } else {
                sukey.a(Ansi.Attribute.valueOf(name));
            }
        }
        return sukey.a(text).a(Ansi.Attribute.RESET).toString();
    }

    private static boolean isColor(final String name) {
        for (final Ansi.Color color : Ansi.Color.values()) {
            if (color.name().equals(name)) {
                return true;
            }
        }
        return false;
    }

}
