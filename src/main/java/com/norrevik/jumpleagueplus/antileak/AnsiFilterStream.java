package com.norrevik.jumpleagueplus.antileak;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * <p>
 * Filters out ANSI control sequences from a sequence of bytes sent to an
 * {@link OutputStream}.
 * </p>
 * 
 * <p>
 * There are three styles of sequences:
 * </p>
 * 
 * <ol>
 * 
 * <li><p>
 * Sequences which begin with ESC [ (i.e. CSI). These usually affect the
 * terminal in some way.
 * </p>
 * 
 * <p>
 * After the CSI start bytes, zero or more arguments follow, separated by
 * semicolons. The arguments can either be byte strings (which are delimited by
 * double-quotes) or sequences of digits.
 * </p>
 * 
 * <p>
 * These sequences result in calls to the protected methods of this class, eg,
 * <code>this.cursorPrevLine(3)</code>.
 * </p>
 * 
 * <p>
 * If the final byte is neither a handled one nor alphabetic, or the arguments
 * are not as expected, the sequence is emitted as-is, without any filtering.
 * </p>
 * 
 * <p>
 * An unknown alphabetic CSI final byte results in a call to
 * <code>this.unknownCsi(args, finalByte)</code>.
 * </p>
 * 
 * </li>
 * 
 * 
 * <li><p>
 * Sequences that begin with ESC ] (i.e. OSC) and usually end with the BEL
 * character. Strings with these sequences are called "OSC strings".
 * </p>
 * 
 * <p>
 * After the ESC ] start bytes, there is a string of digit bytes followed by a
 * semicolon ';' (0x3b). The digit bytes are parsed into an integer which
 * indicates the type of OSC sequence which follows.
 * </p>
 * 
 * <p>
 * OSC strings are delimited by either a BEL (0x07) character, or a two-byte
 * escape ESC \ (0x1B, 0x5C).
 * </p>
 * 
 * <p>
 * The OSC sequences result in calls to <code>this.setTitleAndIcon(...)</code>,
 * <code>this.setIcon(...)</code>, <code>this.setTitle(...)</code> or
 * <code>this.unknownOsc(...)</code>.
 * </p>
 * 
 * <p>
 * If the numeric argument of an OSC sequence is missing or contains a
 * non-digit byte, the sequence is emitted as-is, without any filtering.
 * </p>
 * 
 * </li>
 * 
 * <li><p>
 * Sequences that begin with ESC ( or ESC ). These result in a call to
 * <code>this.designateCharset(args...)</code>.
 * </p>
 * 
 * <p>
 * After the ESC ( or ESC ) pair, one byte follows, which is the "final byte".
 * </p>
 * 
 * <p>
 * The two invocation forms result in slightly different method calls:
 * </p>
 * 
 * <ol>
 * 
 * <li><p>
 * <code>ESC ( X</code> results in a call to
 * <code>this.designateCharset(0, X)</code></p></li>
 * 
 * <li><p>
 * <code>ESC ) X</code> results in a call to
 * <code>this.designateCharset(1, X)</code></p></li>
 * 
 * </ol></li>
 * 
 * </ol>
 * 
 * <p>
 * Any other escape sequences of escape characters is emitted as-is, without any
 * filtering.
 * </p>
 */
public class AnsiFilterStream extends FilterOutputStream {
	/**
	 * Simply reset all attributes. <code>ESC [ 0 m</code>
	 */
	public static final byte[] RESET_SEQUENCE = new byte[] { 0x1B, '[', 0x30, 0x6D };

	/**
	 * use {@link #RESET_SEQUENCE}
	 */
	@Deprecated
	public static final byte[] RESET_ALIAS = RESET_SEQUENCE;

	/**
	 * Every byte that is not part of a recognised sequence goes to out unchanged. A handled
	 * sequence is dropped. A rejected sequence is written as it was received.
	 */
	public AnsiFilterStream(OutputStream out) {
		super(out);
	}

	// there shouldn't be sequences longer than 100 bytes. If there are,
	// we abandon the attempt to filter it and pass it on.
	private static final int BUFFER_SIZE = 100;
	/**
	 * Holds the raw bytes of the sequence being parsed, so that flushSequence(false) can write a
	 * rejected sequence verbatim. The size check at the end of write keeps length at or below
	 * BUFFER_SIZE.
	 */
	private final byte[] buffer = new byte[BUFFER_SIZE]; // buffers current sequence
	private int length = 0; // number of valid bytes in buffer
	/**
	 * Offset in buffer where the current number or string argument starts. flushSequence resets it
	 * to 0.
	 */
	private int start; // start position of current string argument
	/**
	 * Parsed arguments in order. Numbers are Integer, string and OSC text are String, '?', '=' and
	 * the charset byte are Character, and an empty slot between semicolons is null.
	 */
	private final ArrayList<Object> args = new ArrayList<>(); // current sequence arguments

