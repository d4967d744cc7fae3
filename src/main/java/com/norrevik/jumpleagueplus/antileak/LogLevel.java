/*
 * Four log severities; lowerName gives a constant's name in lowercase, such as "debug".
 */
package com.norrevik.jumpleagueplus.antileak;

public enum LogLevel {

	INFO,
	WARNING,
	ERROR,
	DEBUG;

	public String lowerName() {
		return name().toLowerCase();
	}
}
