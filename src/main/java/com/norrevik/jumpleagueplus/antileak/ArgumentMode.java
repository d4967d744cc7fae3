package com.norrevik.jumpleagueplus.antileak;

/**
 * How a CommandParser turns the words after the command name into Arguments.
 */
public enum ArgumentMode {

	/**
	 * The default mode: the words are passed on as they are.
	 */
	PLAIN;

	public String[] apply(String[] words) {
		return words;
	}

}