	private static final int STATE_NORMAL = 0;
	private static final int STATE_ESCAPE = 1; // ESC
	private static final int STATE_CSI = 2; // ESC [
	private static final int STATE_CSI_STRING = 3; // within string argument
	private static final int STATE_CSI_NUMBER = 4; // within numeric argument
	private static final int STATE_OSC_START = 5; // ESC ]
	private static final int STATE_OSC_NUMBER = 6; // within first numeric argument
	private static final int STATE_OSC_TEXT = 7; // within string argument
	private static final int STATE_OSC_ESCAPE = 8; // possible end of OSC string
	private static final int STATE_CHARSET = 9; // ESC ( or ESC )

	int state = STATE_NORMAL; // current parse state

	private static final int ESC = 0x1B;
	private static final int CSI_START = '[';
	private static final int OSC_START = ']';
	private static final int BEL = 0x07;
	private static final int ST_FINAL = '\\';
	private static final int PAREN_OPEN = '(';
	private static final int PAREN_CLOSE = ')';

	
	/*
	 * OSC sequences. The argument is "semicolon separated text starting with an
	 * integer argument", which is one of the following:
	 *
	 * <ul> <li>0 - set window icon and title <li>1 - set window icon <li>2 - set
	 * window title </ul>
	 */
	protected static final int OSC_ICON_AND_TITLE = 0;
	protected static final int OSC_ICON = 1;
	protected static final int OSC_TITLE = 2;

	/*
	 * Erase sequences
	 */
	protected static final int ERASE_TO_END = 0;
	protected static final int ERASE_TO_START = 1;
	protected static final int ERASE_ALL = 2;

	/*
	 * SET GRAPHICS MODE sequences
	 */
	protected static final int BOLD = 1;
	protected static final int FAINT = 2;
	protected static final int ITALIC = 3;
	protected static final int UNDERLINE = 4;
	protected static final int BLINK = 5;
	protected static final int RAPID_BLINK = 6;
	protected static final int REVERSE = 7;
	protected static final int CONCEAL = 8;
	protected static final int DOUBLE_UNDERLINE = 21;
	protected static final int NORMAL_INTENSITY = 22;
	protected static final int UNDERLINE_OFF = 24;
	protected static final int BLINK_OFF = 25;

	@Deprecated
	protected static final int REVERSE_OFF_ALIAS = 27;
	protected static final int REVERSE_OFF = 27;

	protected static final int CONCEAL_OFF = 28;

	/*
	 * Colours
	 */
	protected static final int BLACK = 0;
	protected static final int RED = 1;
	protected static final int GREEN = 2;
	protected static final int YELLOW = 3;
	protected static final int BLUE = 4;
	protected static final int MAGENTA = 5;
	protected static final int CYAN = 6;
	protected static final int WHITE = 7;

