package org.bukkit.command;

/** Stand-in for Bukkit's CommandSender: whoever runs a command (a player or the console). */
public interface CommandSender {

	void sendMessage(String message);

	String getName();

	boolean isOp();

	boolean hasPermission(String permission);
}
