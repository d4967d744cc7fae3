package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Generate a string of ANSI code.
 */
public class Ansi {

    /**
     * Colour codes 0–7, plus DEFAULT at 9. The methods below add the standard SGR offsets. For RED
     * (1): foreground 31, background 41, bright foreground 91, bright background 101. DEFAULT
     * gives 39 and 49, the default foreground and background.
     */
    public enum Color {
        BLACK(0, "BLACK"),
        RED(1, "RED"),
        GREEN(2, "GREEN"),
        YELLOW(3, "YELLOW"),
        BLUE(4, "BLUE"),
        MAGENTA(5, "MAGENTA"),
        CYAN(6, "CYAN"),
        WHITE(7, "WHITE"),
        DEFAULT(9, "DEFAULT");

        private final int code;
        private final String label;

        private Color(final int code, final String label) {
            this.code = code;
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        public int value() {
            return code;
        }

        public int fg() {
            return code + 30;
        }

        public int bg() {
            return code + 40;
        }

        public int fgBright() {
            return code + 90;
        }

        public int bgBright() {
            return code + 100;
        }
    }

    /**
     * Codes are SGR parameters written as they are. The label is used only by toString and can
     * differ from the constant name: ITALIC prints "ITALIC_ON".
     */
    public enum Attribute {
        RESET(0, "RESET"),
        INTENSITY_BOLD(1, "INTENSITY_BOLD"),
        INTENSITY_FAINT(2, "INTENSITY_FAINT"),
        ITALIC(3, "ITALIC_ON"),
        UNDERLINE(4, "UNDERLINE_ON"),
        BLINK_SLOW(5, "BLINK_SLOW"),
        BLINK_FAST(6, "BLINK_FAST"),
        NEGATIVE_ON(7, "NEGATIVE_ON"),
        CONCEAL_ON(8, "CONCEAL_ON"),
        STRIKETHROUGH_ON(9, "STRIKETHROUGH_ON"),
        UNDERLINE_DOUBLE(21, "UNDERLINE_DOUBLE"),
        INTENSITY_BOLD_OFF(22, "INTENSITY_BOLD_OFF"),
        ITALIC_OFF(23, "ITALIC_OFF"),
        UNDERLINE_OFF(24, "UNDERLINE_OFF"),
        BLINK_OFF(25, "BLINK_OFF"),
        NEGATIVE_OFF(27, "NEGATIVE_OFF"),
        CONCEAL_OFF(28, "CONCEAL_OFF"),
        STRIKETHROUGH_OFF(29, "STRIKETHROUGH_OFF");

        private final int code;
        private final String label;

        private Attribute(final int code, final String label) {
            this.code = code;
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        public int value() {
            return code;
        }
    }

    /**
     * Parameter for the erase sequences 'J' and 'K'. 0 clears from the cursor on, 1 clears up to
     * the cursor, 2 clears the whole screen or line.
     */
    public enum Erase {
        FORWARD(0, "FORWARD"),
        BACKWARD(1, "BACKWARD"),
        ALL(2, "ALL");

        private final int code;
        private final String label;

        private Erase(final int code, final String label) {
            this.code = code;
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }

        public int value() {
            return code;
        }
    }

    /**
     * The escape character. Together with '[' it forms the CSI prefix of every sequence written
     * here.
     */
    private static final char ESC = 27;
    private static final char LEFT_BRACKET = '[';

    /**
     * Name of the system property that turns codes off, e.g. -D<this name>=true.
     */
    public static final String DISABLE = Ansi.class.getName() + ".disable";

    /**
     * Default check: codes are enabled unless the property holds "true", case ignored, as
     * Boolean.getBoolean reads it.
     */
    private static Callable<Boolean> detector = new Callable<Boolean>() {
        public Boolean check() {
            return !Boolean.getBoolean(Ansi.DISABLE);
        }

        @Override
        public Boolean call() {
            return check();
        }
    };

    /**
     * Replaces the global check. It reaches only threads whose flag has not been read or set yet,
     * because the thread-local keeps its first result.
     */
    public static void setDetector(Callable<Boolean> check) {
        if (check == null) {
            throw new IllegalArgumentException();
        }
        detector = check;
    }

