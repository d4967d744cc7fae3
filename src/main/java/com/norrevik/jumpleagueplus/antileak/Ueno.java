package com.norrevik.jumpleagueplus.antileak;

/**
 * The base Yoshitomo extends. It has no state and no behaviour of its own.
 */
public class Ueno {

	public Ueno() {}

}
