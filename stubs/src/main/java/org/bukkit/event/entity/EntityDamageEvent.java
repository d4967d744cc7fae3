package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/** Stand-in for Bukkit's EntityDamageEvent: an entity is about to take damage. */
public class EntityDamageEvent extends EntityEvent implements Cancellable {

	private final DamageCause cause;
	private double damage;

	public EntityDamageEvent(Entity damagee, DamageCause cause, double damage) {
		super(damagee);
		this.cause = cause;
		this.damage = damage;
	}

	public DamageCause getCause() { return cause; }
	public double getDamage() { return damage; }
	/**
	 * This stub keeps one plain number. In Bukkit 1.8, damage is split into modifiers, and
	 * setDamage changes only the base one.
	 */
	public void setDamage(double damage) { this.damage = damage; }

	/** What caused the damage. */
	public enum DamageCause {
		CONTACT, ENTITY_ATTACK, PROJECTILE, SUFFOCATION, FALL, FIRE, FIRE_TICK, LAVA, DROWNING, BLOCK_EXPLOSION,
		ENTITY_EXPLOSION, VOID, LIGHTNING, SUICIDE, STARVATION, POISON, MAGIC, WITHER, FALLING_BLOCK, THORNS, CUSTOM
	}

	private boolean cancel;

	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
