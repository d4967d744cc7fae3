package com.norrevik.jumpleagueplus.antileak;

/**
 * How a Sotatsu turns the words after the command name into Arguments.
 */
public enum Uramoto {

	/**
	 * The default mode: the words are passed on as they are.
	 */
	Takayama;

	public String[] Takayama(String[] words) {
		return words;
	}

}
