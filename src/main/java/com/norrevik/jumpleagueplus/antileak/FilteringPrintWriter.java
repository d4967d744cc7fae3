/*
 * A PrintWriter that sends text through MarkupRenderer. A String for which containsMarkup is true
 * is replaced by its rendered form before it reaches the wrapped stream or writer. The format
 * overloads build the text first, so formatted output is filtered the same way.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Locale;

public class FilteringPrintWriter extends PrintWriter {

    public FilteringPrintWriter(OutputStream out) {
        super(out);
    }

    public FilteringPrintWriter(OutputStream out, boolean autoFlush) {
        super(out, autoFlush);
    }

    public FilteringPrintWriter(Writer out) {
        super(out);
    }

    public FilteringPrintWriter(Writer out, boolean autoFlush) {
        super(out, autoFlush);
    }

    /**
     * Every string written is tested by MarkupRenderer.containsMarkup. When it matches, MarkupRenderer.render of
     * it is written instead.
     */
    @Override
    public void write(String s) {
        if (MarkupRenderer.containsMarkup(s)) {
            super.write(MarkupRenderer.render(s));
        } else {
            super.write(s);
        }
    }

    @Override
    public PrintWriter format(String format, Object... args) {
        // The text is formatted here and passed to print. In the JDK PrintWriter, print(String)
        // goes to write(String), so the markup check above applies. printf also routes through
        // format.
        print(String.format(format, args));
        return this;
    }

    @Override
    public PrintWriter format(Locale l, String format, Object... args) {
        print(String.format(l, format, args));
        return this;
    }

}