	/**
	 * Writes one byte to the filtered output stream.
	 */
	@Override
	public synchronized void write(int b) throws IOException {
		switch (state) {
		case STATE_NORMAL:
			// have we received ESC?
			if (b == ESC) {
				// Only ESC starts buffering. Every other byte in STATE_NORMAL is written straight
				// through.
				buffer[length++] = (byte) b;
				state = STATE_ESCAPE;
			} else {
				// pass the byte on untouched
				out.write(b);
			}
			break;

		case STATE_ESCAPE:
			// have we received ESC [? (CSI)
			buffer[length++] = (byte) b;
			if (b == CSI_START) {
				state = STATE_CSI;
			} else if (b == OSC_START) {
				state = STATE_OSC_START;
			} else if (b == PAREN_OPEN) {
				// The slot is recorded now, so args holds the slot and then the final byte when
				// STATE_CHARSET runs.
				args.add(Integer.valueOf(0));
				state = STATE_CHARSET;
			} else if (b == PAREN_CLOSE) {
				args.add(Integer.valueOf(1));
				state = STATE_CHARSET;
			} else {
				// some control character we don't recognise - pass it
				// on untouched
				flushSequence(false);
			}
			break;

		case STATE_OSC_START:
			buffer[length++] = (byte) b;
			// At least one digit must follow ESC ]. Anything else, including an immediate ';',
			// sends the sequence through unfiltered.
			if ('0' <= b && b <= '9') {
				// The digit was already appended, so it sits at length - 1.
				start = length - 1;
				state = STATE_OSC_NUMBER;
			} else {
				flushSequence(false);
			}
			break;

		case STATE_OSC_NUMBER:
			buffer[length++] = (byte) b;
			if (';' == b) { // end of number argument
				// The text runs from start up to but excluding the ';' just appended. Example: for
				// ESC ] 2 ; start is 2 and length is 4, giving the one-byte text "2".
				String text = new String(buffer, start, (length - 1) - start, Charset.defaultCharset());
				try {
					args.add(new Integer(text));
				} catch (NumberFormatException e) {
					// too many digits for an int; pass the sequence on unfiltered
					flushSequence(false);
					break;
				}
				// The OSC text begins right after the ';'.
				start = length;
				state = STATE_OSC_TEXT;
			} else if ('0' <= b && b <= '9') {
				// continue
			} else {
				flushSequence(false);
			}
			break;

		// Bytes other than BEL and ESC stay in the text. An unterminated OSC string runs until the
		// buffer limit and is then passed through.
		case STATE_OSC_TEXT:
			buffer[length++] = (byte) b;
			if (BEL == b) {
				// normal terminator is BEL
				String text = new String(buffer, start, (length - 1) - start, Charset.defaultCharset());
				args.add(text);
				flushSequence(dispatchOsc(args));
			} else if (ESC == b) {
				// ESC could be start of special ST terminator
				state = STATE_OSC_ESCAPE;
			}
			break;

		case STATE_OSC_ESCAPE:
			buffer[length++] = (byte) b;
			if (ST_FINAL == b) {
				// length - 2 leaves both the ESC and the '\' out of the text.
				String text = new String(buffer, start, (length - 2) - start, Charset.defaultCharset());
				args.add(text);
				flushSequence(dispatchOsc(args));
			} else {
				// ESC wasn't followed by ST terminator (ESC \).
				// Simply return to the state of inside an OSC
				// string.
				state = STATE_OSC_TEXT;
			}

			break;

		// The final byte is never appended to buffer. handleCharset always returns true, so ESC (
		// X and ESC ) X are always dropped.
		case STATE_CHARSET:
			args.add(Character.valueOf((char) b));
			boolean consumed = handleCharset(args);
			flushSequence(consumed);
			break;

		case STATE_CSI:
			// have we received ESC [ ...? Either it's a number,
			// terminator, or string.
			buffer[length++] = (byte) b;
			if (('"' == b)) {
				// start of string argument
				start = length - 1;
				state = STATE_CSI_STRING;
			} else if ('0' <= b && b <= '9') {
				// start of number argument
				start = length - 1;
				state = STATE_CSI_NUMBER;
			} else if (';' == b) {
				// separator between arguments, but no intervening
				// string or numeric argument has received
				args.add(null); // record the placeholder argument
			} else if ('?' == b) {
				// The 'm' case accepts only Integer and null arguments, so a '?' or '=' makes an
				// SGR sequence pass through unfiltered.
				args.add(Character.valueOf('?'));
			} else if ('=' == b) {
				args.add(Character.valueOf('='));
			} else {
				// Any other byte ends the sequence as its final byte. dispatchCsi decides whether
				// the sequence is dropped or written out.
				flushSequence(dispatchCsi(args, b));
			}

			break;

		case STATE_CSI_STRING:
			buffer[length++] = (byte) b;
			if ('"' == b) {
				// quote bytes stay part of the current argument
			} else {
				// The opening quote was stored at start and only quote bytes extend the argument.
				// The text is therefore the run of quotes before the current byte. Example: two
				// quotes then ';' add a two-quote String and return to STATE_CSI.
				String text = new String(
						buffer, start, (length - 1) - start,
						Charset.defaultCharset()
				);
				args.add(text);
				if (b == ';') {
					state = STATE_CSI;
				} else {
					flushSequence(dispatchCsi(args, b));
				}
			}
			break;

		case STATE_CSI_NUMBER:
			buffer[length++] = (byte) b;
			if ('0' <= b && b <= '9') { // continue reading digit
			} else {
				String text = new String(
						buffer, start, (length - 1) - start,
						Charset.defaultCharset()
				);
				// Example: for ESC [ 3 1 m, start is 2 and length is 5 at 'm', so the text is the
				// 2 bytes "31".
				try {
					args.add(new Integer(text));
				} catch (NumberFormatException e) {
					// too many digits for an int; pass the sequence on unfiltered
					flushSequence(false);
					break;
				}
				// After a number, ';' goes back to STATE_CSI. A second ';' right after it records
				// a null slot.
				if (b == ';') {
					state = STATE_CSI;
				} else {
					flushSequence(dispatchCsi(args, b));
				}
			}
			break;
		}

		// if the sequence is too long, pass it on unmodified and abandon
		// the attempt to filter it.
		if (length >= buffer.length) {
			// This runs after every byte, so the next append always stays inside buffer.
			flushSequence(false);
		}
	}

