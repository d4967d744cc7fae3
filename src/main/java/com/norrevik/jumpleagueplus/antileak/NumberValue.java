/*
 * Abstract Value whose subclasses expose their content as a Number.
 */
package com.norrevik.jumpleagueplus.antileak;

public abstract class NumberValue extends Value {
	
	public abstract Number getNumber();
	
}
