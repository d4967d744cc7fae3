/*
 * Parses ANSI escape sequences from text printed to it and turns each handled sequence into a call
 * on an abstract hook that a subclass implements. The constructor puts a HookStream between this
 * PrintStream and the target stream, then points the HookStream's hooks field back at this object.
 * Bytes printed here pass through HookStream, an AnsiFilterStream. For each sequence it handles,
 * it calls one of its overrides, and each override forwards the call unchanged to the same-named
 * hook below.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * A PrintStream that parses the ANSI escape sequences written to it as AnsiFilterStream does and
 * hands each handled sequence to its hooks instead of writing it. Text and rejected sequences go to
 * the wrapped stream unchanged.
 */
public abstract class AnsiPrintStream extends PrintStream {

    /**
     * The wrapped stream, which receives the text.
     */
    protected final PrintStream wrapped;

    protected AnsiPrintStream(final PrintStream ps) {
        // The same stream is the filter's downstream, so plain text reaches ps only after
        // HookStream has parsed it.
        super(new HookStream(ps));
        // A hook that writes through wrapped reaches ps directly and does not pass back through
        // the filter's parser.
        this.wrapped = ps;
        // The filter is built before this object exists, so it learns its hooks only now.
        ((HookStream) out).hooks = this;
    }

    /**
     * Each abstract hook is called from HookStream while a sequence is being parsed, with argument
     * values decided by AnsiFilterStream.
     */
    protected abstract void restoreCursor() throws IOException;

    protected abstract void saveCursor() throws IOException;

    protected abstract void insertLines(int n) throws IOException;

    protected abstract void deleteLines(int n) throws IOException;

    protected abstract void eraseDisplay(int n) throws IOException;

    protected abstract void eraseLine(int n) throws IOException;

    protected abstract void sgrCode(int n) throws IOException;

    protected abstract void setForeground(int color, boolean bright) throws IOException;

    protected abstract void setBackground(int color, boolean bright) throws IOException;

    protected abstract void reset() throws IOException;

    protected abstract void defaultForeground() throws IOException;

    protected abstract void defaultBackground() throws IOException;

    protected abstract void setPosition(int row, int col) throws IOException;

    protected abstract void setColumn(int col) throws IOException;

    protected abstract void cursorBack(int n) throws IOException;

    protected abstract void cursorForward(int n) throws IOException;

    protected abstract void cursorDown(int n) throws IOException;

    protected abstract void cursorUp(int n) throws IOException;

    /**
     * Unlike the other hooks, setTitle declares no IOException, so an implementation cannot throw
     * a checked exception from it.
     */
    protected abstract void setTitle(String title);

    /**
     * Parses the bytes and forwards each hook to the AnsiPrintStream that owns it.
     */
    private static final class HookStream extends AnsiFilterStream {

        /**
         * Stays null until the enclosing constructor assigns it, so any forwarded call before then
         * would throw NullPointerException.
         */
        private AnsiPrintStream hooks;

        /**
         * Private, so only AnsiPrintStream can create one; out is the stream that receives the
         * text and rejected sequences.
         */
        private HookStream(final OutputStream out) {
            super(out);
        }

        /**
         * Each override below forwards its arguments unchanged and lets any IOException from the
         * hook propagate to the writer.
         */
        @Override
        protected void restoreCursor() throws IOException {
            hooks.restoreCursor();
        }

        @Override
        protected void saveCursor() throws IOException {
            hooks.saveCursor();
        }

        @Override
        protected void insertLines(int n) throws IOException {
            hooks.insertLines(n);
        }

        @Override
        protected void deleteLines(int n) throws IOException {
            hooks.deleteLines(n);
        }

        @Override
        protected void eraseDisplay(int n) throws IOException {
            hooks.eraseDisplay(n);
        }

        @Override
        protected void eraseLine(int n) throws IOException {
            hooks.eraseLine(n);
        }

        @Override
        protected void sgrCode(int n) throws IOException {
            hooks.sgrCode(n);
        }

        @Override
        protected void setForeground(int color, boolean bright) throws IOException {
            hooks.setForeground(color, bright);
        }

        @Override
        protected void setBackground(int color, boolean bright) throws IOException {
            hooks.setBackground(color, bright);
        }

        @Override
        protected void reset() throws IOException {
            hooks.reset();
        }

        @Override
        protected void defaultForeground() throws IOException {
            hooks.defaultForeground();
        }

        @Override
        protected void defaultBackground() throws IOException {
            hooks.defaultBackground();
        }

        @Override
        protected void setPosition(int row, int col) throws IOException {
            hooks.setPosition(row, col);
        }

        @Override
        protected void setColumn(int col) throws IOException {
            hooks.setColumn(col);
        }

        @Override
        protected void cursorBack(int n) throws IOException {
            hooks.cursorBack(n);
        }

        @Override
        protected void cursorForward(int n) throws IOException {
            hooks.cursorForward(n);
        }

        @Override
        protected void cursorDown(int n) throws IOException {
            hooks.cursorDown(n);
        }

        @Override
        protected void cursorUp(int n) throws IOException {
            hooks.cursorUp(n);
        }

        /**
         * Forwarding here cannot throw a checked exception, because the hook it calls declares
         * none.
         */
        @Override
        protected void setTitle(String title) {
            hooks.setTitle(title);
        }

    }

}
