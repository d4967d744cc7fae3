package org.bukkit.plugin.java;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLoader;

/**
 * Stand-in for Bukkit's JavaPlugin: a plugin's main class. The loader fills in the server,
 * description, data folder and the plugin.yml commands before the plugin is enabled.
 */
public abstract class JavaPlugin implements Plugin, CommandExecutor {

	private Server server;
	private PluginDescriptionFile description;
	private File dataFolder;
	private PluginLoader loader;
	private Logger logger;
	private boolean enabled;
	private final java.util.Map<String, PluginCommand> commands = new java.util.LinkedHashMap<String, PluginCommand>();

	final void init(Server server, PluginDescriptionFile description, File dataFolder, PluginLoader loader) {
		this.server = server;
		this.description = description;
		this.dataFolder = dataFolder;
		this.loader = loader;
		logger = Logger.getLogger(description.getName());
		for (Map.Entry<String, Map<String, Object>> e : description.getCommands().entrySet()) {
			Map<String, Object> p = e.getValue();
			Object aliases = p.get("aliases");
			List<String> list = new java.util.ArrayList<String>();
			if (aliases instanceof List)
				for (Object a : (List<?>) aliases)
					list.add(String.valueOf(a));
			else if (aliases != null)
				list.add(String.valueOf(aliases));
			commands.put(e.getKey().toLowerCase(), new PluginCommand(e.getKey(), this, (String) p.get("description"),
					p.get("usage") == null ? null : String.valueOf(p.get("usage")), list));
		}
	}

	/** Turns the plugin on or off, calling onEnable or onDisable. */
	protected final void setEnabled(boolean enabled) {
		if (this.enabled == enabled)
			return;
		this.enabled = enabled;
		if (enabled)
			onEnable();
		else
			onDisable();
	}

	public final String getName() { return description.getName(); }
	public final PluginDescriptionFile getDescription() { return description; }
	public final boolean isEnabled() { return enabled; }
	public final Server getServer() { return server; }
	public final File getDataFolder() { return dataFolder; }
	public Logger getLogger() { return logger; }
	public final PluginLoader getPluginLoader() { return loader; }

	/** A command of this plugin's plugin.yml (by name or alias), or null. */
	public PluginCommand getCommand(String name) {
		PluginCommand cmd = commands.get(name.toLowerCase());
		if (cmd == null)
			for (PluginCommand c : commands.values())
				for (String alias : c.getAliases())
					if (alias.equalsIgnoreCase(name))
						return c;
		return cmd;
	}

	/** All commands of this plugin. */
	public java.util.Collection<PluginCommand> getCommands() { return commands.values(); }

	public void onEnable() {
	}

	public void onDisable() {
	}

	public ChunkGenerator getDefaultWorldGenerator(String worldName, String id) { return null; }

	/** Handles this plugin's commands that have no executor of their own: none succeeds. */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }

	@Override
	public String toString() { return description.getFullName(); }
}
