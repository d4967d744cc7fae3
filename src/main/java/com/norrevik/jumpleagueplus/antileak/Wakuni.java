package com.norrevik.jumpleagueplus.antileak;

/**
 * Receives the exceptions a command's Action throws when a Sotatsu runs it.
 */
public interface Wakuni {

	void Takayama(Throwable throwable);

}