    public static boolean isDetected() {
        try {
            return detector.call();
        } catch (Exception e) {
            // A check that throws counts as enabled.
            return true;
        }
    }

    /**
     * Per-thread flag. The first read in a thread asks the global check. A thread started after
     * its parent holds a value inherits that value instead.
     */
    private static final InheritableThreadLocal<Boolean> threadEnabled = new InheritableThreadLocal<Boolean>() {
        protected Boolean computeDefault() {
            return Ansi.isDetected();
        }

        @Override
        protected Boolean initialValue() {
            return computeDefault();
        }
    };

    public static void setEnabled(final boolean flag) {
        // Applies to the current thread only, and to threads it starts afterwards.
        threadEnabled.set(flag);
    }

    /**
     * @return whether or not ANSI codes are enabled for this thread
     */
    public static boolean isEnabled() {
        return threadEnabled.get();
    }

    public static Ansi ansi() {
        // These factories return Disabled when codes are off, so callers can chain styling calls
        // and still get plain text.
        return isEnabled() ? new Ansi() : new Disabled();
    }

    public static Ansi ansi(final StringBuilder builder) {
        return isEnabled() ? new Ansi(builder) : new Disabled(builder);
    }

    public static Ansi ansi(final int initialSize) {
        return isEnabled() ? new Ansi(initialSize) : new Disabled(initialSize);
    }

    private final StringBuilder buffer;

    public Ansi() {
        this(new StringBuilder());
    }

    public Ansi(final Ansi copy) {
        // Copies the text and the codes not yet written into a new builder, so later appends do
        // not touch the original.
        this(new StringBuilder(copy.buffer));
        pendingCodes.addAll(copy.pendingCodes);
    }

    public Ansi(final int initialSize) {
        this(new StringBuilder(initialSize));
    }

    public Ansi(final StringBuilder stringBuilder) {
        // The given builder is used directly, not copied: appends land in the caller's builder.
        this.buffer = stringBuilder;
    }

    /**
     * SGR codes collected by colour and style calls. They are written as one ESC[...m sequence
     * just before the next text, CSI sequence or toString. Example: bold then red gives ESC[1;31m.
     */
    private final ArrayList<Integer> pendingCodes = new ArrayList<>(5);

    // Colors

    public Ansi fg(final Color color) {
        // Foreground colour, code + 30.
        pendingCodes.add(color.fg());
        return this;
    }

    public Ansi fgBlack() {
        return fg(Color.BLACK);
    }

    public Ansi fgBlue() {
        return fg(Color.BLUE);
    }

    public Ansi fgCyan() {
        return fg(Color.CYAN);
    }

    public Ansi fgDefault() {
        return fg(Color.DEFAULT);
    }

    public Ansi fgGreen() {
        return fg(Color.GREEN);
    }

    public Ansi fgMagenta() {
        return fg(Color.MAGENTA);
    }

    public Ansi fgRed() {
        return fg(Color.RED);
    }

    public Ansi fgYellow() {
        return fg(Color.YELLOW);
    }

    public Ansi bgCyan() {
        return fg(Color.CYAN);
    }

    public Ansi bg(final Color color) {
        // Background colour, code + 40.
        pendingCodes.add(color.bg());
        return this;
    }

    public Ansi bgDefault() {
        return bg(Color.DEFAULT);
    }

    public Ansi bgGreen() {
        return bg(Color.GREEN);
    }

    public Ansi bgMagenta() {
        return bg(Color.MAGENTA);
    }

    public Ansi bgRed() {
        return bg(Color.RED);
    }

    public Ansi bgYellow() {
        return bg(Color.YELLOW);
    }

    public Ansi fgBright(final Color color) {
        // Bright foreground colour, code + 90.
        pendingCodes.add(color.fgBright());
        return this;
    }

    public Ansi fgBrightBlack() {
        return fgBright(Color.BLACK);
    }

    public Ansi fgBrightBlue() {
        return fgBright(Color.BLUE);
    }

    public Ansi fgBrightCyan() {
        return fgBright(Color.CYAN);
    }

    public Ansi fgBrightDefault() {
        return fgBright(Color.DEFAULT);
    }

    public Ansi fgBrightGreen() {
        return fgBright(Color.GREEN);
    }

