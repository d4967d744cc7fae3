package com.norrevik.jumpleagueplus.antileak;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Carries out the erase, cursor, color and scroll hooks through calls on a console handle instead
 * of emitting escape bytes.
 */
public final class WindowsAnsiOutputStream extends AnsiFilterStream {

    private static final long STDOUT_HANDLE = Morikawa.Takayama(Morikawa.Honzo);
    private static final long STDERR_HANDLE = Morikawa.Takayama(Morikawa.Miyazaki);

    /**
     * Picked once in the constructor. Every later console call goes to this handle.
     */
    private final long handle;

    private static final short BLACK = 0;
    private static final short YELLOW = (short) (Morikawa.Maruyama | Morikawa.Hikozaemon);
    private static final short MAGENTA = (short) (Morikawa.Takayama | Morikawa.Maruyama);
    private static final short CYAN = (short) (Morikawa.Takayama | Morikawa.Hikozaemon);
    private static final short WHITE = (short) (Morikawa.Maruyama | Morikawa.Hikozaemon | Morikawa.Takayama);

    private static final short BG_BLACK = 0;
    private static final short BG_YELLOW = (short) (Morikawa.Junko | Morikawa.Mokichi);
    private static final short BG_MAGENTA = (short) (Morikawa.Okumura | Morikawa.Junko);
    private static final short BG_CYAN = (short) (Morikawa.Okumura | Morikawa.Mokichi);
    private static final short BG_WHITE = (short) (Morikawa.Junko | Morikawa.Mokichi | Morikawa.Okumura);

    /**
     * Indexed by color number, so the setters only accept 0 to 7. Any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final short FOREGROUND_COLORS[] = { BLACK, Morikawa.Maruyama, Morikawa.Hikozaemon, WindowsAnsiOutputStream.YELLOW,
        Morikawa.Takayama, WindowsAnsiOutputStream.MAGENTA, WindowsAnsiOutputStream.CYAN, WindowsAnsiOutputStream.WHITE
    };

    private static final short BACKGROUND_COLORS[] = { BG_BLACK, Morikawa.Junko, Morikawa.Mokichi, WindowsAnsiOutputStream.BG_YELLOW, Morikawa.Okumura,
        WindowsAnsiOutputStream.BG_MAGENTA, WindowsAnsiOutputStream.BG_CYAN, WindowsAnsiOutputStream.BG_WHITE
    };

    private final Morikawa.Shirushi info = new Morikawa.Shirushi();
    private final short defaultAttributes;
    /**
     * While set, info.attributes keeps the unswapped attributes. Only the value sent to the console has
     * its color nibbles swapped.
     */
    private boolean negative;
    /**
     * A value of -1 means no position has been saved yet.
     */
    private short savedY = -1;
    private short savedX = -1;

    public WindowsAnsiOutputStream(final OutputStream os, final boolean stdout) throws IOException {
        super(os);
        handle = stdout ? WindowsAnsiOutputStream.STDOUT_HANDLE : WindowsAnsiOutputStream.STDERR_HANDLE;
        // Read the console before capturing defaults. negative is still false here, so the current
        // attributes become the values that resets and erases return to.
        refreshScreenInfo();
        defaultAttributes = info.Taji;
    }

    public WindowsAnsiOutputStream(final OutputStream os) throws IOException {
        this(os, true);
    }

    private void refreshScreenInfo() throws IOException {
        // Flush first so buffered text reaches the console before the cursor and attributes are
        // read back.
        out.flush();
        if (Morikawa.Takayama(handle, info) == 0) {
            throw new IOException("Could not get the screen info: " + Ritsushima.Takayama());
        }
        // we may have to flip the attributes
        if (negative) {
            // The console holds the swapped value. Swapping it back keeps info.attributes in unswapped
            // form.
            info.Taji = swapColorBits(info.Taji);
        }
    }

    private void applyAttributes() throws IOException {
        // Flush first so text already written keeps the old attributes.
        out.flush();
        short attributes = info.Taji;
        // we may need to flip the attributes
        if (negative) {
            attributes = swapColorBits(attributes);
        }
        if (Morikawa.Takayama(handle, attributes) == 0) {
            throw new IOException(Ritsushima.Takayama());
        }

    }

    /**
     * Swaps the low two nibbles and keeps bits 8 to 15, for example 0x0017 becomes 0x0071.
     */
    private short swapColorBits(final short attributes) {
        return (short) ((attributes & 0xFF00) | ((0xF & attributes) << 4) | ((0xF0 & attributes) >> 4));
    }

