package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

/** Stand-in for Bukkit's PlayerRespawnEvent: a dead player respawns at the respawn location. */
public class PlayerRespawnEvent extends PlayerEvent {

	private Location respawnLocation;

	/**
	 * Unlike Bukkit, this stub takes no bed-spawn flag, so it has no isBedSpawn.
	 */
	public PlayerRespawnEvent(Player respawnPlayer, Location respawnLocation) {
		super(respawnPlayer);
		this.respawnLocation = respawnLocation;
	}

	public Location getRespawnLocation() { return respawnLocation; }

	public void setRespawnLocation(Location respawnLocation) {
		if (respawnLocation == null || respawnLocation.getWorld() == null)
			throw new IllegalArgumentException("Respawn location and its world can not be null");
		this.respawnLocation = respawnLocation;
	}

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
