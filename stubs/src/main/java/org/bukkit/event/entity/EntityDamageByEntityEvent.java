package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/** Stand-in for Bukkit's EntityDamageByEntityEvent: damage dealt by another entity. It shares EntityDamageEvent's handler list, so EntityDamageEvent handlers see it too. */
public class EntityDamageByEntityEvent extends EntityDamageEvent {

	private final Entity damager;

	public EntityDamageByEntityEvent(Entity damager, Entity damagee, DamageCause cause, double damage) {
		super(damagee, cause, damage);
		this.damager = damager;
	}

	public Entity getDamager() { return damager; }
}
