/*
 * Searches and writes text held in char arrays, each search working on a window given as an offset
 * and a count. Positions passed in and returned are counted from that offset, not from index zero.
 * The String overloads turn the target into a char array and search for all of it.
 */
package com.norrevik.jumpleagueplus.antileak;

public class CharArrays {
	/**
	 * Copies every char of s into arr starting at position. If it does not fit, System.arraycopy
	 * throws IndexOutOfBoundsException.
	 */
	public static void putString(final String s, final char[] arr, final int position) {
		final char[] a = s.toCharArray();
		System.arraycopy(a, 0, arr, position, a.length);
	}

	public static int lastIndexOf(final char[] source, final int sourceOffset, final int sourceCount, final String target, final int fromIndex) {
		final char[] t = target.toCharArray();
		return lastIndexOf(source, sourceOffset, sourceCount, t, 0, t.length, fromIndex);
	}

	/**
	 * Clamps fromIndex to the last start where the whole target still fits. It then walks back to
	 * each match of the target's last char and compares the chars before it. Example: source
	 * abcab, target ab, fromIndex 9 clamps to 3. i stops at 4, source[3] matches a, and 2 - 0 + 1
	 * gives 3.
	 */
	public static int lastIndexOf(final char[] source, final int sourceOffset, final int sourceCount, final char[] target, final int targetOffset, final int targetCount, int fromIndex) {
		final int rightIndex = sourceCount - targetCount;
		if (fromIndex < 0) {
			return -1;
		}
		if (fromIndex > rightIndex) {
			fromIndex = rightIndex;
		}
		if (targetCount == 0) {
			return fromIndex;
		}
		final int strLastIndex = targetOffset + targetCount - 1;
		final char strLastChar = target[strLastIndex];
		int min = sourceOffset + targetCount - 1;
		int i = min + fromIndex;

		startSearchForLastChar: while (true) {
			while (i >= min && source[i] != strLastChar) {
				i--;
			}
			if (i < min) {
				return -1;
			}
			int j = i - 1;
			final int start = j - (targetCount - 1);
			int k = strLastIndex - 1;

			do {
				if (j <= start) {
					return start - sourceOffset + 1;
				}
				if (source[j--] != target[k--]) {
					i--;
					continue startSearchForLastChar;
				}
			} while (true);
		}
	}

	static int indexOf(char[] source, int sourceOffset, int sourceCount, String target, int fromIndex) {
		char[] t = target.toCharArray();
		return indexOf(source, sourceOffset, sourceCount, t, 0, t.length, fromIndex);
	}

	/**
	 * Skips ahead to each match of the target's first char, then checks the rest. Example: source
	 * hello, target ll, fromIndex 0. max is 3, i stops at 2, source[3] is l, and j reaches end 4,
	 * so 2 is returned.
	 */
	static int indexOf(final char[] source, final int sourceOffset, final int sourceCount, final char[] target, final int targetOffset, final int targetCount, int fromIndex) {
		if (fromIndex >= sourceCount) {
			return (targetCount == 0 ? sourceCount : -1);
		}
		if (fromIndex < 0) {
			fromIndex = 0;
		}
		if (targetCount == 0) {
			return fromIndex;
		}

		final char first = target[targetOffset];
		final int max = sourceOffset + (sourceCount - targetCount);

		for (int i = sourceOffset + fromIndex; i <= max; i++) {
			/* Look for first character. */
			if (source[i] != first) {
				while (++i <= max && source[i] != first);
			}

			/* Found first character, now look at the rest of the target */
			if (i <= max) {
				int j = i + 1;
				final int end = j + targetCount - 1;
				for (int k = targetOffset + 1; j < end && source[j] == target[k]; j++, k++);
				if (j == end) {
					/* Found whole string. */
					return i - sourceOffset;
				}
			}
		}
		return -1;
	}

}
