package org.bukkit.event.player;

import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/** Stand-in for Bukkit's AsyncPlayerChatEvent: a chat line, its format (%1$s name, %2$s message) and recipients. */
public class AsyncPlayerChatEvent extends PlayerEvent implements Cancellable {

	private String message;
	private String format = "<%1$s> %2$s";
	private final Set<Player> recipients;

	public AsyncPlayerChatEvent(boolean async, Player who, String message, Set<Player> players) {
		super(who, async);
		this.message = message;
		recipients = players;
	}

	public String getMessage() { return message; }
	public String getFormat() { return format; }
	public void setFormat(String format) { this.format = format; }

	/** Changeable: removing a player keeps the line from them. */
	public Set<Player> getRecipients() { return recipients; }

	private boolean cancel;

	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
