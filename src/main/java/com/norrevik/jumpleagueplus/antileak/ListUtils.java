/*
 * Static helpers that copy, search, flatten, split and join lists; each one builds a new ArrayList
 * or array and leaves its input unchanged.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

public class ListUtils {

	public static <E> ArrayList<E> toList(E... elements) {
		final ArrayList<E> result = new ArrayList<>();
		for (int i = 0; i < elements.length; i++) {
			result.add(elements[i]);
		}
		return result;
	}

	public static <E> ArrayList<E> toList(Collection<E> input) {
		final ArrayList<E> result = new ArrayList<>();
		for (E element : input) {
			result.add(element);
		}
		return result;
	}

	public static String findIgnoreCase(String input, List<String> available) {
		if (available.isEmpty()) {
			return input;
		}
		// A match returns the list's own spelling: input "abc" against ["ABC"] gives "ABC"; with
		// no match the input comes back unchanged.
		for (String element : available) {
			if (element.equalsIgnoreCase(input)) {
				return element;
			}
		}
		return input;
	}

	public static boolean containsIgnoreCase(String input, List<String> available) {
		if (available.isEmpty()) {
			return false;
		}
		for (String element : available) {
			if (element.equalsIgnoreCase(input)) {
				return true;
			}
		}
		return false;
	}

	public static String[] flatten(final Collection<String[]> collection) {
		final List<String> result = new ArrayList<>();
		collection.forEach(new Consumer<String[]>() {

			@Override
			public void accept(String[] strings) {
				for (int i = 0; i < strings.length; i++) {
					result.add(strings[i]);
				}
			}

		});
		// A zero-length array lets toArray allocate a String[] of the exact size.
		return result.toArray(new String[0]);
	}

	public static <E> ArrayList<ArrayList<E>> partition(List<E> input, int size) {
		final ArrayList<ArrayList<E>> result = new ArrayList<>();
		ArrayList<E> current = new ArrayList<>();
		for (int index = 0; index < input.size(); index++) {
			// A chunk is stored only when the next element arrives, and the last one after the
			// loop: 5 elements with size 2 give [a,b],[c,d],[e]; empty input gives an empty
			// result.
			if (current.size() == size) {
				result.add(current);
				current = new ArrayList<>();
			}
			current.add(input.get(index));
		}
		if (!current.isEmpty()) {
			result.add(current);
		}
		return result;
	}

	@SafeVarargs
	public static ArrayList<String> concat(List<String>... input) {
		final ArrayList<String> result = new ArrayList<>();
		for (List<String> list : input) {
			result.addAll(list);
		}
		return result;
	}

	/**
	 * The argument only fixes the element type; both overloads ignore it and return a new empty
	 * list.
	 */
	public static <E> List<E> newList(Class<E> element) {
		return new ArrayList<>();
	}

	public static <E> List<E> newList(E element) {
		return new ArrayList<>();
	}

}