    public Ansi fgBrightMagenta() {
        return fgBright(Color.MAGENTA);
    }

    public Ansi fgBrightRed() {
        return fgBright(Color.RED);
    }

    public Ansi fgBrightYellow() {
        return fgBright(Color.YELLOW);
    }

    public Ansi bgBrightCyan() {
        return fgBright(Color.CYAN);
    }

    public Ansi bgBright(final Color color) {
        // Bright background colour, code + 100.
        pendingCodes.add(color.bgBright());
        return this;
    }

    public Ansi bgBrightDefault() {
        return bgBright(Color.DEFAULT);
    }

    public Ansi bgBrightGreen() {
        return bgBright(Color.GREEN);
    }

    public Ansi bgBrightMagenta() {
        return bgBright(Color.MAGENTA);
    }

    public Ansi bgBrightRed() {
        return bgBright(Color.RED);
    }

    public Ansi bgBrightYellow() {
        return bgBright(Color.YELLOW);
    }

    // Styles

    public Ansi a(final Attribute style) {
        // Styles join the same pending group as colours, so call order is kept inside the one
        // sequence.
        pendingCodes.add(style.value());
        return this;
    }

    // Cursor

    /**
     * Move the cursor to the specified row and column.
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @param row the row of the cursor to be moved to
     * @param column the column of the cursor to be moved to
     * @return this for chaining
     */
    public Ansi cursor(final int row, final int column) {
        // Two int arguments select the varargs csi, giving ESC[row;columnH. Example: (5, 10)
        // writes ESC[5;10H.
        return csi('H', row, column);
    }

    /**
     * Move the cursor to the specified horizontal position (column)
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @param column the column number to be moved to
     * @return this for chaining
     */
    public Ansi cursorToColumn(final int column) {
        return csi('G', column);
    }

    /**
     * Move the cursor {@code count} rows up.
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @param count the number of times to move up
     * @return this for chaining
     */
    public Ansi cursorUp(final int count) {
        // Example: count 3 writes ESC[3A.
        return csi('A', count);
    }

    /**
     * Move the cursor {@code count} spaces down.
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @param count the number of times to move down
     * @return this for chaining
     */
    public Ansi cursorDown(final int count) {
        return csi('B', count);
    }

    /**
     * Move the cursor forward by {@code count} spaces.
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @param count the number of times to move forward
     * @return this for chaining
     */
    public Ansi cursorRight(final int count) {
        return csi('C', count);
    }

    /**
     *
     * Move the cursor back by {@code count} spaces.
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @param count the number of times to move back
     * @return this for chaining
     */
    public Ansi cursorLeft(final int count) {
        return csi('D', count);
    }

    /**
     * Move the cursor to the beginning of the next line
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @return this for chaining
     */
    public Ansi cursorDownLine() {
        // No parameter is written, so the terminal uses its default count of 1.
        return csi('E');
    }

    /**
     * Move the cursor to the beginning of the following {@code count} line
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @param count amount of lines
     * @return this for chaining
     */
    public Ansi cursorDownLine(final int count) {
        return csi('E', count);
    }

    /**
     * Move the cursor to the beginning of the prev line
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @return this for chaining
     */
    public Ansi cursorUpLine() {
        return csi('F');
    }

    /**
     * Move the cursor to the beginning of the previous {@code count} line
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @param count amount of lines
     * @return this for chaining
     */
    public Ansi cursorUpLine(final int count) {
        return csi('F', count);
    }

    // Clear

    /**
     * Erase the entire screen.
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @return this for chaining
     */
    public Ansi eraseScreen() {
        return csi('J', Erase.ALL.value());
    }

    /**
     * Erase text in display given a input method.
     * For example, you can erase the display from the cursor or
     * up to the cursor by using Erase.FORWARD or
     * Erase.BACKWARD respectively.
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @param direction the type of method to delete from
     * @return this for chaining
     */
    public Ansi eraseScreen(final Erase direction) {
        return csi('J', direction.value());
    }

    /**
     * Erase text on the current line.
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @return this for chaining
     */
    public Ansi eraseLine() {
        return csi('K');
    }

