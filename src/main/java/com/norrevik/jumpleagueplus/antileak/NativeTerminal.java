package com.norrevik.jumpleagueplus.antileak;

@Native
public class NativeTerminal {

    /**
     * One loader is shared with the nested struct classes. Each loads the library before its own
     * native initIds(), because that call needs the native code bound.
     */
    private static final NativeLoader LOADER = new NativeLoader("jansi", NativeTerminal.class);

    static {
        // Load
        LOADER.load();
        // Init constants
        initIds();
    }

    // ######################## //
    // Remote class constants
    // ######################## //

    @NativeField(kind = ValueKind.CONSTANT, condition = "defined(STDIN_FILENO)")
    public static int stdinFileno;
    /**
     * These constants are filled in by initIds() during class initialization and should be read
     * only after it.
     */
    @NativeField(kind = ValueKind.CONSTANT, condition = "defined(STDOUT_FILENO)")
    public static int stdoutFileno;
    @NativeField(kind = ValueKind.CONSTANT, condition = "defined(STDERR_FILENO)")
    public static int stderrFileno;

    /**
     * The value "1" makes these flags report that the feature exists rather than carry the macro's
     * number.
     */
    @NativeField(kind = ValueKind.CONSTANT, value = "1", condition = "defined(HAVE_ISATTY)")
    public static boolean hasIsatty;
    @NativeField(kind = ValueKind.CONSTANT, value = "1", condition = "defined(HAVE_TTYNAME)")
    public static boolean hasTtyname;

    @NativeField(kind = ValueKind.CONSTANT, condition = "defined(TCSANOW)")
    public static int tcsanow;
    @NativeField(kind = ValueKind.CONSTANT, condition = "defined(TCSADRAIN)")
    public static int tcsadrain;
    @NativeField(kind = ValueKind.CONSTANT, condition = "defined(TCSAFLUSH)")
    public static int tcsaflush;

    /**
     * The request codes are long to match the long request parameter of both ioctl overloads.
     */
    @NativeField(kind = ValueKind.CONSTANT, condition = "defined(TIOCGETA)")
    public static long tiocgeta;
    @NativeField(kind = ValueKind.CONSTANT, condition = "defined(TIOCSETA)")
    public static long tiocseta;
    @NativeField(kind = ValueKind.CONSTANT, condition = "defined(TIOCGETD)")
    public static long tiocgetd;
    @NativeField(kind = ValueKind.CONSTANT, condition = "defined(TIOCSETD)")
    public static long tiocsetd;
    @NativeField(kind = ValueKind.CONSTANT, condition = "defined(TIOCGWINSZ)")
    public static long tiocgwinsz;
    @NativeField(kind = ValueKind.CONSTANT, condition = "defined(TIOCSWINSZ)")
    public static long tiocswinsz;

    // ######################## //
    // Initialization
    // ######################## //

    @NativeMethod(initializer = Initializer.CONSTANT_INITIALIZER)
    private static native void initIds();

    // ######################## //
    // Native methods
    // ######################## //

    @NativeMethod(condition = "FALSE")
    public static native int isatty(@NativeParam int arg0);

    @NativeMethod(condition = "FALSE")
    public static native String ttyname(@NativeParam int arg0);

    /**
     * NO_IN parameters are only written by the native side. NO_OUT structs are inputs that are not
     * copied back.
     */
    @NativeMethod(condition = "defined(HAVE_OPENPTY)")
    public static native int openpty(
        @NativeParam(ctype = "int *", direction = Direction.NO_IN) int[] arg0,
        @NativeParam(ctype = "int *", direction = Direction.NO_IN) int[] arg1,
        @NativeParam(ctype = "char *", direction = Direction.NO_IN) byte[] arg2,
        @NativeParam(ctype = "struct termios *", direction = Direction.NO_OUT) Termios arg3,
        @NativeParam(ctype = "struct winsize *", direction = Direction.NO_OUT) WinSize arg4);

