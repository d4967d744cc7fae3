/*
 * Carries out the ANSI operations that AnsiPrintStream hands over by calling the Windows console
 * through Kernel32. Cursor and erase operations first call refreshInfo, which flushes the wrapped
 * stream and reads the buffer state into screenInfo. They then edit that copy and write the cursor
 * back or fill cells. Colour operations edit screenInfo.attributes and push the result with
 * applyAttributes. The reverseVideo flag, the saved cursor and screenInfo are shared across calls,
 * and each flush comes before the console call so text already buffered lands with the old
 * position and colours.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Keeps one text-attribute word in screenInfo.attributes and, while reverse video is on, swaps its
 * colour nibbles only when reading the state back or writing it out.
 */
public final class WindowsAnsiPrintStream extends AnsiPrintStream {

  /**
   * Both standard handles are fetched once, when the class loads, and are shared by every
   * instance.
   */
  private static final long OUTPUT_HANDLE_ID = Kernel32.getStdHandle(Kernel32.STD_OUTPUT_HANDLE);
  private static final long ERROR_HANDLE_ID = Kernel32.getStdHandle(Kernel32.STD_ERROR_HANDLE);

  /**
   * Set by the constructor from its stdout flag; every console call of this instance uses it.
   */
  private final long handle;

  private static final short ATTR_FG_BLACK = 0;
  private static final short ATTR_FG_YELLOW = (short) (Kernel32.FOREGROUND_RED | Kernel32.FOREGROUND_GREEN);
  private static final short ATTR_FG_MAGENTA = (short) (Kernel32.FOREGROUND_BLUE | Kernel32.FOREGROUND_RED);
  private static final short ATTR_FG_CYAN = (short) (Kernel32.FOREGROUND_BLUE | Kernel32.FOREGROUND_GREEN);
  private static final short ATTR_FG_WHITE = (short) (Kernel32.FOREGROUND_RED | Kernel32.FOREGROUND_GREEN | Kernel32.FOREGROUND_BLUE);
  private static final short ATTR_BG_BLACK = 0;
  private static final short ATTR_BG_YELLOW = (short) (Kernel32.BACKGROUND_RED | Kernel32.BACKGROUND_GREEN);
  private static final short ATTR_BG_MAGENTA = (short) (Kernel32.BACKGROUND_BLUE | Kernel32.BACKGROUND_RED);
  private static final short ATTR_BG_CYAN = (short) (Kernel32.BACKGROUND_BLUE | Kernel32.BACKGROUND_GREEN);
  private static final short ATTR_BG_WHITE = (short) (Kernel32.BACKGROUND_RED | Kernel32.BACKGROUND_GREEN | Kernel32.BACKGROUND_BLUE);
  /**
   * Indexed by the ANSI colour number 0 to 7. For example 3 gives red plus green, which is yellow;
   * any other index throws ArrayIndexOutOfBoundsException.
   */
  private static final short[] FOREGROUND_TABLE = {
    ATTR_FG_BLACK,
    Kernel32.FOREGROUND_RED,
    Kernel32.FOREGROUND_GREEN,
    ATTR_FG_YELLOW,
    Kernel32.FOREGROUND_BLUE,
    ATTR_FG_MAGENTA,
    ATTR_FG_CYAN,
    ATTR_FG_WHITE
  };
  /**
   * The background twin of FOREGROUND_TABLE, with the same indexes.
   */
  private static final short[] BACKGROUND_TABLE = {
    ATTR_BG_BLACK,
    Kernel32.BACKGROUND_RED,
    Kernel32.BACKGROUND_GREEN,
    ATTR_BG_YELLOW,
    Kernel32.BACKGROUND_BLUE,
    ATTR_BG_MAGENTA,
    ATTR_BG_CYAN,
    ATTR_BG_WHITE
  };

  private final Kernel32.ConsoleScreenBufferInfo screenInfo = new Kernel32.ConsoleScreenBufferInfo();
  /**
   * The attributes seen at construction. Every erase and inserted line is filled with them, and
   * reset and the default colour methods restore from them.
   */
  private final short defaultAttributes;
  private boolean reverseVideo;

  /**
   * -1 in either coordinate means no position has been saved yet.
   */
  private short savedX = -1;
  private short savedY = -1;

  public WindowsAnsiPrintStream(final PrintStream out, final boolean stdout) throws IOException {
    super(out);
    handle = stdout ? OUTPUT_HANDLE_ID : ERROR_HANDLE_ID;
    // This must run before defaultAttributes is read. reverseVideo is still false here, so the
    // value is the console's own.
    refreshInfo();
    defaultAttributes = screenInfo.attributes;
  }

  public WindowsAnsiPrintStream(final PrintStream out) throws IOException {
    this(out, true);
  }

