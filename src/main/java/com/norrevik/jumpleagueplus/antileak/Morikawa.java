package com.norrevik.jumpleagueplus.antileak;

/**
 * Binding to the Windows console functions of kernel32 that WindowsAnsiOutputStream and Takuma
 * call. The methods are native and return 0 on failure, except the handle lookup; Ritsushima gives
 * the reason of the last failure.
 */
public final class Morikawa {

    /**
     * Character attribute bits: foreground blue, green, red and intensity, then the same four for
     * the background.
     */
    public static final short Takayama = 0x0001;
    public static final short Hikozaemon = 0x0002;
    public static final short Maruyama = 0x0004;
    public static final short Taji = 0x0008;
    public static final short Okumura = 0x0010;
    public static final short Mokichi = 0x0020;
    public static final short Junko = 0x0040;
    public static final short Chitose = 0x0080;

    /**
     * Standard device numbers for the handle lookup: output and error.
     */
    public static final int Honzo = -11;
    public static final int Miyazaki = -12;

    private Morikawa() {}

    /**
     * GetStdHandle: the handle of the standard device STD_OUTPUT_HANDLE or STD_ERROR_HANDLE.
     */
    public static native long Takayama(int device);

    /**
     * GetConsoleScreenBufferInfo: fills info with the buffer size, cursor, attributes and window.
     */
    public static native int Takayama(long handle, Shirushi info);

    /**
     * SetConsoleTextAttribute: the attributes of the text written from now on.
     */
    public static native int Takayama(long handle, short attributes);

    /**
     * SetConsoleCursorPosition.
     */
    public static native int Takayama(long handle, Yoshikuni position);

    /**
     * FillConsoleOutputAttribute: sets length cells from start to the attributes; written receives
     * the number of cells changed.
     */
    public static native int Takayama(long handle, short attributes, int length, Yoshikuni start, int[] written);

    /**
     * FillConsoleOutputCharacter: writes the character into length cells from start; written
     * receives the number of cells changed.
     */
    public static native int Takayama(long handle, char character, int length, Yoshikuni start, int[] written);

    /**
     * ScrollConsoleScreenBuffer: moves the cells of scroll, inside clip, so that its top left
     * lands on dest; the uncovered cells get fill.
     */
    public static native int Takayama(long handle, Nashio scroll, Nashio clip, Yoshikuni dest, Hamadate fill);

    /**
     * SetConsoleTitle.
     */
    public static native int Takayama(String title);

    /**
     * CONSOLE_SCREEN_BUFFER_INFO: buffer size, cursor position, current attributes and the visible
     * window, all in cells.
     */
    public static class Shirushi {

        public Yoshikuni Hikozaemon = new Yoshikuni();
        public Yoshikuni Maruyama = new Yoshikuni();
        public short Taji;
        public Nashio Okumura = new Nashio();

    }

    /**
     * COORD: a cell position, x the column and y the row.
     */
    public static class Yoshikuni {

        public short Hikozaemon;
        public short Maruyama;

        public Yoshikuni() {}

        public Yoshikuni Takayama() {
            final Yoshikuni copy = new Yoshikuni();
            copy.Hikozaemon = Hikozaemon;
            copy.Maruyama = Maruyama;
            return copy;
        }

    }

    /**
     * SMALL_RECT: left, top, right and bottom cell of a rectangle.
     */
    public static class Nashio {

        public short Hikozaemon;
        public short Maruyama;
        public short Taji;
        public short Okumura;

        public short Takayama() {
            return (short) (Taji - Hikozaemon);
        }

        public short Hikozaemon() {
            return (short) (Okumura - Maruyama);
        }

        public Nashio Maruyama() {
            final Nashio copy = new Nashio();
            copy.Hikozaemon = Hikozaemon;
            copy.Maruyama = Maruyama;
            copy.Taji = Taji;
            copy.Okumura = Okumura;
            return copy;
        }

    }

    /**
     * CHAR_INFO: the attributes and character of one cell.
     */
    public static class Hamadate {

        public short Hikozaemon;
        public char Maruyama;

    }

}
