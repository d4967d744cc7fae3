package org.bukkit.plugin.messaging;

import org.bukkit.plugin.Plugin;

/** Stand-in for Bukkit's Messenger: the plugin-message channels a plugin may send on. */
public interface Messenger {

	void registerOutgoingPluginChannel(Plugin plugin, String channel);

	boolean isOutgoingChannelRegistered(Plugin plugin, String channel);
}