    /**
     * Erase text on the current line in the given direction.
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @param direction the type of method to delete from
     * @return this for chaining
     */
    public Ansi eraseLine(final Erase direction) {
        return csi('K', direction.value());
    }

    // Scrolling

    /**
     * Scroll the whole page up by {@code count} lines.
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @param count the number of lines to scroll by
     * @return this for chaining
     */
    public Ansi scrollUp(final int count) {
        return csi('S', count);
    }

    /**
     * Scroll the whole page down by {@code count} lines.
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @param count the number of lines to scroll by
     * @return this for chaining
     */
    public Ansi scrollDown(final int count) {
        return csi('T', count);
    }

    // Cursor movement

    /**
     * Save the current cursor position.
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @return this for chaining
     */
    public Ansi saveCursorPosition() {
        return csi('s');
    }

    /**
     * Restore the cursor position previously saved by {@link Ansi#saveCursorPosition()}.
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @deprecated Use {@link Ansi#restoreCursorPosition()}
     * 
     * @return this
     */
    @Deprecated
    public Ansi restorCursorPosition() {
        return csi('u');
    }

    /**
     * Restore the cursor position previously saved by {@link Ansi#saveCursorPosition()}.
     *
     * <p>
     * Using CSI (Control Sequence Introducer) methods
     * will flush the pending codes.
     * </p>
     *
     * @return this for chaining
     */
    public Ansi restoreCursorPosition() {
        return csi('u');
    }

    /**
     * Reset the ANSI format to default
     *
     * <p>
     * Sequences of ANSI commands are combined into one ANSI sequence rather than
     * chaining them.
     * </p>
     * 
     * @return this for chaining
     */
    public Ansi reset() {
        return a(Attribute.RESET);
    }

    /**
     * Set the text style to bold
     *
     * <p>
     * Sequences of ANSI commands are combined into one ANSI sequence rather than
     * chaining them.
     * </p>
     * 
     * @return this for chaining
     */
    public Ansi bold() {
        return a(Attribute.INTENSITY_BOLD);
    }

    public Ansi boldOff() {
        return a(Attribute.INTENSITY_BOLD_OFF);
    }

    // Styles end

    public Ansi a(final String text) {
        // Every append writes pending codes first, so a style set before the text applies to it.
        applyPending();
        buffer.append(text);
        return this;
    }

    public Ansi a(final boolean b) {
        applyPending();
        buffer.append(b);
        return this;
    }

    public Ansi a(final char c) {
        applyPending();
        buffer.append(c);
        return this;
    }

    public Ansi a(final char[] str, final int offset, final int len) {
        applyPending();
        buffer.append(str, offset, len);
        return this;
    }

    public Ansi a(final char[] str) {
        applyPending();
        buffer.append(str);
        return this;
    }

    public Ansi a(final CharSequence sequence, final int start, final int end) {
        applyPending();
        buffer.append(sequence, start, end);
        return this;
    }

    public Ansi a(final CharSequence sequence) {
        applyPending();
        buffer.append(sequence);
        return this;
    }

    public Ansi a(final double d) {
        applyPending();
        buffer.append(d);
        return this;
    }

    public Ansi a(final float f) {
        applyPending();
        buffer.append(f);
        return this;
    }

    public Ansi a(final int i) {
        applyPending();
        buffer.append(i);
        return this;
    }

    public Ansi a(final long lng) {
        applyPending();
        buffer.append(lng);
        return this;
    }

    public Ansi a(final Object obj) {
        applyPending();
        buffer.append(obj);
        return this;
    }

    public Ansi a(final StringBuffer sb) {
        applyPending();
        buffer.append(sb);
        return this;
    }

    public Ansi newline() {
        applyPending();
        // Uses the platform's separator ("\n" or "\r\n"), not a fixed one.
        buffer.append(System.getProperty("line.separator"));
        return this;
    }

    public Ansi format(final String format, final Object... args) {
        applyPending();
        buffer.append(String.format(format, args));
        return this;
    }

    public Ansi render(final String key) {
        a(MarkupRenderer.render(key));
        return this;
    }

    public Ansi render(final String key, final Object... args) {
        a(String.format(MarkupRenderer.render(key), args));
        return this;
    }

