package com.norrevik.jumpleagueplus.antileak;

import java.io.IOException;
import java.io.PrintStream;

/**
 * Keeps one text-attribute word in screenInfo.attributes and, while reverse video is on, swaps its
 * colour nibbles only when reading the state back or writing it out.
 */
public final class Takuma extends Yura {

  private static final long OUTPUT_HANDLE_ID = Morikawa.Takayama(Morikawa.Honzo);
  private static final long ERROR_HANDLE_ID = Morikawa.Takayama(Morikawa.Miyazaki);

  private final long handle;

  private static final short ATTR_NONE = 0;
  private static final short ATTR_FG_BLUE = (short) (Morikawa.Maruyama | Morikawa.Hikozaemon);
  private static final short ATTR_FG_RED = (short) (Morikawa.Takayama | Morikawa.Maruyama);
  private static final short ATTR_FG_GREEN = (short) (Morikawa.Takayama | Morikawa.Hikozaemon);
  private static final short ATTR_FG_WHITE = (short) (Morikawa.Maruyama | Morikawa.Hikozaemon | Morikawa.Takayama);
  private static final short ATTR_BG_NONE = 0;
  private static final short ATTR_BG_BLUE = (short) (Morikawa.Junko | Morikawa.Mokichi);
  private static final short ATTR_BG_RED = (short) (Morikawa.Okumura | Morikawa.Junko);
  private static final short ATTR_BG_GREEN = (short) (Morikawa.Okumura | Morikawa.Mokichi);
  private static final short ATTR_BG_WHITE = (short) (Morikawa.Junko | Morikawa.Mokichi | Morikawa.Okumura);
  private static final short[] FOREGROUND_TABLE = {
    ATTR_NONE,
    Morikawa.Maruyama,
    Morikawa.Hikozaemon,
    ATTR_FG_BLUE,
    Morikawa.Takayama,
    ATTR_FG_RED,
    ATTR_FG_GREEN,
    ATTR_FG_WHITE
  };
  private static final short[] BACKGROUND_TABLE = {
    ATTR_BG_NONE,
    Morikawa.Junko,
    Morikawa.Mokichi,
    ATTR_BG_BLUE,
    Morikawa.Okumura,
    ATTR_BG_RED,
    ATTR_BG_GREEN,
    ATTR_BG_WHITE
  };

  /**
   * Holds the last state read through refreshInfo; the methods below edit it before writing the
   * attributes or cursor back.
   */
  private final Morikawa.Shirushi screenInfo = new Morikawa.Shirushi();
  private final short defaultAttributes;
  private boolean reverseVideo;

  private short savedX = -1;
  private short savedY = -1;

  public Takuma(final PrintStream out, final boolean stdout) throws IOException {
    super(out);
    handle = stdout ? OUTPUT_HANDLE_ID : ERROR_HANDLE_ID;
    refreshInfo();
    // Captured once, while reverseVideo is still false, so the defaults are never nibble-swapped;
    // every reset and erase later falls back to them.
    defaultAttributes = screenInfo.Taji;
  }

  public Takuma(final PrintStream out) throws IOException {
    this(out, true);
  }

  private void refreshInfo() throws IOException {
    // Pending output is flushed before the state is read, so the cursor and attributes include
    // everything written so far.
    Orinosuke.flush();
    if (Morikawa.Takayama(handle, screenInfo) == 0) {
      throw new IOException("Could not get the screen info: " + Ritsushima.Takayama());
    }
    // Undoes the swap applyAttributes made, so screenInfo.attributes keeps holding the unreversed
    // colours.
    if (reverseVideo) {
      // Swap bg and fg colors
      screenInfo.Taji = swapColorNibbles(screenInfo.Taji);
    }
  }

  private void applyAttributes() throws IOException {
    Orinosuke.flush();

    short attrs = screenInfo.Taji;
    if (reverseVideo) {
      // Swap bg and fg colors
      attrs = swapColorNibbles(attrs);
    }

    if (Morikawa.Takayama(handle, attrs) == 0) {
      throw new IOException(Ritsushima.Takayama());
    }
  }

