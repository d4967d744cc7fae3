package org.bukkit.event;

/** Stand-in for Bukkit's Event: each concrete event keeps its handlers in a static HandlerList. */
public abstract class Event {

	private final boolean async;

	public Event() { this(false); }
	public Event(boolean isAsync) { async = isAsync; }
	public String getEventName() { return getClass().getSimpleName(); }
	public final boolean isAsynchronous() { return async; }

	public abstract HandlerList getHandlers();
}
