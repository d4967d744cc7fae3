package org.bukkit.configuration;

/** Stand-in for Bukkit's InvalidConfigurationException: the text is not a valid configuration. */
public class InvalidConfigurationException extends Exception {

	private static final long serialVersionUID = 1L;

	public InvalidConfigurationException(String message, Throwable cause) { super(message, cause); }
}