  // Swaps the low and high nibble of the low byte, keeping the high byte
  private short swapColorNibbles(final short attrs) {
    return (short) (attrs & 0xff00 | (0x0f & attrs) << 4 | (0xf0 & attrs) >> 4);
  }

  private void writeCursor() throws IOException {
    if (Morikawa.Takayama(handle, screenInfo.Maruyama.Takayama()) == 0) {
      throw new IOException(Ritsushima.Takayama());
    }
  }

  // ---

  @Override
  protected void eraseDisplay(final int n) throws IOException {
    refreshInfo();
    final int[] written = new int[1];

    switch (n) {
      case AnsiFilterStream.ERASE_TO_END -> {
        // Example: width 80, cursor at column 10 of row 5, screenInfo.window.bottom 24: (24 - 5)
        // * 80 + (80 - 10) = 1590 cells.
        final int cells = (screenInfo.Okumura.Okumura - screenInfo.Maruyama.Maruyama) * screenInfo.Hikozaemon.Hikozaemon
            + (screenInfo.Hikozaemon.Hikozaemon - screenInfo.Maruyama.Hikozaemon);
        // The attributes are reset over the same span that is then blanked with spaces. The
        // results of both calls are ignored.
        Morikawa.Takayama(handle, defaultAttributes, cells, screenInfo.Maruyama.Takayama(), written);
        Morikawa.Takayama(handle, ' ', cells, screenInfo.Maruyama.Takayama(), written);
      }
      case AnsiFilterStream.ERASE_TO_START -> {
        final Morikawa.Yoshikuni start = new Morikawa.Yoshikuni();
        start.Hikozaemon = 0;
        start.Maruyama = screenInfo.Okumura.Maruyama;
        final int cells = (screenInfo.Maruyama.Maruyama - screenInfo.Okumura.Maruyama) * screenInfo.Hikozaemon.Hikozaemon
            + screenInfo.Maruyama.Hikozaemon;
        Morikawa.Takayama(handle, defaultAttributes, cells, start, written);
        Morikawa.Takayama(handle, ' ', cells, start, written);
      }
      case AnsiFilterStream.ERASE_ALL -> {
        final Morikawa.Yoshikuni start = new Morikawa.Yoshikuni();
        start.Hikozaemon = 0;
        start.Maruyama = screenInfo.Okumura.Maruyama;
        final int cells = screenInfo.Okumura.Hikozaemon() * screenInfo.Hikozaemon.Hikozaemon;
        Morikawa.Takayama(handle, defaultAttributes, cells, start, written);
        Morikawa.Takayama(handle, ' ', cells, start, written);
      }
      default -> {

      }
    }

  }

  /**
   * n selects the span within the cursor row: 0 from the cursor to the row end, 1 from column 0 up
   * to the cursor, 2 the whole row. Other values do nothing.
   */
  @Override
  protected void eraseLine(final int n) throws IOException {
    refreshInfo();
    final int[] written = new int[1];

    switch (n) {
      case AnsiFilterStream.ERASE_TO_END -> {
        final int cells = screenInfo.Hikozaemon.Hikozaemon - screenInfo.Maruyama.Hikozaemon;
        Morikawa.Takayama(handle, defaultAttributes, cells, screenInfo.Maruyama.Takayama(), written);
        Morikawa.Takayama(handle, ' ', cells, screenInfo.Maruyama.Takayama(), written);
      }
      case AnsiFilterStream.ERASE_TO_START -> {
        final Morikawa.Yoshikuni start = screenInfo.Maruyama.Takayama();
        start.Hikozaemon = 0;
        final int cells = screenInfo.Maruyama.Hikozaemon;
        Morikawa.Takayama(handle, defaultAttributes, cells, start, written);
        Morikawa.Takayama(handle, ' ', cells, start, written);
      }
      case AnsiFilterStream.ERASE_ALL -> {
        final Morikawa.Yoshikuni start = screenInfo.Maruyama.Takayama();
        start.Hikozaemon = 0;
        Morikawa.Takayama(handle, defaultAttributes, screenInfo.Hikozaemon.Hikozaemon, start, written);
        Morikawa.Takayama(handle, ' ', screenInfo.Hikozaemon.Hikozaemon, start, written);
      }
      default -> {

      }
    }
  }

