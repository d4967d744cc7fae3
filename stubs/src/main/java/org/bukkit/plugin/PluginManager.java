package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

/** Stand-in for Bukkit's PluginManager: the loaded plugins and the event bus. */
public interface PluginManager {

	Plugin getPlugin(String name);

	Plugin[] getPlugins();

	boolean isPluginEnabled(String name);

	void enablePlugin(Plugin plugin);

	void disablePlugin(Plugin plugin);

	/** Registers every method of the listener annotated with org.bukkit.event.EventHandler. */
	void registerEvents(Listener listener, Plugin plugin);

	/** Runs the event's handlers in priority order before returning. */
	void callEvent(Event event);
}
