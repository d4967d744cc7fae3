/*
 * Declares a subclass of Ueno that adds no members of its own.
 */
package com.norrevik.jumpleagueplus.antileak;

public class Yoshitomo extends Ueno {
	
}
