package com.norrevik.jumpleagueplus.antileak;

import java.util.Arrays;
import java.util.function.BiPredicate;

/**
 * Static helpers for arrays.
 */
public final class ArrayUtils {

	private ArrayUtils() {
	}

	/**
	 * True when the predicate holds for the value and at least one element of the array.
	 */
	public static <A, B> boolean anyMatch(A[] array, B value, BiPredicate<A, B> predicate) {
		for (A element : array) {
			if (predicate.test(element, value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns a new array holding the elements of first followed by those of second.
	 */
	public static <T> T[] concat(T[] first, T[] second) {
		T[] result = Arrays.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}

	/**
	 * Returns a new array holding the elements from index from to the end.
	 */
	public static <T> T[] tail(T[] array, int from) {
		return Arrays.copyOfRange(array, from, array.length);
	}

}
