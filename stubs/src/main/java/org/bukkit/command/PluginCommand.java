package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's PluginCommand: a plugin.yml command whose executor the plugin sets.
 * Without an executor the plugin itself handles it when it is a CommandExecutor.
 */
public final class PluginCommand extends Command {

	private final Plugin owner;
	private CommandExecutor executor;

	public PluginCommand(String name, Plugin owner, String description, String usage, List<String> aliases) {
		super(name, description, usage, aliases);
		this.owner = owner;
	}

	public Plugin getPlugin() { return owner; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }

	public CommandExecutor getExecutor() {
		return executor != null ? executor : owner instanceof CommandExecutor ? (CommandExecutor) owner : null;
	}

	/**
	 * An exception in the executor is printed and the sender told of an internal error. When the
	 * executor returns false, the sender gets the usage text.
	 */
	@Override
	public boolean execute(CommandSender sender, String label, String[] args) {
		CommandExecutor ex = getExecutor();
		boolean ok;
		try {
			ok = ex != null && ex.onCommand(sender, this, label, args);
		} catch (Throwable t) {
			System.out.println("[server] Unhandled exception executing command '" + label + "' in plugin " + owner.getName());
			t.printStackTrace(System.out);
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			return false;
		}
		if (!ok && !getUsage().isEmpty()) {
			for (String line : getUsage().replace("<command>", label).split("\n"))
				sender.sendMessage(line);
		}
		return ok;
	}
}
