package com.norrevik.jumpleagueplus.antileak;

@TypeInfo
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

    @Hoashi(Mokichi = AccessKind.CONSTANT, Okumura = "defined(STDIN_FILENO)")
    public static int stdinFileno;
    /**
     * These constants are filled in by initIds() during class initialization and should be read
     * only after it.
     */
    @Hoashi(Mokichi = AccessKind.CONSTANT, Okumura = "defined(STDOUT_FILENO)")
    public static int stdoutFileno;
    @Hoashi(Mokichi = AccessKind.CONSTANT, Okumura = "defined(STDERR_FILENO)")
    public static int stderrFileno;

    /**
     * The value "1" makes these flags report that the feature exists rather than carry the macro's
     * number.
     */
    @Hoashi(Mokichi = AccessKind.CONSTANT, Hikozaemon = "1", Okumura = "defined(HAVE_ISATTY)")
    public static boolean hasIsatty;
    @Hoashi(Mokichi = AccessKind.CONSTANT, Hikozaemon = "1", Okumura = "defined(HAVE_TTYNAME)")
    public static boolean hasTtyname;

    @Hoashi(Mokichi = AccessKind.CONSTANT, Okumura = "defined(TCSANOW)")
    public static int tcsanow;
    @Hoashi(Mokichi = AccessKind.CONSTANT, Okumura = "defined(TCSADRAIN)")
    public static int tcsadrain;
    @Hoashi(Mokichi = AccessKind.CONSTANT, Okumura = "defined(TCSAFLUSH)")
    public static int tcsaflush;

    /**
     * The request codes are long to match the long request parameter of both ioctl overloads.
     */
    @Hoashi(Mokichi = AccessKind.CONSTANT, Okumura = "defined(TIOCGETA)")
    public static long tiocgeta;
    @Hoashi(Mokichi = AccessKind.CONSTANT, Okumura = "defined(TIOCSETA)")
    public static long tiocseta;
    @Hoashi(Mokichi = AccessKind.CONSTANT, Okumura = "defined(TIOCGETD)")
    public static long tiocgetd;
    @Hoashi(Mokichi = AccessKind.CONSTANT, Okumura = "defined(TIOCSETD)")
    public static long tiocsetd;
    @Hoashi(Mokichi = AccessKind.CONSTANT, Okumura = "defined(TIOCGWINSZ)")
    public static long tiocgwinsz;
    @Hoashi(Mokichi = AccessKind.CONSTANT, Okumura = "defined(TIOCSWINSZ)")
    public static long tiocswinsz;

    // ######################## //
    // Initialization
    // ######################## //

    @Tokiko(Maruyama = Initializer.CONSTANT_INITIALIZER)
    private static native void initIds();

    // ######################## //
    // Native methods
    // ######################## //

    @Tokiko(Okumura = "defined(HAVE_ISATTY)")
    public static native int isatty(@NativeParam int fd);

    @Tokiko(Okumura = "defined(HAVE_TTYNAME)")
    public static native String ttyname(@NativeParam int fd);

    /**
     * NO_IN parameters are only written by the native side. NO_OUT structs are inputs that are not
     * copied back.
     */
    @Tokiko(Okumura = "defined(HAVE_OPENPTY)")
    public static native int openpty(
        @NativeParam(ctype = "int *", direction = ArgumentFlag.NO_IN) int[] amaster,
        @NativeParam(ctype = "int *", direction = ArgumentFlag.NO_IN) int[] aslave,
        @NativeParam(ctype = "char *", direction = ArgumentFlag.NO_IN) byte[] name,
        @NativeParam(ctype = "struct termios *", direction = ArgumentFlag.NO_OUT) Termios termp,
        @NativeParam(ctype = "struct winsize *", direction = ArgumentFlag.NO_OUT) WinSize winp);

    /**
     * termios is filled with the current settings of descriptor fd.
     */
    @Tokiko(Okumura = "defined(HAVE_TCGETATTR)")
    public static native int tcgetattr(
        @NativeParam int fd,
        @NativeParam(ctype = "struct termios *", direction = ArgumentFlag.NO_IN) Termios termios);

    /**
     * actions takes one of tcsanow, tcsadrain or tcsaflush to choose when the change applies.
     */
    @Tokiko(Okumura = "defined(HAVE_TCSETATTR)")
    public static native int tcsetattr(
        @NativeParam int fd,
        @NativeParam int actions,
        @NativeParam(ctype = "struct termios *", direction = ArgumentFlag.NO_OUT) Termios termios);

    /**
     * The int[] overload is for integer requests such as tiocgetd. The WinSize overload passes a
     * struct pointer for tiocgwinsz and tiocswinsz.
     */
    @Tokiko(Okumura = "defined(HAVE_IOCTL)")
    public static native int ioctl(@NativeParam int fd, @NativeParam long request, @NativeParam int[] params);

    @Tokiko(Okumura = "defined(HAVE_IOCTL)")
    public static native int ioctl(
        @NativeParam int fd,
        @NativeParam long request,
        @NativeParam(direction = ArgumentFlag.POINTER_ARG) WinSize winsize);

    // ######################## //
    // Structs
    // ######################## //

    @TypeInfo(elements = NativeType.STRUCT, name = "termios", description = "defined(HAVE_IOCTL)")
    public static class Termios {

        static {
            // Init constants in Termios
            LOADER.load();
            initIds();
        }

        /**
         * SIZE is set by this class's own initIds() from sizeof, not by the outer class.
         */
        @Hoashi(Mokichi = AccessKind.CONSTANT, Hikozaemon = "sizeof(struct termios)")
        public static int SIZE;

        /**
         * The flag fields are long on the Java side so they can hold the C flag type at any width.
         */
        @Hoashi(Hikozaemon = "c_iflag")
        public long iflag;
        @Hoashi(Hikozaemon = "c_oflag")
        public long oflag;
        @Hoashi(Hikozaemon = "c_cflag")
        public long cflag;
        @Hoashi(Hikozaemon = "c_lflag")
        public long lflag;
        @Hoashi(Hikozaemon = "c_cc")
        public byte[] cc;
        @Hoashi(Hikozaemon = "c_ispeed")
        public long ispeed;
        @Hoashi(Hikozaemon = "c_ospeed")
        public long ospeed;

        // ######################## //
        // Initialization
        // ######################## //

        @Tokiko(Maruyama = Initializer.CONSTANT_INITIALIZER)
        private static native void initIds();

        // ######################## //
        // Constructor
        // ######################## //

        public Termios() {
            // This 32-entry array is allocated up front so native code has somewhere to copy c_cc.
            this.cc = new byte[32];
        }

    }

    @TypeInfo(elements = NativeType.STRUCT, name = "winsize", description = "defined(HAVE_IOCTL)")
    public static class WinSize {

        static {
            // Init constants in WinSize
            LOADER.load();
            initIds();
        }

        @Hoashi(Mokichi = AccessKind.CONSTANT, Hikozaemon = "sizeof(struct winsize)")
        public static int SIZE;

        /**
         * The fields are Java shorts, so an unsigned value above 32767 reads as negative.
         */
        @Hoashi(Hikozaemon = "ws_row")
        public short row;
        @Hoashi(Hikozaemon = "ws_col")
        public short col;
        @Hoashi(Hikozaemon = "ws_xpixel")
        public short xpixel;
        @Hoashi(Hikozaemon = "ws_ypixel")
        public short ypixel;

        // ######################## //
        // Initialization
        // ######################## //

        @Tokiko(Maruyama = Initializer.CONSTANT_INITIALIZER)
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