    @Override
    public String toString() {
        // Writes pending codes into the buffer, so toString changes the builder. Codes set after
        // the last text are kept, and they are emitted only once.
        applyPending();
        return buffer.toString();
    }

    private Ansi csi(final char c) {
        applyPending();
        buffer.append(ESC).append(LEFT_BRACKET).append(c);
        return this;
    }

    private Ansi csi(final char c, final int n) {
        applyPending();
        // Single numeric parameter. Example: csi('B', 2) writes ESC[2B.
        buffer.append(ESC).append(LEFT_BRACKET).append(n).append(c);
        return this;
    }

    private Ansi csi(final char c, final Object... args) {
        applyPending();
        return csiParams(c, args);
    }

    private void applyPending() {
        if (pendingCodes.isEmpty()) {
            return;
        }

        // special condition with single code of 0 means
        // to apply the simplified ANSI format, "ESC[m"
        if (pendingCodes.size() == 1 && pendingCodes.get(0) == 0) {
            buffer.append(ESC).append(LEFT_BRACKET).append('m');
        } else {
            csiParams('m', pendingCodes.toArray());
        }

        // Cleared only after writing, so each code is emitted exactly once.
        pendingCodes.clear();
    }

    /**
     * Append an escape sequence whose parameters are separated by ';'
     * and which is terminated by the given char.
     *
     * @param c    The char that adds on the code to the sequence
     * @param args Arguments to be appended
     */
    private Ansi csiParams(final char c, final Object... args) {
        buffer.append(ESC);
        buffer.append(LEFT_BRACKET);
        for (int i = 0, length = args.length; i < length; i++) {
            if (i != 0) {
                buffer.append(';');
            }
            // A null argument leaves an empty field. Example: {1, null, 3} with 'm' gives
            // ESC[1;;3m.
            if (args[i] != null) {
                buffer.append(args[i]);
            }
        }
        buffer.append(c);
        return this;
    }

    /**
     * Text is still appended; only the methods that write codes do nothing. Shortcuts such as
     * fgRed() or bold() route through the overridden methods, so they emit nothing either. A
     * new method that writes codes directly must also be overridden here, or codes appear while
     * disabled.
     */
    private static class Disabled extends Ansi {

        public Disabled() {
            super();
        }

        public Disabled(int initSize) {
            super(initSize);
        }

        public Disabled(StringBuilder builder) {
            super(builder);
        }

        @Override
        public Ansi fg(Color color) {
            return this;
        }

        @Override
        public Ansi bg(Color color) {
            return this;
        }

        @Override
        public Ansi fgBright(Color color) {
            return this;
        }

        @Override
        public Ansi bgBright(Color color) {
            return this;
        }

        @Override
        public Ansi a(Attribute style) {
            return this;
        }

        @Override
        public Ansi cursor(int row, int column) {
            return this;
        }

        @Override
        public Ansi cursorToColumn(int column) {
            return this;
        }

        @Override
        public Ansi cursorUp(int count) {
            return this;
        }

        @Override
        public Ansi cursorRight(int count) {
            return this;
        }

        @Override
        public Ansi cursorDown(int count) {
            return this;
        }

        @Override
        public Ansi cursorLeft(int count) {
            return this;
        }

        @Override
        public Ansi cursorDownLine() {
            return this;
        }

        @Override
        public Ansi cursorDownLine(int count) {
            return this;
        }

        @Override
        public Ansi cursorUpLine() {
            return this;
        }

        @Override
        public Ansi cursorUpLine(int count) {
            return this;
        }

        @Override
        public Ansi eraseScreen() {
            return this;
        }

        @Override
        public Ansi eraseScreen(Erase direction) {
            return this;
        }

        @Override
        public Ansi eraseLine() {
            return this;
        }

        @Override
        public Ansi eraseLine(Erase direction) {
            return this;
        }

        @Override
        public Ansi scrollUp(int count) {
            return this;
        }

        @Override
        public Ansi scrollDown(int count) {
            return this;
        }

        @Override
        public Ansi saveCursorPosition() {
            return this;
        }

        @Override
        @Deprecated
        public Ansi restorCursorPosition() {
            return this;
        }

        @Override
        public Ansi restoreCursorPosition() {
            return this;
        }

        @Override
        public Ansi reset() {
            return this;
        }
    }

}
