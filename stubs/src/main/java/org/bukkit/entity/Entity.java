package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

/** Stand-in for a Bukkit Entity: something with a location in a world. */
public interface Entity {

	UUID getUniqueId();

	Location getLocation();

	World getWorld();

	boolean teleport(Location location);

	/** Takes the entity out of its world. */
	void remove();
}
