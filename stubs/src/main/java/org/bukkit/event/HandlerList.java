package org.bukkit.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's HandlerList: the registered handlers of one event class, kept in priority
 * order (registration order within a priority). Subclass events without their own list share the
 * parent's; a handler then only gets events of its parameter type.
 */
public class HandlerList {

	private static final List<HandlerList> ALL = new ArrayList<HandlerList>();

	private final List<Handler> handlers = new ArrayList<Handler>();

	public HandlerList() {
		synchronized (ALL) {
			ALL.add(this);
		}
	}

	/** One registered @EventHandler method. */
	public static final class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final EventHandler info;

		Handler(Plugin plugin, Listener listener, Method method, EventHandler info) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.info = info;
		}

		public Plugin getPlugin() { return plugin; }
		public Listener getListener() { return listener; }
		public EventPriority getPriority() { return info.priority(); }

		/** Runs the handler unless the event is of another type or is cancelled and ignoreCancelled is set. */
		public void callEvent(Event event) throws Throwable {
			if (!method.getParameterTypes()[0].isInstance(event))
				return;
			if (info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled())
				return;
			try {
				method.invoke(listener, event);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}
	}

	public synchronized void register(Plugin plugin, Listener listener, Method method, EventHandler info) {
		int i = handlers.size();
		while (i > 0 && handlers.get(i - 1).getPriority().ordinal() > info.priority().ordinal())
			i--;
		handlers.add(i, new Handler(plugin, listener, method, info));
	}

	public synchronized List<Handler> getRegisteredListeners() { return new ArrayList<Handler>(handlers); }
	public synchronized void unregister(Plugin plugin) { handlers.removeIf(h -> h.plugin == plugin); }
	public synchronized void unregister(Listener listener) { handlers.removeIf(h -> h.listener == listener); }

	/** Drops every handler of the plugin from every event. */
	public static void unregisterAll(Plugin plugin) {
		synchronized (ALL) {
			for (HandlerList list : ALL)
				list.unregister(plugin);
		}
	}
}
