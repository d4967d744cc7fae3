/*
 * Declares Java bindings for terminal calls in the native library loaded under the name jansi:
 * isatty, ttyname, openpty, tcgetattr, tcsetattr and two ioctl overloads, plus the termios and
 * winsize structs they use. Loading the class first loads the library through LOADER. It then
 * calls initIds to fill the static constant fields, which hold 0 or false until then. Each nested
 * struct does the same in its own static block to set its SIZE. The annotations name the C member,
 * expression and preprocessor condition each binding maps to.
 */
package com.norrevik.jumpleagueplus.antileak;

@TypeInfo
public class NativeTerminal {

    /**
     * Shared by the outer class and both struct classes. Each static block calls load() before its
     * initIds, since calling a native method before its library is loaded throws
     * UnsatisfiedLinkError.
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

    @NativeField(flags = AccessKind.CONSTANT, condition = "defined(STDIN_FILENO)")
    public static int stdinFileno;
    @NativeField(flags = AccessKind.CONSTANT, condition = "defined(STDOUT_FILENO)")
    public static int stdoutFileno;
    @NativeField(flags = AccessKind.CONSTANT, condition = "defined(STDERR_FILENO)")
    public static int stderrFileno;

    /**
     * These two take the expression 1 as accessor instead of a constant name, so they tell whether
     * isatty and ttyname are available rather than carrying a value.
     */
    @NativeField(flags = AccessKind.CONSTANT, accessor = "1", condition = "defined(HAVE_ISATTY)")
    public static boolean hasIsatty;
    @NativeField(flags = AccessKind.CONSTANT, accessor = "1", condition = "defined(HAVE_TTYNAME)")
    public static boolean hasTtyname;

    @NativeField(flags = AccessKind.CONSTANT, condition = "defined(TCSANOW)")
    public static int tcsanow;
    @NativeField(flags = AccessKind.CONSTANT, condition = "defined(TCSADRAIN)")
    public static int tcsadrain;
    @NativeField(flags = AccessKind.CONSTANT, condition = "defined(TCSAFLUSH)")
    public static int tcsaflush;

    /**
     * Request codes for ioctl, held as long to match its request parameter. tiocgeta and tiocseta
     * get and set termios settings, tiocgetd and tiocsetd the line discipline, and tiocgwinsz and
     * tiocswinsz the window size.
     */
    @NativeField(flags = AccessKind.CONSTANT, condition = "defined(TIOCGETA)")
    public static long tiocgeta;
    @NativeField(flags = AccessKind.CONSTANT, condition = "defined(TIOCSETA)")
    public static long tiocseta;
    @NativeField(flags = AccessKind.CONSTANT, condition = "defined(TIOCGETD)")
    public static long tiocgetd;
    @NativeField(flags = AccessKind.CONSTANT, condition = "defined(TIOCSETD)")
    public static long tiocsetd;
    @NativeField(flags = AccessKind.CONSTANT, condition = "defined(TIOCGWINSZ)")
    public static long tiocgwinsz;
    @NativeField(flags = AccessKind.CONSTANT, condition = "defined(TIOCSWINSZ)")
    public static long tiocswinsz;

    // ######################## //
    // Initialization
    // ######################## //

    @NativeMethod(flags = Initializer.CONSTANT_INITIALIZER)
    private static native void initIds();

    // ######################## //
    // Native methods
    // ######################## //

    @NativeMethod(condition = "defined(HAVE_ISATTY)")
    public static native int isatty(@NativeParam int fd);

    @NativeMethod(condition = "defined(HAVE_TTYNAME)")
    public static native String ttyname(@NativeParam int fd);

    /**
     * As with the C openpty, amaster and aslave receive the two new descriptors and name receives
     * the terminal's name, while termp and winp supply its starting settings and size.
     */
    @NativeMethod(condition = "defined(HAVE_OPENPTY)")
    public static native int openpty(
        @NativeParam(ctype = "int *", direction = ArgumentFlag.NO_IN) int[] amaster,
        @NativeParam(ctype = "int *", direction = ArgumentFlag.NO_IN) int[] aslave,
        @NativeParam(ctype = "char *", direction = ArgumentFlag.NO_IN) byte[] name,
        @NativeParam(ctype = "struct termios *", direction = ArgumentFlag.NO_OUT) Termios termp,
        @NativeParam(ctype = "struct winsize *", direction = ArgumentFlag.NO_OUT) WinSize winp);