  private void refreshInfo() throws IOException {
    // The flush makes the cursor position read next include any text still held by the wrapped
    // stream.
    wrapped.flush();
    if (Kernel32.getConsoleScreenBufferInfo(handle, screenInfo) == 0) {
      throw new IOException("Could not get the screen info: " + WindowsSupport.getLastErrorMessage());
    }
    // Undoes the swap applyAttributes made, so screenInfo.attributes keeps holding the unreversed
    // colours.
    if (reverseVideo) {
      // Swap bg and fg colors
      screenInfo.attributes = swapColorNibbles(screenInfo.attributes);
    }
  }

  private void applyAttributes() throws IOException {
    // The flush writes buffered text with the colours in force before this change.
    wrapped.flush();

    short attrs = screenInfo.attributes;
    if (reverseVideo) {
      // Swap bg and fg colors
      attrs = swapColorNibbles(attrs);
    }

    if (Kernel32.setConsoleTextAttribute(handle, attrs) == 0) {
      throw new IOException(WindowsSupport.getLastErrorMessage());
    }
  }

  // Swaps the low and high nibble of the low byte, keeping the high byte
  private short swapColorNibbles(final short attrs) {
    // Example: 0x001E becomes 0x00E1, because the low nibble E moves to bits 4 to 7 and the 1
    // moves down.
    return (short) (attrs & 0xff00 | (0x0f & attrs) << 4 | (0xf0 & attrs) >> 4);
  }

  private void writeCursor() throws IOException {
    // A copy is passed, so the call cannot change screenInfo.cursorPosition.
    if (Kernel32.setConsoleCursorPosition(handle, screenInfo.cursorPosition.copy()) == 0) {
      throw new IOException(WindowsSupport.getLastErrorMessage());
    }
  }

  // ---

  @Override
  protected void eraseDisplay(final int n) throws IOException {
    refreshInfo();
    final int[] written = new int[1];

    // Any other value of n leaves the screen as it is.
    switch (n) {
      case AnsiFilterStream.ERASE_TO_END -> {
        // Example: width 80, cursor at column 10 of row 5, screenInfo.window.bottom 24: (24 - 5)
        // * 80 + (80 - 10) = 1590 cells.
        final int cells = (screenInfo.window.bottom - screenInfo.cursorPosition.y) * screenInfo.size.x
            + (screenInfo.size.x - screenInfo.cursorPosition.x);
        // The fills use defaultAttributes, not the current colours, so erased cells drop any
        // colour set earlier.
        Kernel32.fillConsoleOutputAttribute(handle, defaultAttributes, cells, screenInfo.cursorPosition.copy(), written);
        Kernel32.fillConsoleOutputCharacter(handle, ' ', cells, screenInfo.cursorPosition.copy(), written);
      }
      case AnsiFilterStream.ERASE_TO_START -> {
        final Kernel32.Coord start = new Kernel32.Coord();
        start.x = 0;
        start.y = screenInfo.window.top;
        // Example: window top 0, cursor at row 7, column 10, width 80 gives 7 * 80 + 10 = 570
        // cells, ending just before the cursor cell.
        final int cells = (screenInfo.cursorPosition.y - screenInfo.window.top) * screenInfo.size.x
            + screenInfo.cursorPosition.x;
        Kernel32.fillConsoleOutputAttribute(handle, defaultAttributes, cells, start, written);
        Kernel32.fillConsoleOutputCharacter(handle, ' ', cells, start, written);
      }
      case AnsiFilterStream.ERASE_ALL -> {
        final Kernel32.Coord start = new Kernel32.Coord();
        start.x = 0;
        start.y = screenInfo.window.top;
        // Covers every row of the visible window, starting at its top row.
        final int cells = screenInfo.window.height() * screenInfo.size.x;
        Kernel32.fillConsoleOutputAttribute(handle, defaultAttributes, cells, start, written);
        Kernel32.fillConsoleOutputCharacter(handle, ' ', cells, start, written);
      }
      default -> {

      }
    }

  }

  @Override
  protected void eraseLine(final int n) throws IOException {
    refreshInfo();
    final int[] written = new int[1];

    switch (n) {
      case AnsiFilterStream.ERASE_TO_END -> {
        // Counts from the cursor cell itself to the end of the row; at column 0 that is the full
        // width.
        final int cells = screenInfo.size.x - screenInfo.cursorPosition.x;
        Kernel32.fillConsoleOutputAttribute(handle, defaultAttributes, cells, screenInfo.cursorPosition.copy(), written);
        Kernel32.fillConsoleOutputCharacter(handle, ' ', cells, screenInfo.cursorPosition.copy(), written);
      }
      case AnsiFilterStream.ERASE_TO_START -> {
        final Kernel32.Coord start = screenInfo.cursorPosition.copy();
        start.x = 0;
        // Only the cells left of the cursor; at column 0 nothing is filled.
        final int cells = screenInfo.cursorPosition.x;
        Kernel32.fillConsoleOutputAttribute(handle, defaultAttributes, cells, start, written);
        Kernel32.fillConsoleOutputCharacter(handle, ' ', cells, start, written);
      }
      case AnsiFilterStream.ERASE_ALL -> {
        final Kernel32.Coord start = screenInfo.cursorPosition.copy();
        start.x = 0;
        Kernel32.fillConsoleOutputAttribute(handle, defaultAttributes, screenInfo.size.x, start, written);
        Kernel32.fillConsoleOutputCharacter(handle, ' ', screenInfo.size.x, start, written);
      }
      default -> {

      }
    }
  }