	/**
	 * Flushes the current sequence from the output buffer.
	 */
	private void flushSequence(boolean discard) throws IOException {
		// discard is true when a handler consumed the sequence, and then none of its bytes reach
		// out.
		if (!discard) {
			out.write(buffer, 0, length);
		}
		// Every sequence ends here, handled or not, so the next byte is always parsed from a clean
		// STATE_NORMAL.
		length = 0;
		start = 0;
		args.clear();
		state = STATE_NORMAL;
	}

	/**
	 * Returns next non-null argument, or throws Illegal Argument Exception if none left
	 */
	private int nextArg(Iterator<Object> iter) {
		// Null slots from empty ';' positions are skipped. Example: 38;;5;;200 yields the mode 38,
		// then 5, then 200.
		while (true) {
			if (!iter.hasNext()) {
				throw new IllegalArgumentException();
			}
			Object o = iter.next();
			if (o != null) {
				// The 'm' case checks every non-null argument is an Integer before calling this,
				// so the cast holds there.
				return ((Integer) o).intValue();
			}
		}
	}

	/* 
	 * A CSI sequenced ended with the given final byte has been received; call the
	 * corresponding processing method with the given arguments.
	 */
	private boolean dispatchCsi(ArrayList<Object> args, int finalByte) throws IOException {
		// An IllegalArgumentException from an argument check or from a handler makes the raw
		// sequence pass through instead of being dropped.
		try {
			switch (finalByte) {
			case 'm': // Set Graphics Mode
				for (Object o : args) {
					// The argument types are checked before any handler runs, so a bad argument
					// leaves every handler uncalled.
					if ((o != null) && (o.getClass() != Integer.class)) {
						throw new IllegalArgumentException();
					}
				}
				// Counts non-null arguments. ESC [ m and ESC [ ; m both have none and act as a
				// reset.
				int mode_count = 0;
				for (Iterator<Object> iter = args.iterator(); iter.hasNext();) {
					Object o = iter.next();
					if (o != null) {
						mode_count++;
						int mode = ((Integer) o).intValue();
						// Example: 31 calls setForeground(1), 95 calls setForeground(5, true) and
						// 44 calls setBackground(4).
						if ((30 <= mode) && (mode <= 37)) {
							setForeground(mode - 30);
						} else if ((40 <= mode) && (mode <= 47)) {
							setBackground(mode - 40);
						} else if ((90 <= mode) && (mode <= 97)) {
							setForeground(mode - 90, true);
						} else if ((100 <= mode) && (mode <= 107)) {
							setBackground(mode - 100, true);
						} else if ((mode == 38) || (mode == 48)) {
							// Extended colors, first argument specifies how much information is needed
							// to specify foreground or background
							// 2 = 3 more parameters specifying three color components (r, g, b)
							// 5 = 1 more parameter specified color code
							int arg2 = nextArg(iter);
							// nextArg reads from the same iterator, so the colour parameters are
							// consumed and not seen again as modes. Example: 38;2;255;0;0 calls
							// foregroundRgb(255, 0, 0) and 48;5;200 calls background256(200).
							if (arg2 == 2) {
								int arg3 = nextArg(iter);
								int arg4 = nextArg(iter);
								int arg5 = nextArg(iter);
								if ((arg3 < 0) || (arg3 > 255)
										|| (arg4 < 0) || (arg4 > 255)
										|| (arg5 < 0) || (arg5 > 255)) {
									throw new IllegalArgumentException();
								}
								if (mode == 38) {
									foregroundRgb(arg3, arg4, arg5);
								} else {
									backgroundRgb(arg3, arg4, arg5);
								}
							} else if (arg2 == 5) {
								int arg3 = nextArg(iter);
								if ((arg3 < 0) || (arg3 > 255)) {
									throw new IllegalArgumentException();
								}
								if (mode == 38) {
									foreground256(arg3);
								} else {
									background256(arg3);
								}
							} else {
								// Handlers for earlier modes have already run when a later
								// argument throws, and the raw sequence is then written out as
								// well.
								throw new IllegalArgumentException();
							}
						} else {
							switch (mode) {
							case 0:
								reset();
								break;
							case 39:
								defaultForeground();
								break;
							case 49:
								defaultBackground();
								break;
							default:
								// All remaining codes, including those with named constants such
								// as BOLD, go to sgrCode.
								sgrCode(mode);
								break;
							}
						}
					}
				}
				if (mode_count == 0) {
					// not specified at all => treat as reset
					reset();
				}
				break;
			// requiredArg throws on a missing or null column, so ESC [ G passes through
			// unfiltered.
			case 'G': // Set cursor column, the required argument is the column number
				setColumn(requiredArg(args, 0));
				break;
			case 'J': // Erase data in page
				// A missing or empty argument means ERASE_TO_END (0).
				eraseDisplay(optionalArg(args, 0, ERASE_TO_END));
				break;
			case 'K': // Erase data in line
				eraseLine(optionalArg(args, 0, ERASE_TO_END));
				break;
			// Row and column each default to 1. Example: ESC [ ; 5 H means row 1, column 5.
			case 'H': // Set cursor position (row and column)
			case 'f': // Character and line position
				setPosition(
						optionalArg(args, 0, 1),
						optionalArg(args, 1, 1)
				);
				break;
			case 'A': // Cursor up
				cursorUp(optionalArg(args, 0, 1));
				break;
			case 'B': // Cursor down
				cursorDown(optionalArg(args, 0, 1));
				break;
			case 'C': // Cursor forward
				cursorForward(optionalArg(args, 0, 1));
				break;
			case 'D': // Cursor back
				cursorBack(optionalArg(args, 0, 1));
				break;
			case 'E': // Cursor next line
				cursorNextLine(optionalArg(args, 0, 1));
				break;
			case 'F': // Cursor previous line
				cursorPrevLine(optionalArg(args, 0, 1));
				break;
			case 's': // save current cursor position
				saveCursor();
				break;
			case 'u': // restore saved cursor position
				restoreCursor();
				break;

			/* 
			 * The following codes have an optional argument, n, which is the number of
			 * lines affected. it defaults to 1.
			 */
			case 'L': // insert new lines at cursur
				insertLines(optionalArg(args, 0, 1));
				break;
			case 'M': // delete lines at cursor
				deleteLines(optionalArg(args, 0, 1));
				break;
			case 'S': // scroll page up n lines
				scrollUp(optionalArg(args, 0, 1));
				break;
			case 'T': // scroll page down n lines
				scrollDown(optionalArg(args, 0, 1));
				break;
			default:
				// Unknown finals in a-z or A-Z both call unknownCsi and drop the sequence. Other
				// finals such as '@' or '~' pass through.
				if (('a' <= finalByte) && (finalByte <= 'z')) {
					unknownCsi(args, finalByte);
					return true;
				} else if (('A' <= finalByte) && (finalByte <= 'Z')) {
					unknownCsi(args, finalByte);
				} else {
					// invalid final; don't process
					return false; }
				break;
			}
		} catch (IllegalArgumentException ex) {
			// argument list is not as expected; don't process
			return false;
		}
		return true;
	}

