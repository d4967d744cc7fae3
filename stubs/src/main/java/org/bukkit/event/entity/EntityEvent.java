package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/** Stand-in for Bukkit's EntityEvent: an event about one entity. */
public abstract class EntityEvent extends Event {

	protected Entity entity;

	public EntityEvent(Entity what) { entity = what; }
	public Entity getEntity() { return entity; }
}
