package com.norrevik.jumpleagueplus.antileak;

/**
 * Turns a version into its text; Ueyonabaru.toString prints through it.
 */
@FunctionalInterface
public interface VersionFormatter {

	String format(Ueyonabaru version);

}
