package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

/** Stand-in for Bukkit's SimplePluginManager: the plugin list and the reflection-based event bus. */
public final class SimplePluginManager implements PluginManager {

	private final List<Plugin> plugins = new ArrayList<Plugin>();

	public synchronized void addPlugin(Plugin plugin) { plugins.add(plugin); }

	public synchronized Plugin getPlugin(String name) {
		// Bukkit's lookup is case-sensitive, while this one ignores case.
		for (Plugin p : plugins)
			if (p.getName().equalsIgnoreCase(name))
				return p;
		return null;
	}

	public synchronized Plugin[] getPlugins() { return plugins.toArray(new Plugin[0]); }

	public boolean isPluginEnabled(String name) {
		Plugin p = getPlugin(name);
		return p != null && p.isEnabled();
	}

	public void enablePlugin(Plugin plugin) { plugin.getPluginLoader().enablePlugin(plugin); }
	public void disablePlugin(Plugin plugin) { plugin.getPluginLoader().disablePlugin(plugin); }

	/**
	 * Unlike Bukkit, this stub does not refuse a plugin that is not enabled.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		Set<Method> methods = new LinkedHashSet<Method>();
		for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass())
			for (Method m : c.getDeclaredMethods())
				methods.add(m);
		for (Method m : methods) {
			EventHandler info = m.getAnnotation(EventHandler.class);
			if (info == null || m.isBridge() || m.isSynthetic())
				continue;
			if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				System.out.println("[server] " + plugin.getName() + " has an invalid EventHandler " + m);
				continue;
			}
			m.setAccessible(true);
			handlerList(m.getParameterTypes()[0]).register(plugin, listener, m, info);
		}
	}

	/** The HandlerList of the event class, or of the nearest superclass that declares one. */
	private static HandlerList handlerList(Class<?> eventClass) {
		for (Class<?> c = eventClass; c != null && c != Event.class; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod("getHandlerList");
				m.setAccessible(true);
				return (HandlerList) m.invoke(null);
			} catch (NoSuchMethodException e) {
				// look in the superclass
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException("No static getHandlerList for " + eventClass.getName());
	}

	/** A handler's exception is printed and the next handler still runs. */
	public void callEvent(Event event) {
		// Bukkit skips handlers whose plugin is disabled and refuses async events on the main
		// thread, while this stub runs every handler.
		for (HandlerList.Handler h : event.getHandlers().getRegisteredListeners()) {
			try {
				h.callEvent(event);
			} catch (Throwable t) {
				System.out.println("[server] Could not pass event " + event.getEventName() + " to " + h.getPlugin().getName());
				t.printStackTrace(System.out);
			}
		}
	}
}