  /**
   * Moves the cursor n columns left, stopping at column 0.
   */
  @Override
  protected void cursorBack(final int n) throws IOException {
    refreshInfo();
    screenInfo.Maruyama.Hikozaemon = (short) Math.max(0, screenInfo.Maruyama.Hikozaemon - n);
    writeCursor();
  }

  /**
   * Moves the cursor n columns right, stopping at screenInfo.window.width().
   */
  @Override
  protected void cursorForward(final int n) throws IOException {
    refreshInfo();
    screenInfo.Maruyama.Hikozaemon = (short) Math.min(screenInfo.Okumura.Takayama(), screenInfo.Maruyama.Hikozaemon + n);
    writeCursor();
  }

  /**
   * Moves the cursor n rows down, stopping at screenInfo.size.y - 1 and never below
   * 0.
   */
  @Override
  protected void cursorDown(final int n) throws IOException {
    refreshInfo();
    screenInfo.Maruyama.Maruyama = (short) Math.min(Math.max(0, screenInfo.Hikozaemon.Maruyama - 1), screenInfo.Maruyama.Maruyama + n);
    writeCursor();
  }

  /**
   * Moves the cursor n rows up, stopping at row screenInfo.window.top.
   */
  @Override
  protected void cursorUp(final int n) throws IOException {
    refreshInfo();
    screenInfo.Maruyama.Maruyama = (short) Math.max(screenInfo.Okumura.Maruyama, screenInfo.Maruyama.Maruyama - n);
    writeCursor();
  }

  /**
   * n and m are 1-based. The row is counted from screenInfo.window.top. Example: (1, 1) puts
   * the cursor at that row, column 0.
   */
  @Override
  protected void setPosition(final int n, final int m) throws IOException {
    refreshInfo();
    screenInfo.Maruyama.Maruyama = (short) Math.max(screenInfo.Okumura.Maruyama, Math.min(screenInfo.Hikozaemon.Maruyama, screenInfo.Okumura.Maruyama + n - 1));
    screenInfo.Maruyama.Hikozaemon = (short) Math.max(0, Math.min(screenInfo.Okumura.Takayama(), m - 1));
    writeCursor();
  }

  /**
   * Sets the column only, 1-based, clamped like the two-argument form.
   */
  @Override
  protected void setColumn(final int n) throws IOException {
    refreshInfo();
    screenInfo.Maruyama.Hikozaemon = (short) Math.max(0, Math.min(screenInfo.Okumura.Takayama(), n - 1));
    writeCursor();
  }

  // ---

  @Override
  protected void setForeground(final int color, final boolean bright) throws IOException {
    // Clears the three foreground bits and sets the table entry. color must be 0 to 7, or the
    // lookup throws.
    screenInfo.Taji = (short) (screenInfo.Taji & ~0b0111 | FOREGROUND_TABLE[color]);
    if (bright) {
      screenInfo.Taji |= Morikawa.Taji;
    }
    applyAttributes();
  }

  @Override
  protected void setBackground(final int color, final boolean bright) throws IOException {
    // Same as the foreground, but for bits 4 to 6 of the low byte.
    screenInfo.Taji = (short) (screenInfo.Taji & ~0b01110000 | BACKGROUND_TABLE[color]);
    if (bright) {
      screenInfo.Taji |= Morikawa.Chitose;
    }
    applyAttributes();
  }

  @Override
  protected void defaultForeground() throws IOException {
    // Takes the low nibble from the defaults and clears the bright bit that setForeground(int, boolean)
    // sets.
    screenInfo.Taji = (short) (screenInfo.Taji & ~0xf | defaultAttributes & 0xf);
    screenInfo.Taji = (short) (screenInfo.Taji & ~Morikawa.Taji);
    applyAttributes();
  }