	/* 
	 * An OSC sequence has been received; call the corresponding processing
	 * method with the given arguments.
	 */
	private boolean dispatchOsc(ArrayList<Object> args) {
		// args always holds the Integer code followed by the String text here. An
		// IllegalArgumentException thrown by an OSC handler makes the sequence pass through.
		int code = requiredArg(args, 0);
		String arg = (String) args.get(1);
		try {
			switch (code) {
			case OSC_ICON_AND_TITLE:
				setTitleAndIcon(arg);
				break;
			case OSC_ICON:
				setIcon(arg);
				break;
			case OSC_TITLE:
				setTitle(arg);
				break;
			default:
				unknownOsc(code, arg);
				break;
			}
		} catch (IllegalArgumentException ex) {
			return false;
		}
		return true;
	}

	//
	// Most of the following methods are empty in this class but usefully
	// overridden in subclasses, eg to handle the parsed out sequences.
	//

	// CSI sequences

	protected void restoreCursor() throws IOException {}

	protected void saveCursor() throws IOException {}

	protected void insertLines(int n) throws IOException {}

	protected void deleteLines(int n) throws IOException {}

	protected void scrollDown(int n) {}

	protected void scrollUp(int n) {}

	protected void eraseDisplay(int n) throws IOException {}

	protected void eraseLine(int n) throws IOException {}

