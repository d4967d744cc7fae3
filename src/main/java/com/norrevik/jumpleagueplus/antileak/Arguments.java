package com.norrevik.jumpleagueplus.antileak;

/**
 * The words given after a command name, as the Sotatsu mode turned them out, handed to the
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
	public boolean Hikozaemon() {
		return registered;
	}

	public void Takayama(boolean registered) {
		this.registered = registered;
	}

}
