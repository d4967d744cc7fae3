/*
 * Turns the ANSI actions decoded by AnsiFilterStream into Windows console calls through Kernel32,
 * so that colors, cursor moves, erasing and line scrolling work. The info buffer is the shared
 * working copy: cursor, erase and scroll handlers reload it from the console with
 * refreshScreenInfo before changing it. Color handlers edit info.attributes and push it with
 * applyAttributes. Both paths flush pending output first, so text already written is placed before
 * the console state changes. defaultAttributes, read at construction, is what reset, the default
 * color methods and erased cells fall back to.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.IOException;
import java.io.OutputStream;

public final class WindowsAnsiOutputStream extends AnsiFilterStream {

    /**
     * The standard output and error handles are looked up once for the class and shared by all
     * instances; the constructor picks one of them.
     */
    private static final long STDOUT_HANDLE = Kernel32.getStdHandle(Kernel32.STD_OUTPUT_HANDLE);
    private static final long STDERR_HANDLE = Kernel32.getStdHandle(Kernel32.STD_ERROR_HANDLE);

    private final long handle;

    /**
     * Windows attributes keep the foreground color in bits 0 to 2 with intensity in bit 3, and the
     * background in bits 4 to 6 with intensity in bit 7; mixed colors are ORs of the primary bits.
     */
    private static final short BLACK = 0;
    private static final short YELLOW = (short) (Kernel32.FOREGROUND_RED | Kernel32.FOREGROUND_GREEN);
    private static final short MAGENTA = (short) (Kernel32.FOREGROUND_BLUE | Kernel32.FOREGROUND_RED);
    private static final short CYAN = (short) (Kernel32.FOREGROUND_BLUE | Kernel32.FOREGROUND_GREEN);
    private static final short WHITE = (short) (Kernel32.FOREGROUND_RED | Kernel32.FOREGROUND_GREEN | Kernel32.FOREGROUND_BLUE);

    private static final short BG_BLACK = 0;
    private static final short BG_YELLOW = (short) (Kernel32.BACKGROUND_RED | Kernel32.BACKGROUND_GREEN);
    private static final short BG_MAGENTA = (short) (Kernel32.BACKGROUND_BLUE | Kernel32.BACKGROUND_RED);
    private static final short BG_CYAN = (short) (Kernel32.BACKGROUND_BLUE | Kernel32.BACKGROUND_GREEN);
    private static final short BG_WHITE = (short) (Kernel32.BACKGROUND_RED | Kernel32.BACKGROUND_GREEN | Kernel32.BACKGROUND_BLUE);

    /**
     * Indexed by ANSI color number 0 to 7 (black, red, green, yellow, blue, magenta, cyan, white),
     * the index setForeground and setBackground receive; an index outside 0 to 7 throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final short FOREGROUND_COLORS[] = { BLACK, Kernel32.FOREGROUND_RED, Kernel32.FOREGROUND_GREEN, WindowsAnsiOutputStream.YELLOW,
        Kernel32.FOREGROUND_BLUE, WindowsAnsiOutputStream.MAGENTA, WindowsAnsiOutputStream.CYAN, WindowsAnsiOutputStream.WHITE
    };

    private static final short BACKGROUND_COLORS[] = { BG_BLACK, Kernel32.BACKGROUND_RED, Kernel32.BACKGROUND_GREEN, WindowsAnsiOutputStream.BG_YELLOW, Kernel32.BACKGROUND_BLUE,
        WindowsAnsiOutputStream.BG_MAGENTA, WindowsAnsiOutputStream.BG_CYAN, WindowsAnsiOutputStream.BG_WHITE
    };

    /**
     * Filled by refreshScreenInfo; cursor and attribute changes are staged here before being sent
     * to the console.
     */
    private final Kernel32.ConsoleScreenBufferInfo info = new Kernel32.ConsoleScreenBufferInfo();
    private final short defaultAttributes;
    /**
     * While set, info.attributes keeps the unswapped attributes. Only the value sent to the console has
     * its color nibbles swapped.
     */
    private boolean negative;
    /**
     * -1 means nothing has been saved, and restoreCursor does nothing until saveCursor has run.
     */
    private short savedColumn = -1;
    private short savedRow = -1;

    /**
     * Reads the console once here, so defaultAttributes holds the colors in effect when the stream
     * was built; an IOException is thrown if the screen info cannot be read.
     */
    public WindowsAnsiOutputStream(final OutputStream os, final boolean stdout) throws IOException {
        super(os);
        handle = stdout ? WindowsAnsiOutputStream.STDOUT_HANDLE : WindowsAnsiOutputStream.STDERR_HANDLE;
        refreshScreenInfo();
        defaultAttributes = info.attributes;
    }

    public WindowsAnsiOutputStream(final OutputStream os) throws IOException {
        this(os, true);
    }

    /**
     * Flushing first ensures that bytes already given to out reach the console before its cursor
     * and attributes are read.
     */
    private void refreshScreenInfo() throws IOException {
        out.flush();
        if (Kernel32.getConsoleScreenBufferInfo(handle, info) == 0) {
            throw new IOException("Could not get the screen info: " + WindowsSupport.getLastErrorMessage());
        }
        // we may have to flip the attributes
        if (negative) {
            // The console holds the swapped value. Swapping it back keeps info.attributes in unswapped
            // form.
            info.attributes = swapColorBits(info.attributes);
        }
    }

    /**
     * Sends the attributes with their nibbles swapped while negative is set, leaving
     * info.attributes itself unswapped.
     */
    private void applyAttributes() throws IOException {
        out.flush();
        short attributes = info.attributes;
        // we may need to flip the attributes
        if (negative) {
            attributes = swapColorBits(attributes);
        }
        if (Kernel32.setConsoleTextAttribute(handle, attributes) == 0) {
            throw new IOException(WindowsSupport.getLastErrorMessage());
        }

    }

    /**
     * Swaps the two low nibbles and keeps the high byte; for example 0x001E becomes 0x00E1.
     */
    private short swapColorBits(final short attributes) {
        return (short) ((attributes & 0xFF00) | ((0xF & attributes) << 4) | ((0xF0 & attributes) >> 4));
    }

    private void applyCursorPosition() throws IOException {
        if (Kernel32.setConsoleCursorPosition(handle, info.cursorPosition.copy()) == 0) {
            throw new IOException(WindowsSupport.getLastErrorMessage());
        }
    }

    @Override
    protected void eraseDisplay(final int eraseOption) throws IOException {
        refreshScreenInfo();
        final int[] written = new int[1];
        switch (eraseOption) {
            case ERASE_TO_END: { // from the cursor to the end of the window
                // For example, with info.window.bottom 24, cursor row 10, width 80 and cursor
                // column 5: (24-10)*80 + (80-5) = 1195 cells.
                final int numToErase = ((info.window.bottom - info.cursorPosition.y) * info.size.x)
                    + ((info.size.x - info.cursorPosition.x));
                // Erased cells get defaultAttributes and a space, starting at the cursor.
                Kernel32.fillConsoleOutputAttribute(handle, defaultAttributes, numToErase, info.cursorPosition.copy(), written);
                Kernel32.fillConsoleOutputCharacter(handle, ' ', numToErase, info.cursorPosition.copy(), written);
                break;
            }
            case ERASE_TO_START: { // from the top left of the window to the cursor
                // For example window top 0, cursor row 10, column 5 and width 80 give 10*80 + 5 =
                // 805 cells from the window's top-left.
                final int numToErase = ((info.cursorPosition.y - info.window.top) * info.size.x)
                    + info.cursorPosition.x;
                final Kernel32.Coord topLeft = new Kernel32.Coord();
                topLeft.x = 0;
                topLeft.y = info.window.top;
                Kernel32.fillConsoleOutputAttribute(handle, defaultAttributes, numToErase, topLeft, written);
                Kernel32.fillConsoleOutputCharacter(handle, ' ', numToErase, topLeft, written);
                break;
            }
            case ERASE_ALL: { // the whole window
                final Kernel32.Coord topLeft = new Kernel32.Coord();
                topLeft.x = 0;
                topLeft.y = info.window.top;
                // Covers window.height() full rows of width info.size.x, starting at column 0 of
                // the window's top row.
                final int numToErase = (info.window.height() * info.size.x);
                Kernel32.fillConsoleOutputAttribute(handle, defaultAttributes, numToErase, topLeft, written);
                Kernel32.fillConsoleOutputCharacter(handle, ' ', numToErase, topLeft, written);
                break;
            }
        }
    }

    @Override
    protected void eraseLine(final int eraseOption) throws IOException {
        refreshScreenInfo();
        final int[] written = new int[1];
        switch (eraseOption) {
            case ERASE_TO_END: { // from the cursor to the end of the line
                // From the cursor column to the end of the buffer row; column 5 in an 80-wide
                // buffer erases 75 cells.
                final int numToErase = (info.size.x - info.cursorPosition.x);
                Kernel32.fillConsoleOutputAttribute(handle, defaultAttributes, numToErase, info.cursorPosition.copy(), written);
                Kernel32.fillConsoleOutputCharacter(handle, ' ', numToErase, info.cursorPosition.copy(), written);
                break;
            }
            case ERASE_TO_START: { // from the start of the line to the cursor
                final Kernel32.Coord topLeft = info.cursorPosition.copy();
                topLeft.x = 0;
                // Erases cursorPosition.x cells from column 0, so a cursor at column 5 clears
                // columns 0 to 4.
                final int numToErase = info.cursorPosition.x;
                Kernel32.fillConsoleOutputAttribute(handle, defaultAttributes, numToErase, topLeft, written);
                Kernel32.fillConsoleOutputCharacter(handle, ' ', numToErase, topLeft, written);
                break;
            }
            case ERASE_ALL: { // the whole line
                final Kernel32.Coord topLeft = info.cursorPosition.copy();
                topLeft.x = 0;
                // The full buffer width is used, so the whole row is blanked whatever the cursor
                // column.
                Kernel32.fillConsoleOutputAttribute(handle, defaultAttributes, info.size.x, topLeft, written);
                Kernel32.fillConsoleOutputCharacter(handle, ' ', info.size.x, topLeft, written);
                break;
            }
        }
    }

    @Override
    protected void cursorBack(final int count) throws IOException {
        refreshScreenInfo();
        // Clamped at column 0; moving back 10 from column 3 lands on column 0.
        info.cursorPosition.x = (short) Math.max(0, info.cursorPosition.x - count);
        applyCursorPosition();
    }

    @Override
    protected void cursorForward(final int count) throws IOException {
        refreshScreenInfo();
        // Moving right is capped at info.window.width().
        info.cursorPosition.x = (short) Math.min(info.window.width(), info.cursorPosition.x + count);
        applyCursorPosition();
    }

    @Override
    protected void cursorDown(final int count) throws IOException {
        refreshScreenInfo();
        // The row is capped at info.size.y - 1, and that cap is never below 0.
        info.cursorPosition.y = (short) Math.min(Math.max(0, info.size.y - 1), info.cursorPosition.y + count);
        applyCursorPosition();
    }

    @Override
    protected void cursorUp(final int count) throws IOException {
        refreshScreenInfo();
        // Stops at the window's top row, not at row 0 of the buffer.
        info.cursorPosition.y = (short) Math.max(info.window.top, info.cursorPosition.y - count);
        applyCursorPosition();
    }

    @Override
    protected void setPosition(final int row, final int column) throws IOException {
        refreshScreenInfo();
        // row and column are 1-based. Row 1 maps to info.window.top and column 1 maps to
        // column 0. Out-of-range values are clamped.
        info.cursorPosition.y = (short) Math.max(info.window.top, Math.min(info.size.y, info.window.top + row - 1));
        info.cursorPosition.x = (short) Math.max(0, Math.min(info.window.width(), column - 1));
        applyCursorPosition();
    }

    @Override
    protected void setColumn(final int x) throws IOException {
        refreshScreenInfo();
        // x is 1-based as in setPosition: 1 maps to column 0, and 0 also clamps to 0.
        info.cursorPosition.x = (short) Math.max(0, Math.min(info.window.width(), x - 1));
        applyCursorPosition();
    }

    @Override
    protected void setForeground(final int index, final boolean bright) throws IOException {
        // Only the three color bits are cleared, so intensity set by an earlier bold or bright
        // call stays on.
        info.attributes = (short) ((info.attributes & ~0x0007) | FOREGROUND_COLORS[index]);
        if (bright) {
            info.attributes |= Kernel32.FOREGROUND_INTENSITY;
        }
        applyAttributes();
    }

    @Override
    protected void setBackground(final int index, final boolean bright) throws IOException {
        // Only bits 4 to 6 are cleared, so background intensity from earlier calls stays on.
        info.attributes = (short) ((info.attributes & ~0x0070) | BACKGROUND_COLORS[index]);
        if (bright) {
            info.attributes |= Kernel32.BACKGROUND_INTENSITY;
        }
        applyAttributes();
    }

    @Override
    protected void defaultForeground() throws IOException {
        // Restores the default low nibble, then also clears Kernel32.FOREGROUND_INTENSITY.
        info.attributes = (short) ((info.attributes & ~0x000F) | (defaultAttributes & 0xF));
        info.attributes = (short) (info.attributes & ~Kernel32.FOREGROUND_INTENSITY);
        applyAttributes();
    }

    @Override
    protected void defaultBackground() throws IOException {
        // Restores the default background nibble, then clears Kernel32.BACKGROUND_INTENSITY even
        // if the default had it set.
        info.attributes = (short) ((info.attributes & ~0x00F0) | (defaultAttributes & 0xF0));
        info.attributes = (short) (info.attributes & ~Kernel32.BACKGROUND_INTENSITY);
        applyAttributes();
    }

    @Override
    protected void reset() throws IOException {
        // Restores both color nibbles from defaultAttributes and ends negative mode before
        // pushing, so the console returns to its starting colors.
        info.attributes = (short) ((info.attributes & ~0x00FF) | defaultAttributes);
        negative = false;
        applyAttributes();
    }

    @Override
    protected void sgrCode(final int attribute) throws IOException {

        switch (attribute) {

            case NORMAL_INTENSITY: // normal intensity
                info.attributes = (short) (info.attributes & ~Kernel32.FOREGROUND_INTENSITY);
                applyAttributes();
                break;
            case BOLD: // bold
                info.attributes = (short) (info.attributes | Kernel32.FOREGROUND_INTENSITY);
                applyAttributes();
                break;

            // UNDERLINE and UNDERLINE_OFF toggle Kernel32.BACKGROUND_INTENSITY, just as BOLD and
            // NORMAL_INTENSITY toggle the foreground intensity bit.
            case UNDERLINE: // underline
                info.attributes = (short) (info.attributes | Kernel32.BACKGROUND_INTENSITY);
                applyAttributes();
                break;
            case UNDERLINE_OFF: // underline off
                info.attributes = (short) (info.attributes & ~Kernel32.BACKGROUND_INTENSITY);
                applyAttributes();
                break;

            // Only the flag changes; applyAttributes swaps the nibbles on the way out, so later
            // color calls still edit unswapped values.
            case REVERSE: // negative on
                negative = true;
                applyAttributes();
                break;
            case REVERSE_OFF: // negative off
                negative = false;
                applyAttributes();
                break;

            // Any other SGR code is ignored.
            default:
        }
    }

    @Override
    protected void saveCursor() throws IOException {
        // Refreshing first makes the saved position include all output written so far.
        refreshScreenInfo();
        savedColumn = info.cursorPosition.x;
        savedRow = info.cursorPosition.y;
    }

    @Override
    protected void restoreCursor() throws IOException {
        if ((savedColumn != -1) && (savedRow != -1)) {
            // The flush prints pending text at the old position before the jump; only the position
            // is sent, so no refresh is needed.
            out.flush();
            info.cursorPosition.x = savedColumn;
            info.cursorPosition.y = savedRow;
            applyCursorPosition();
        }
    }

    @Override
    protected void insertLines(final int count) throws IOException {

        refreshScreenInfo();

        // Scroll the rows from the cursor row down by count lines
        final Kernel32.SmallRect srcRegion = info.window.copy();
        // The source runs from the cursor row to the window bottom and also serves as the clip
        // region, so rows pushed past the bottom are dropped. Vacated rows fill with spaces in
        // defaultAttributes. With the cursor on row 5 and count 2, the block moves to row 7.
        srcRegion.top = info.cursorPosition.y;
        final Kernel32.Coord dest = new Kernel32.Coord();
        dest.x = 0;
        dest.y = (short) (info.cursorPosition.y + count);
        // This local CharInfo hides the info field, which is why defaultAttributes is read through
        // this.
        final Kernel32.CharInfo info = new Kernel32.CharInfo();
        info.attributes = this.defaultAttributes;
        info.unicodeChar = ' ';
        if (Kernel32.scrollConsoleScreenBuffer(handle, srcRegion, srcRegion, dest, info) == 0) {
            throw new IOException(WindowsSupport.getLastErrorMessage());
        }
    }

    @Override
    protected void deleteLines(final int count) throws IOException {

        refreshScreenInfo();

        // Scroll the rows from the cursor row up by count lines
        final Kernel32.SmallRect srcRegion = info.window.copy();
        srcRegion.top = info.cursorPosition.y;
        final Kernel32.Coord dest = new Kernel32.Coord();
        dest.x = 0;
        // The clip region starts at the cursor row, so rows above it are untouched. With the
        // cursor on row 5 and count 2, only the part landing on row 5 or below is kept, and row 7
        // ends up on row 5.
        dest.y = (short) (info.cursorPosition.y - count);
        final Kernel32.CharInfo info = new Kernel32.CharInfo();
        info.attributes = this.defaultAttributes;
        info.unicodeChar = ' ';
        if (Kernel32.scrollConsoleScreenBuffer(handle, srcRegion, srcRegion, dest, info) == 0) {
            throw new IOException(WindowsSupport.getLastErrorMessage());
        }
    }

    @Override
    protected void setTitle(final String title) {
        Kernel32.setConsoleTitle(title);
    }

}