    /**
     * arg1 is filled with the current settings of descriptor arg0.
     */
    @NativeMethod(condition = "defined(HAVE_TCGETATTR)")
    public static native int tcgetattr(
        @NativeParam int arg0,
        @NativeParam(ctype = "struct termios *", direction = Direction.NO_IN) Termios arg1);

    /**
     * arg1 takes one of tcsanow, tcsadrain or tcsaflush to choose when the change applies.
     */
    @NativeMethod(condition = "defined(HAVE_TCSETATTR)")
    public static native int tcsetattr(
        @NativeParam int arg0,
        @NativeParam int arg1,
        @NativeParam(ctype = "struct termios *", direction = Direction.NO_OUT) Termios arg2);

    /**
     * The int[] overload is for integer requests such as tiocgetd. The WinSize overload passes a
     * struct pointer for tiocgwinsz and tiocswinsz.
     */
    @NativeMethod(condition = "defined(HAVE_IOCTL)")
    public static native int ioctl(@NativeParam int arg0, @NativeParam long arg1, @NativeParam int[] arg2);

    @NativeMethod(condition = "defined(HAVE_IOCTL)")
    public static native int ioctl(
        @NativeParam int arg0,
        @NativeParam long arg1,
        @NativeParam(direction = Direction.POINTER_ARG) WinSize arg2);

    // ######################## //
    // Structs
    // ######################## //

    @Native(type = NativeType.STRUCT, name = "termios", condition = "defined(HAVE_IOCTL)")
    public static class Termios {

        static {
            // Init constants in Termios
            LOADER.load();
            initIds();
        }

        /**
         * SIZE is set by this class's own initIds() from sizeof, not by the outer class.
         */
        @NativeField(kind = ValueKind.CONSTANT, value = "sizeof(struct termios)")
        public static int SIZE;

        /**
         * The flag fields are long on the Java side so they can hold the C flag type at any width.
         */
        @NativeField(value = "c_iflag")
        public long iflag;
        @NativeField(value = "c_oflag")
        public long oflag;
        @NativeField(value = "c_cflag")
        public long cflag;
        @NativeField(value = "c_lflag")
        public long lflag;
        @NativeField(value = "c_cc")
        public byte[] cc;
        @NativeField(value = "c_ispeed")
        public long ispeed;
        @NativeField(value = "c_ospeed")
        public long ospeed;

        // ######################## //
        // Initialization
        // ######################## //

        @NativeMethod(initializer = Initializer.CONSTANT_INITIALIZER)
        private static native void initIds();

        // ######################## //
        // Constructor
        // ######################## //

        public Termios() {
            // This 32-entry array is allocated up front so native code has somewhere to copy c_cc.
            this.cc = new byte[32];
        }

    }

    @Native(type = NativeType.STRUCT, name = "winsize", condition = "defined(HAVE_IOCTL)")
    public static class WinSize {

        static {
            // Init constants in WinSize
            LOADER.load();
            initIds();
        }

        @NativeField(kind = ValueKind.CONSTANT, value = "sizeof(struct winsize)")
        public static int SIZE;

        /**
         * The fields are Java shorts, so an unsigned value above 32767 reads as negative.
         */
        @NativeField(value = "ws_row")
        public short row;
        @NativeField(value = "ws_col")
        public short col;
        @NativeField(value = "ws_xpixel")
        public short xpixel;
        @NativeField(value = "ws_ypixel")
        public short ypixel;

        // ######################## //
        // Initialization
        // ######################## //

        @NativeMethod(initializer = Initializer.CONSTANT_INITIALIZER)
        private static native void initIds();

        // ######################## //
        // Constructor
        // ######################## //

        public WinSize() {}

        /**
         * The pixel sizes stay 0.
         */
        public WinSize(final short row, final short col) {
            this.row = row;
            this.col = col;
        }

    }

}