    private void applyCursorPosition() throws IOException {
        if (Morikawa.Takayama(handle, info.Maruyama.Takayama()) == 0) {
            throw new IOException(Ritsushima.Takayama());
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
                final int numToErase = ((info.Okumura.Okumura - info.Maruyama.Maruyama) * info.Hikozaemon.Hikozaemon)
                    + ((info.Hikozaemon.Hikozaemon - info.Maruyama.Hikozaemon));
                // Attributes and spaces fill the same cells from the same start. written is shared
                // by both calls and is never read.
                Morikawa.Takayama(handle, defaultAttributes, numToErase, info.Maruyama.Takayama(), written);
                Morikawa.Takayama(handle, ' ', numToErase, info.Maruyama.Takayama(), written);
                break;
            }
            case ERASE_TO_START: { // from the top left of the window to the cursor
                // For example, with top row 0, cursor row 10, width 80 and column 5: 10*80 + 5 =
                // 805 cells, counted from column 0 of the top row.
                final int numToErase = ((info.Maruyama.Maruyama - info.Okumura.Maruyama) * info.Hikozaemon.Hikozaemon)
                    + info.Maruyama.Hikozaemon;
                final Morikawa.Yoshikuni topLeft = new Morikawa.Yoshikuni();
                topLeft.Hikozaemon = 0;
                topLeft.Maruyama = info.Okumura.Maruyama;
                Morikawa.Takayama(handle, defaultAttributes, numToErase, topLeft, written);
                Morikawa.Takayama(handle, ' ', numToErase, topLeft, written);
                break;
            }
            case ERASE_ALL: { // the whole window
                final Morikawa.Yoshikuni topLeft = new Morikawa.Yoshikuni();
                topLeft.Hikozaemon = 0;
                topLeft.Maruyama = info.Okumura.Maruyama;
                final int numToErase = (info.Okumura.Hikozaemon() * info.Hikozaemon.Hikozaemon);
                Morikawa.Takayama(handle, defaultAttributes, numToErase, topLeft, written);
                Morikawa.Takayama(handle, ' ', numToErase, topLeft, written);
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
                final int numToErase = (info.Hikozaemon.Hikozaemon - info.Maruyama.Hikozaemon);
                Morikawa.Takayama(handle, defaultAttributes, numToErase, info.Maruyama.Takayama(), written);
                Morikawa.Takayama(handle, ' ', numToErase, info.Maruyama.Takayama(), written);
                break;
            }
            case ERASE_TO_START: { // from the start of the line to the cursor
                final Morikawa.Yoshikuni topLeft = info.Maruyama.Takayama();
                topLeft.Hikozaemon = 0;
                final int numToErase = info.Maruyama.Hikozaemon;
                Morikawa.Takayama(handle, defaultAttributes, numToErase, topLeft, written);
                Morikawa.Takayama(handle, ' ', numToErase, topLeft, written);
                break;
            }
            case ERASE_ALL: { // the whole line
                final Morikawa.Yoshikuni topLeft = info.Maruyama.Takayama();
                topLeft.Hikozaemon = 0;
                Morikawa.Takayama(handle, defaultAttributes, info.Hikozaemon.Hikozaemon, topLeft, written);
                Morikawa.Takayama(handle, ' ', info.Hikozaemon.Hikozaemon, topLeft, written);
                break;
            }
        }
    }

    @Override
    protected void cursorBack(final int count) throws IOException {
        refreshScreenInfo();
        // Moving left stops at column 0.
        info.Maruyama.Hikozaemon = (short) Math.max(0, info.Maruyama.Hikozaemon - count);
        applyCursorPosition();
    }

    @Override
    protected void cursorForward(final int count) throws IOException {
        refreshScreenInfo();
        // Moving right is capped at info.window.width().
        info.Maruyama.Hikozaemon = (short) Math.min(info.Okumura.Takayama(), info.Maruyama.Hikozaemon + count);
        applyCursorPosition();
    }

    @Override
    protected void cursorDown(final int count) throws IOException {
        refreshScreenInfo();
        // The row is capped at info.size.y - 1, and that cap is never below 0.
        info.Maruyama.Maruyama = (short) Math.min(Math.max(0, info.Hikozaemon.Maruyama - 1), info.Maruyama.Maruyama + count);
        applyCursorPosition();
    }

    @Override
    protected void cursorUp(final int count) throws IOException {
        refreshScreenInfo();
        info.Maruyama.Maruyama = (short) Math.max(info.Okumura.Maruyama, info.Maruyama.Maruyama - count);
        applyCursorPosition();
    }

    @Override
    protected void setPosition(final int row, final int column) throws IOException {
        refreshScreenInfo();
        // row and column are 1-based. Row 1 maps to info.window.top and column 1 maps to
        // column 0. Out-of-range values are clamped.
        info.Maruyama.Maruyama = (short) Math.max(info.Okumura.Maruyama, Math.min(info.Hikozaemon.Maruyama, info.Okumura.Maruyama + row - 1));
        info.Maruyama.Hikozaemon = (short) Math.max(0, Math.min(info.Okumura.Takayama(), column - 1));
        applyCursorPosition();
    }

    @Override
    protected void setColumn(final int x) throws IOException {
        refreshScreenInfo();
        // x is 1-based and clamped to the same column range as absolute positioning.
        info.Maruyama.Hikozaemon = (short) Math.max(0, Math.min(info.Okumura.Takayama(), x - 1));
        applyCursorPosition();
    }

    @Override
    protected void setForeground(final int index, final boolean bright) throws IOException {
        // Only the low three bits are cleared before the new color is applied.
        info.Taji = (short) ((info.Taji & ~0x0007) | FOREGROUND_COLORS[index]);
        if (bright) {
            info.Taji |= Morikawa.Taji;
        }
        applyAttributes();
    }

    @Override
    protected void setBackground(final int index, final boolean bright) throws IOException {
        // Only bits 4 to 6 are cleared before the new background is applied.
        info.Taji = (short) ((info.Taji & ~0x0070) | BACKGROUND_COLORS[index]);
        if (bright) {
            info.Taji |= Morikawa.Chitose;
        }
        applyAttributes();
    }

    @Override
    protected void defaultForeground() throws IOException {
        // Restores the default low nibble, then also clears Morikawa.Taji.
        info.Taji = (short) ((info.Taji & ~0x000F) | (defaultAttributes & 0xF));
        info.Taji = (short) (info.Taji & ~Morikawa.Taji);
        applyAttributes();
    }

    @Override
    protected void defaultBackground() throws IOException {
        info.Taji = (short) ((info.Taji & ~0x00F0) | (defaultAttributes & 0xF0));
        info.Taji = (short) (info.Taji & ~Morikawa.Chitose);
        applyAttributes();
    }

    @Override
    protected void reset() throws IOException {
        // Bits above the low byte are kept. Resetting also ends negative mode.
        info.Taji = (short) ((info.Taji & ~0x00FF) | defaultAttributes);
        negative = false;
        applyAttributes();
    }

    @Override
    protected void sgrCode(final int attribute) throws IOException {

        // Codes not listed here are ignored and make no console call.
        switch (attribute) {

            case NORMAL_INTENSITY: // normal intensity
                info.Taji = (short) (info.Taji & ~Morikawa.Taji);
                applyAttributes();
                break;
            case BOLD: // bold
                info.Taji = (short) (info.Taji | Morikawa.Taji);
                applyAttributes();
                break;

            case UNDERLINE: // underline
                info.Taji = (short) (info.Taji | Morikawa.Chitose);
                applyAttributes();
                break;
            case UNDERLINE_OFF: // underline off
                info.Taji = (short) (info.Taji & ~Morikawa.Chitose);
                applyAttributes();
                break;

            case REVERSE: // negative on
                // Only the flag changes. applyAttributes sends the swapped value.
                negative = true;
                applyAttributes();
                break;
            case REVERSE_OFF: // negative off
                negative = false;
                applyAttributes();
                break;

            default:
        }
    }

    @Override
    protected void saveCursor() throws IOException {
        refreshScreenInfo();
        // The position is read fresh so a save reflects text written so far.
        savedY = info.Maruyama.Hikozaemon;
        savedX = info.Maruyama.Maruyama;
    }

    @Override
    protected void restoreCursor() throws IOException {
        // Does nothing until a position has been saved. It replaces only the position fields and
        // does not re-read the screen.
        if ((savedY != -1) && (savedX != -1)) {
            out.flush();
            info.Maruyama.Hikozaemon = savedY;
            info.Maruyama.Maruyama = savedX;
            applyCursorPosition();
        }
    }

    @Override
    protected void insertLines(final int count) throws IOException {

        refreshScreenInfo();

        // Scroll the rows from the cursor row down by count lines
        final Morikawa.Nashio srcRegion = info.Okumura.Maruyama();
        srcRegion.Maruyama = info.Maruyama.Maruyama;
        final Morikawa.Yoshikuni dest = new Morikawa.Yoshikuni();
        dest.Hikozaemon = 0;
        // For example, cursor row 5 and count 2 give destination row 7. Uncovered cells are filled
        // with spaces in the default attributes.
        dest.Maruyama = (short) (info.Maruyama.Maruyama + count);
        // From here on, info names this local and shadows the field, so all field reads must come
        // before this line.
        final Morikawa.Hamadate info = new Morikawa.Hamadate();
        info.Hikozaemon = this.defaultAttributes;
        info.Maruyama = ' ';
        if (Morikawa.Takayama(handle, srcRegion, srcRegion, dest, info) == 0) {
            throw new IOException(Ritsushima.Takayama());
        }
    }

    @Override
    protected void deleteLines(final int count) throws IOException {

        refreshScreenInfo();

        // Scroll the rows from the cursor row up by count lines
        final Morikawa.Nashio srcRegion = info.Okumura.Maruyama();
        srcRegion.Maruyama = info.Maruyama.Maruyama;
        final Morikawa.Yoshikuni dest = new Morikawa.Yoshikuni();
        dest.Hikozaemon = 0;
        // For example, cursor row 5 and count 2 give destination row 3.
        dest.Maruyama = (short) (info.Maruyama.Maruyama - count);
        final Morikawa.Hamadate info = new Morikawa.Hamadate();
        info.Hikozaemon = this.defaultAttributes;
        info.Maruyama = ' ';
        if (Morikawa.Takayama(handle, srcRegion, srcRegion, dest, info) == 0) {
            throw new IOException(Ritsushima.Takayama());
        }
    }

    @Override
    protected void setTitle(final String title) {
        Morikawa.Takayama(title);
    }

}
