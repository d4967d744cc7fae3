package com.norrevik.jumpleagueplus.antileak;

/**
 * The words given after a command name, as the CommandParser mode turned them out, handed to the
 * command's Action.
 */
public class Arguments {

	private final String[] words;
	private boolean registered = false;

	public Arguments(String[] words) {
		this.words = words;
	}

	/**
	 * Whether the parse result holding these arguments has been registered.
	 */
	public boolean isRegistered() {
		return registered;
	}

	public void setRegistered(boolean registered) {
		this.registered = registered;
	}

}
