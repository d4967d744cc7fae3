package com.norrevik.jumpleagueplus.antileak;

/**
 * Binding to the Windows console functions of kernel32 that WindowsAnsiOutputStream and WindowsAnsiPrintStream
 * call. The methods are native and return 0 on failure, except the handle lookup; WindowsSupport gives
 * the reason of the last failure.
 */
public final class Kernel32 {

    /**
     * Character attribute bits: foreground blue, green, red and intensity, then the same four for
     * the background.
     */
    public static final short FOREGROUND_BLUE = 0x0001;
    public static final short FOREGROUND_GREEN = 0x0002;
    public static final short FOREGROUND_RED = 0x0004;
    public static final short FOREGROUND_INTENSITY = 0x0008;
    public static final short BACKGROUND_BLUE = 0x0010;
    public static final short BACKGROUND_GREEN = 0x0020;
    public static final short BACKGROUND_RED = 0x0040;
    public static final short BACKGROUND_INTENSITY = 0x0080;

    /**
     * Standard device numbers for the handle lookup: output and error.
     */
    public static final int STD_OUTPUT_HANDLE = -11;
    public static final int STD_ERROR_HANDLE = -12;

    private Kernel32() {}

    /**
     * GetStdHandle: the handle of the standard device STD_OUTPUT_HANDLE or STD_ERROR_HANDLE.
     */
    public static native long getStdHandle(int device);

    /**
     * GetConsoleScreenBufferInfo: fills info with the buffer size, cursor, attributes and window.
     */
    public static native int getConsoleScreenBufferInfo(long handle, ConsoleScreenBufferInfo info);

    /**
     * SetConsoleTextAttribute: the attributes of the text written from now on.
     */
    public static native int setConsoleTextAttribute(long handle, short attributes);

    /**
     * SetConsoleCursorPosition.
     */
    public static native int setConsoleCursorPosition(long handle, Coord position);

    /**
     * FillConsoleOutputAttribute: sets length cells from start to the attributes; written receives
     * the number of cells changed.
     */
    public static native int fillConsoleOutputAttribute(long handle, short attributes, int length, Coord start, int[] written);

    /**
     * FillConsoleOutputCharacter: writes the character into length cells from start; written
     * receives the number of cells changed.
     */
    public static native int fillConsoleOutputCharacter(long handle, char character, int length, Coord start, int[] written);

    /**
     * ScrollConsoleScreenBuffer: moves the cells of scroll, inside clip, so that its top left
     * lands on dest; the uncovered cells get fill.
     */
    public static native int scrollConsoleScreenBuffer(long handle, SmallRect scroll, SmallRect clip, Coord dest, CharInfo fill);

    /**
     * SetConsoleTitle.
     */
    public static native int setConsoleTitle(String title);

    /**
     * CONSOLE_SCREEN_BUFFER_INFO: buffer size, cursor position, current attributes and the visible
     * window, all in cells.
     */
    public static class ConsoleScreenBufferInfo {

        public Coord size = new Coord();
        public Coord cursorPosition = new Coord();
        public short attributes;
        public SmallRect window = new SmallRect();

    }

    /**
     * COORD: a cell position, x the column and y the row.
     */
    public static class Coord {

        public short x;
        public short y;

        public Coord() {}

        public Coord copy() {
            final Coord copy = new Coord();
            copy.x = x;
            copy.y = y;
            return copy;
        }

    }

    /**
     * SMALL_RECT: left, top, right and bottom cell of a rectangle.
     */
    public static class SmallRect {

        public short left;
        public short top;
        public short right;
        public short bottom;

        public short width() {
            return (short) (right - left);
        }

        public short height() {
            return (short) (bottom - top);
        }

        public SmallRect copy() {
            final SmallRect copy = new SmallRect();
            copy.left = left;
            copy.top = top;
            copy.right = right;
            copy.bottom = bottom;
            return copy;
        }

    }

    /**
     * CHAR_INFO: the attributes and character of one cell.
     */
    public static class CharInfo {

        public short attributes;
        public char unicodeChar;

    }

}
