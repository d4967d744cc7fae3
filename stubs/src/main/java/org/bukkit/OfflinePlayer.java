package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's OfflinePlayer: a player known by name and UUID, online or not. */
public interface OfflinePlayer {

	String getName();

	UUID getUniqueId();

	boolean isOnline();

	boolean isOp();

	void setOp(boolean op);

	/** The online player, or null. */
	Player getPlayer();
}
