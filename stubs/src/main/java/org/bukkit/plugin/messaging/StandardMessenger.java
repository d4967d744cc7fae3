package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's StandardMessenger: remembers each plugin's outgoing channels. */
public class StandardMessenger implements Messenger {

	private final Set<String> outgoing = new HashSet<String>();

	private static String key(Plugin plugin, String channel) { return plugin.getName() + "\n" + channel; }
	/**
	 * Unlike Bukkit, this stub accepts any channel name without validating it.
	 */
	public synchronized void registerOutgoingPluginChannel(Plugin plugin, String channel) { outgoing.add(key(plugin, channel)); }
	public synchronized boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
		return outgoing.contains(key(plugin, channel));
	}
}