  @Override
  protected void cursorBack(final int n) throws IOException {
    refreshInfo();
    // Moving back past the left edge stops at column 0.
    screenInfo.cursorPosition.x = (short) Math.max(0, screenInfo.cursorPosition.x - n);
    writeCursor();
  }

  /**
   * Moves the cursor n columns right, stopping at screenInfo.window.width().
   */
  @Override
  protected void cursorForward(final int n) throws IOException {
    refreshInfo();
    // The column is capped at window.width(), not at width minus one.
    screenInfo.cursorPosition.x = (short) Math.min(screenInfo.window.width(), screenInfo.cursorPosition.x + n);
    writeCursor();
  }

  /**
   * Moves the cursor n rows down, stopping at screenInfo.size.y - 1 and never below
   * 0.
   */
  @Override
  protected void cursorDown(final int n) throws IOException {
    refreshInfo();
    // The inner max keeps the limit at 0 for a buffer with zero rows.
    screenInfo.cursorPosition.y = (short) Math.min(Math.max(0, screenInfo.size.y - 1), screenInfo.cursorPosition.y + n);
    writeCursor();
  }

  /**
   * Moves the cursor n rows up, stopping at row screenInfo.window.top.
   */
  @Override
  protected void cursorUp(final int n) throws IOException {
    refreshInfo();
    // Rows above the visible window are not reached.
    screenInfo.cursorPosition.y = (short) Math.max(screenInfo.window.top, screenInfo.cursorPosition.y - n);
    writeCursor();
  }

  /**
   * n and m are 1-based. The row is counted from screenInfo.window.top. Example: (1, 1) puts
   * the cursor at that row, column 0.
   */
  @Override
  protected void setPosition(final int n, final int m) throws IOException {
    refreshInfo();
    // Example: window top 10 and n = 3 put the cursor on buffer row 12. The result is clamped
    // between the window top and size.y.
    screenInfo.cursorPosition.y = (short) Math.max(screenInfo.window.top, Math.min(screenInfo.size.y, screenInfo.window.top + n - 1));
    screenInfo.cursorPosition.x = (short) Math.max(0, Math.min(screenInfo.window.width(), m - 1));
    writeCursor();
  }

  @Override
  protected void setColumn(final int n) throws IOException {
    refreshInfo();
    // n is 1-based, so both 0 and 1 give column 0.
    screenInfo.cursorPosition.x = (short) Math.max(0, Math.min(screenInfo.window.width(), n - 1));
    writeCursor();
  }

  // ---

  @Override
  protected void setForeground(final int color, final boolean bright) throws IOException {
    // Only the three low bits are replaced. With bright false, an intensity flag set earlier stays
    // set.
    screenInfo.attributes = (short) (screenInfo.attributes & ~0b0111 | FOREGROUND_TABLE[color]);
    if (bright) {
      screenInfo.attributes |= Kernel32.FOREGROUND_INTENSITY;
    }
    applyAttributes();
  }

  @Override
  protected void setBackground(final int color, final boolean bright) throws IOException {
    // Replaces bits 4 to 6 with the table entry; as in setForeground, bright only ever adds the
    // intensity flag.
    screenInfo.attributes = (short) (screenInfo.attributes & ~0b01110000 | BACKGROUND_TABLE[color]);
    if (bright) {
      screenInfo.attributes |= Kernel32.BACKGROUND_INTENSITY;
    }
    applyAttributes();
  }

  @Override
  protected void defaultForeground() throws IOException {
    // Takes the low nibble from the defaults and clears the bright bit that setForeground(int, boolean)
    // sets.
    screenInfo.attributes = (short) (screenInfo.attributes & ~0xf | defaultAttributes & 0xf);
    screenInfo.attributes = (short) (screenInfo.attributes & ~Kernel32.FOREGROUND_INTENSITY);
    applyAttributes();
  }

