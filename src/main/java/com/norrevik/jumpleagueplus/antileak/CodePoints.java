/*
 * Static helpers that walk char arrays by Unicode code point. A high surrogate directly followed
 * by a low surrogate counts as one code point, and any unpaired surrogate counts as one by itself.
 * Each method takes explicit bounds, as start, limit, or offset and count, and looks at a partner
 * char only when it lies inside them.
 */
package com.norrevik.jumpleagueplus.antileak;

public class CodePoints {

	public static void toSurrogates(int codePoint, char[] target, int index) {
		// The caller must leave room for two chars, at index and index + 1.
		target[index + 1] = Character.lowSurrogate(codePoint);
		target[index] = Character.highSurrogate(codePoint);
	}

	public static int codePointBefore(char[] text, int index, int start) {
		// Reads backwards from index - 1; a low surrogate is joined with the char before it only
		// when that char is above start and is a high surrogate.
		char c2 = text[--index];
		char c1;
		if (!Character.isLowSurrogate(c2) || index <= start || !Character.isHighSurrogate(c1 = text[--index]))
			return c2;
		return Character.toCodePoint(c1, c2);
	}

	static int codePointAt(char[] text, int index, int limit) {
		char c1 = text[index];
		char c2;
		if (Character.isHighSurrogate(c1) && ++index < limit && Character.isLowSurrogate(c2 = text[index]))
			return Character.toCodePoint(c1, c2);
		return c1;
	}

	public static int codePointCount(char[] text, int offset, int count) {
		int endIndex = offset + count;
		// Starts from the char count and subtracts one per complete pair; for high, low, 'a' this
		// gives 3 - 1 = 2.
		int n = count;
		int idx = offset;
		while (idx < endIndex) {
			char c1 = text[idx++];
			if (Character.isHighSurrogate(c1) && idx < endIndex && Character.isLowSurrogate(text[idx])) {
				n--;
				idx++;
			}
		}
		return n;
	}

	public static int offsetByCodePoints(char[] text, int start, int count, int index, int codePointOffset) {
		int x = index;

		if (codePointOffset >= 0) {
			int limit = start + count;
			int i;
			char c1;
			// Each step moves over one code point, two chars for a pair, and stops early at start
			// + count.
			for (i = 0; x < limit && i < codePointOffset; i++) {
				if (Character.isHighSurrogate(c1 = text[x++]) && x < limit && Character.isLowSurrogate(text[x])) {
					x++;
				}
			}
			// Reaching the limit before codePointOffset steps throws; an offset of 0 returns index
			// unchanged.
			if (i < codePointOffset) {
				throw new IndexOutOfBoundsException();
			}
		} else {
			int i;
			char c1;
			// Counts i up from the negative offset to 0, stepping back over a pair as one code
			// point, and stops at start.
			for (i = codePointOffset; x > start && i < 0; i++) {
				if (Character.isLowSurrogate(c1 = text[--x]) && x > start && Character.isHighSurrogate(text[x - 1])) {
					x--;
				}
			}
			if (i < 0) {
				throw new IndexOutOfBoundsException();
			}
		}
		return x;
	}

}