    /**
     * termios is filled with the current settings of descriptor fd.
     */
    @NativeMethod(condition = "defined(HAVE_TCGETATTR)")
    public static native int tcgetattr(
        @NativeParam int fd,
        @NativeParam(ctype = "struct termios *", direction = ArgumentFlag.NO_IN) Termios termios);

    /**
     * actions takes one of tcsanow, tcsadrain or tcsaflush to choose when the change applies.
     */
    @NativeMethod(condition = "defined(HAVE_TCSETATTR)")
    public static native int tcsetattr(
        @NativeParam int fd,
        @NativeParam int actions,
        @NativeParam(ctype = "struct termios *", direction = ArgumentFlag.NO_OUT) Termios termios);

    /**
     * Java picks the overload by the third argument's type: this one passes an int array, while
     * the next passes a WinSize, which suits tiocgwinsz and tiocswinsz.
     */
    @NativeMethod(condition = "defined(HAVE_IOCTL)")
    public static native int ioctl(@NativeParam int fd, @NativeParam long request, @NativeParam int[] params);

    @NativeMethod(condition = "defined(HAVE_IOCTL)")
    public static native int ioctl(
        @NativeParam int fd,
        @NativeParam long request,
        @NativeParam(direction = ArgumentFlag.POINTER_ARG) WinSize winsize);

    // ######################## //
    // Structs
    // ######################## //

    @TypeInfo(flags = NativeType.STRUCT, name = "termios", condition = "defined(HAVE_IOCTL)")
    public static class Termios {

        static {
            // Init constants in Termios
            LOADER.load();
            // Unqualified, this calls Termios's own initIds, which hides the outer method of the
            // same name, so it sets SIZE rather than the outer constants.
            initIds();
        }

        /**
         * 0 until initIds runs, then the byte size of the C termios struct on this platform.
         */
        @NativeField(flags = AccessKind.CONSTANT, accessor = "sizeof(struct termios)")
        public static int SIZE;

        @NativeField(accessor = "c_iflag")
        public long iflag;
        @NativeField(accessor = "c_oflag")
        public long oflag;
        @NativeField(accessor = "c_cflag")
        public long cflag;
        @NativeField(accessor = "c_lflag")
        public long lflag;
        @NativeField(accessor = "c_cc")
        public byte[] cc;
        @NativeField(accessor = "c_ispeed")
        public long ispeed;
        @NativeField(accessor = "c_ospeed")
        public long ospeed;

        // ######################## //
        // Initialization
        // ######################## //

        @NativeMethod(flags = Initializer.CONSTANT_INITIALIZER)
        private static native void initIds();

        // ######################## //
        // Constructor
        // ######################## //

        public Termios() {
            // cc starts as 32 zero bytes, so it is never null when a new Termios is passed to a
            // native call.
            this.cc = new byte[32];
        }

    }

    @TypeInfo(flags = NativeType.STRUCT, name = "winsize", condition = "defined(HAVE_IOCTL)")
    public static class WinSize {

        static {
            // Init constants in WinSize
            LOADER.load();
            // As in Termios, this calls WinSize's own initIds.
            initIds();
        }

        @NativeField(flags = AccessKind.CONSTANT, accessor = "sizeof(struct winsize)")
        public static int SIZE;

        /**
         * row and col count character cells, and xpixel and ypixel count pixels; as Java shorts
         * they read negative above 32767.
         */
        @NativeField(accessor = "ws_row")
        public short row;
        @NativeField(accessor = "ws_col")
        public short col;
        @NativeField(accessor = "ws_xpixel")
        public short xpixel;
        @NativeField(accessor = "ws_ypixel")
        public short ypixel;

        // ######################## //
        // Initialization
        // ######################## //

        @NativeMethod(flags = Initializer.CONSTANT_INITIALIZER)
        private static native void initIds();

        // ######################## //
        // Constructor
        // ######################## //

        public WinSize() {}

        /**
         * Leaves xpixel and ypixel at 0; for example, new WinSize((short) 24, (short) 80)
         * describes a 24-row, 80-column terminal.
         */
        public WinSize(final short row, final short col) {
            this.row = row;
            this.col = col;
        }

    }

}
