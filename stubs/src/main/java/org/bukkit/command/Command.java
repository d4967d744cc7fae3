package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Bukkit's Command: a named command with description, usage and aliases. */
public abstract class Command {

	private final String name;
	private String description;
	private String usage;
	private List<String> aliases;

	protected Command(String name, String description, String usage, List<String> aliases) {
		this.name = name;
		this.description = description == null ? "" : description;
		this.usage = usage == null ? "/" + name : usage;
		this.aliases = aliases == null ? new ArrayList<String>() : aliases;
	}

	public String getName() { return name; }
	public String getDescription() { return description; }
	public String getUsage() { return usage; }
	public List<String> getAliases() { return aliases; }

	/** Runs the command; returns whether it succeeded. */
	public abstract boolean execute(CommandSender sender, String label, String[] args);
}
