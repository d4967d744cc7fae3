package org.bukkit.plugin;

/** Stand-in for Bukkit's PluginLoader: turns plugins on and off. */
public interface PluginLoader {

	/** Calls onEnable; if it throws, the error is logged and the plugin disabled again. */
	void enablePlugin(Plugin plugin);

	/** Calls onDisable, cancels the plugin's tasks and drops its listeners. */
	void disablePlugin(Plugin plugin);
}