	/*
	 * Handles a graphics mode code that none of the other methods covers.
	 */
	protected void sgrCode(int n) throws IOException {}

	/*
	 * Set the forground color to a specific value.
	 */
	protected void setForeground(int color) throws IOException {
		setForeground(color, false);
	}

	protected void setForeground(int color, boolean bright) throws IOException {}

	/*
	 * Set the foreground color to an index of the 256 color palette.
	 */
	protected void foreground256(int index) {

	}

	/*
	 * Set the foreground color to a specific 24-bit value.
	 */
	protected void foregroundRgb(int r, int g, int b) {

	}

	/*
	 * Set the background color to a specific value.
	 */
	protected void setBackground(int color) throws IOException {
		setBackground(color, false);
	}

	protected void setBackground(int color, boolean bright) throws IOException {}

	/*
	 * Set the background color to an index of the 256 color palette.
	 */
	protected void background256(int index) {

	}

	/*
	 * Set the background color to a specific 24-bit value.
	 */
	protected void backgroundRgb(int r, int g, int b) {

	}

	/*
	 * Reset all modes to normal.
	 */
	protected void reset() throws IOException {}

	/*
	 * Sets the foreground color to the default color.
	 */
	protected void defaultForeground() throws IOException {}

	/*
	 * Sets the background color to the default color.
	 */
	protected void defaultBackground() throws IOException {}

	protected void setPosition(int row, int col) throws IOException {}

	protected void setColumn(int col) throws IOException {}

	protected void cursorPrevLine(int n) {}

	protected void cursorNextLine(int n) throws IOException {
		// By default a next-line move is written as n newlines and a forward move as n spaces. The
		// other cursor methods drop the sequence with no output.
		for (int i = 0; i < n; i++)
			out.write('\n');
	}

	protected void cursorBack(int n) throws IOException {}

	protected void cursorForward(int n) throws IOException {
		for (int i = 0; i < n; i++)
			out.write(' ');
	}

	protected void cursorDown(int n) throws IOException {}

	protected void cursorUp(int n) throws IOException {}

	protected void unknownCsi(ArrayList<Object> args, int finalByte) {}

	// OSC sequences
	protected void setTitleAndIcon(String arg) {
		// Icon is set first, then title, so a subclass that overrides only setIcon or setTitle
		// still sees code 0.
		setIcon(arg);
		setTitle(arg);
	}

	protected void setIcon(String args) {}

	protected void setTitle(String args) {}

	protected void unknownOsc(int code, String arg) {}
	
	private boolean handleCharset(ArrayList<Object> args) {
		int slot = requiredArg(args, 0);
		char charset = (Character) args.get(1);

		designateCharset(slot, charset);
		return true;
	}

	protected void designateCharset(int slot, char charset) {}

	private int requiredArg(ArrayList<Object> args, int index) {
		// Rejects an argument that is missing, null or not an Integer.
		if (args.size() <= index) {
			throw new IllegalArgumentException();
		}
		Object o = args.get(index);
		if (o == null) {
			throw new IllegalArgumentException();
		} else if (!o.getClass().equals(Integer.class)) {
			throw new IllegalArgumentException();
		} else {
			return ((Integer) o).intValue();
		}
	}

	/**
	 * A null slot or an index past the end gives def, and any value but an Integer is rejected.
	 * Example: for ESC [ ; 7 H, index 0 gives 1 and index 1 gives 7.
	 */
	private int optionalArg(ArrayList<Object> args, int index, int def) {
		if (args.size() > index) {
			Object o = args.get(index);
			if (o == null) {
				return def;
			} else if (!o.getClass().equals(Integer.class)) {
				throw new IllegalArgumentException();
			} else {
				return ((Integer) o).intValue();
			}
		} else {
			return def;
		}
	}

	@Override
	public void close() throws IOException {
		// These bytes go through this filter's own write. They are parsed as ESC [ 0 m and handed
		// to reset() rather than written to out directly.
		write(RESET_SEQUENCE);
		flush();
		super.close();
	}
}
