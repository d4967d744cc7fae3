package com.norrevik.jumpleagueplus.antileak;

import java.util.Arrays;

/**
 * Static helper for dotted paths such as "group.sub.key", used by the config trees.
 */
public final class DottedPath {

	private DottedPath() {
	}

	/**
	 * Split a path into its keys
	 * 
	 * @param path the dotted path
	 * @return the keys of the path
	 */
	public static String[] split(String path) {
		return path.split("\\.");
	}

	/**
	 * The keys below the first one, used to step one group down
	 * 
	 * @param keys the keys of a path
	 * @return all keys but the first, empty for an empty input
	 */
	public static String[] dropFirst(String[] keys) {
		if (keys.length == 0) {
			return new String[0];
		}
		return Arrays.copyOfRange(keys, 1, keys.length);
	}

	/**
	 * The last key of a path
	 * 
	 * @param keys the keys of a path
	 * @return the last key
	 */
	public static String last(String[] keys) {
		return keys[keys.length - 1];
	}

	/**
	 * The keys of the parent path
	 * 
	 * @param keys the keys of a path
	 * @param last the last key of the path, which is left out
	 * @return all keys but the last
	 */
	public static String[] dropLast(String[] keys, String last) {
		if (keys.length == 0) {
			return new String[0];
		}
		return Arrays.copyOf(keys, keys.length - 1);
	}

}