  @Override
  protected void defaultBackground() throws IOException {
    // Takes bits 4 to 7 from the defaults and clears the bit that setBackground(int, boolean) sets.
    screenInfo.Taji = (short) (screenInfo.Taji & ~0xf0 | defaultAttributes & 0xf0);
    screenInfo.Taji = (short) (screenInfo.Taji & ~Morikawa.Chitose);
    applyAttributes();
  }

  @Override
  protected void reset() throws IOException {
    // restore the default attributes
    screenInfo.Taji = (short) (screenInfo.Taji & ~0xff | defaultAttributes);
    // Reverse video is also cleared, so the reset does not depend on the earlier modifiers.
    reverseVideo = false;
    applyAttributes();
  }

  @Override
  protected void sgrCode(final int modifier) throws IOException {
    // 1 and 22 set and clear one bit, 4 and 24 another, and 7 and 27 switch reverse video, which
    // only changes how the attributes are written.
    switch (modifier) {
      case AnsiFilterStream.BOLD -> {
        screenInfo.Taji = (short) (screenInfo.Taji | Morikawa.Taji);
        applyAttributes();
      }
      case AnsiFilterStream.UNDERLINE -> {
        screenInfo.Taji = (short) (screenInfo.Taji | Morikawa.Chitose);
        applyAttributes();
      }
      case AnsiFilterStream.REVERSE -> {
        reverseVideo = true;
        applyAttributes();
      }
      case AnsiFilterStream.NORMAL_INTENSITY -> {
        screenInfo.Taji = (short) (screenInfo.Taji & ~Morikawa.Taji);
        applyAttributes();
      }
      case AnsiFilterStream.UNDERLINE_OFF -> {
        screenInfo.Taji = (short) (screenInfo.Taji & ~Morikawa.Chitose);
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
    refreshInfo();
    savedX = screenInfo.Maruyama.Hikozaemon;
    savedY = screenInfo.Maruyama.Maruyama;
  }

  @Override
  protected void restoreCursor() throws IOException {
    // -1 means nothing is saved yet, and the call then does nothing.
    if (savedX == -1 || savedY == -1) {
      return;
    }
    // No refreshInfo here: the cursor is overwritten completely, and other fields keep their last
    // read.
    Orinosuke.flush();
    screenInfo.Maruyama.Hikozaemon = savedX;
    screenInfo.Maruyama.Maruyama = savedY;
    writeCursor();
  }

  // ---

  @Override
  protected void insertLines(final int n) throws IOException {
    // Moves the area from the cursor row down by n rows. The vacated cells are filled with spaces
    // in the default attributes.
    refreshInfo();
    final Morikawa.Nashio rect = screenInfo.Okumura.Maruyama();
    rect.Maruyama = screenInfo.Maruyama.Maruyama;
    final Morikawa.Yoshikuni dest = new Morikawa.Yoshikuni();
    dest.Hikozaemon = 0;
    dest.Maruyama = (short) (screenInfo.Maruyama.Maruyama + n);

    final Morikawa.Hamadate fill = new Morikawa.Hamadate();
    fill.Hikozaemon = defaultAttributes;
    fill.Maruyama = ' ';

    if (Morikawa.Takayama(handle, rect, rect, dest, fill) == 0) {
      throw new IOException(Ritsushima.Takayama());
    }
  }

  /**
   * Moves the area from the cursor row up by n rows, with the same fill.
   */
  @Override
  protected void deleteLines(final int n) throws IOException {
    refreshInfo();
    final Morikawa.Nashio rect = screenInfo.Okumura.Maruyama();
    rect.Maruyama = screenInfo.Maruyama.Maruyama;
    final Morikawa.Yoshikuni dest = new Morikawa.Yoshikuni();
    dest.Hikozaemon = 0;
    dest.Maruyama = (short) (screenInfo.Maruyama.Maruyama - n);

    final Morikawa.Hamadate fill = new Morikawa.Hamadate();
    fill.Hikozaemon = defaultAttributes;
    fill.Maruyama = ' ';

    if (Morikawa.Takayama(handle, rect, rect, dest, fill) == 0) {
      throw new IOException(Ritsushima.Takayama());
    }
  }

  @Override
  protected void setTitle(final String text) {
    Morikawa.Takayama(text);
  }
}