  @Override
  protected void defaultBackground() throws IOException {
    // Takes bits 4 to 7 from the defaults and clears the bit that setBackground(int, boolean) sets.
    screenInfo.attributes = (short) (screenInfo.attributes & ~0xf0 | defaultAttributes & 0xf0);
    screenInfo.attributes = (short) (screenInfo.attributes & ~Kernel32.BACKGROUND_INTENSITY);
    applyAttributes();
  }

  @Override
  protected void reset() throws IOException {
    // restore the default attributes
    screenInfo.attributes = (short) (screenInfo.attributes & ~0xff | defaultAttributes);
    // Cleared before applyAttributes, so the restored defaults are written unswapped.
    reverseVideo = false;
    applyAttributes();
  }

  @Override
  protected void sgrCode(final int modifier) throws IOException {
    switch (modifier) {
      // Bold is shown as foreground intensity.
      case AnsiFilterStream.BOLD -> {
        screenInfo.attributes = (short) (screenInfo.attributes | Kernel32.FOREGROUND_INTENSITY);
        applyAttributes();
      }
      // Underline is shown by setting the background intensity bit.
      case AnsiFilterStream.UNDERLINE -> {
        screenInfo.attributes = (short) (screenInfo.attributes | Kernel32.BACKGROUND_INTENSITY);
        applyAttributes();
      }
      case AnsiFilterStream.REVERSE -> {
        // Only the flag changes. screenInfo.attributes keeps the unswapped colours, and
        // applyAttributes swaps them on the way out.
        reverseVideo = true;
        applyAttributes();
      }
      case AnsiFilterStream.NORMAL_INTENSITY -> {
        // Clears the flag that BOLD set.
        screenInfo.attributes = (short) (screenInfo.attributes & ~Kernel32.FOREGROUND_INTENSITY);
        applyAttributes();
      }
      case AnsiFilterStream.UNDERLINE_OFF -> {
        // Clears the flag that UNDERLINE set.
        screenInfo.attributes = (short) (screenInfo.attributes & ~Kernel32.BACKGROUND_INTENSITY);
        applyAttributes();
      }
      case AnsiFilterStream.REVERSE_OFF -> {
        reverseVideo = false;
        applyAttributes();
      }
      default -> {
        // other modifiers are ignored
      }
    }
  }

  // ---

  @Override
  protected void saveCursor() throws IOException {
    // Refreshing first makes the saved position include text written up to now.
    refreshInfo();
    savedX = screenInfo.cursorPosition.x;
    savedY = screenInfo.cursorPosition.y;
  }

  @Override
  protected void restoreCursor() throws IOException {
    // Before any saveCursor call this does nothing.
    if (savedX == -1 || savedY == -1) {
      return;
    }
    // Only the wrapped stream is flushed. The stored position is written without reading the
    // buffer again, so the other screenInfo fields keep their last values.
    wrapped.flush();
    screenInfo.cursorPosition.x = savedX;
    screenInfo.cursorPosition.y = savedY;
    writeCursor();
  }

  // ---

  @Override
  protected void insertLines(final int n) throws IOException {
    refreshInfo();
    // The block from the cursor row to the window bottom moves down n rows. Because the clip
    // rectangle is the same block, rows pushed past the bottom are dropped, and the uncovered rows
    // get blanks in defaultAttributes.
    final Kernel32.SmallRect rect = screenInfo.window.copy();
    rect.top = screenInfo.cursorPosition.y;
    final Kernel32.Coord dest = new Kernel32.Coord();
    dest.x = 0;
    dest.y = (short) (screenInfo.cursorPosition.y + n);

    final Kernel32.CharInfo fill = new Kernel32.CharInfo();
    fill.attributes = defaultAttributes;
    fill.unicodeChar = ' ';

    if (Kernel32.scrollConsoleScreenBuffer(handle, rect, rect, dest, fill) == 0) {
      throw new IOException(WindowsSupport.getLastErrorMessage());
    }
  }

  @Override
  protected void deleteLines(final int n) throws IOException {
    refreshInfo();
    final Kernel32.SmallRect rect = screenInfo.window.copy();
    rect.top = screenInfo.cursorPosition.y;
    final Kernel32.Coord dest = new Kernel32.Coord();
    dest.x = 0;
    // The block from the cursor row moves up n rows. The clip rectangle starts at the cursor row,
    // so rows above it stay as they are, and the rows freed at the bottom are filled with blanks.
    dest.y = (short) (screenInfo.cursorPosition.y - n);

    final Kernel32.CharInfo fill = new Kernel32.CharInfo();
    fill.attributes = defaultAttributes;
    fill.unicodeChar = ' ';

    if (Kernel32.scrollConsoleScreenBuffer(handle, rect, rect, dest, fill) == 0) {
      throw new IOException(WindowsSupport.getLastErrorMessage());
    }
  }

  @Override
  protected void setTitle(final String text) {
    Kernel32.setConsoleTitle(text);
  }
}
