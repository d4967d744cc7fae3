package com.norrevik.jumpleagueplus.antileak;

/**
 * Receives the exceptions a command's Action throws when a CommandParser runs it.
 */
public interface CommandErrorHandler {

	void handle(Throwable throwable);

}
