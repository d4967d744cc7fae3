package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.potion.PotionEffect;

/** Stand-in for a Bukkit LivingEntity: health and potion effects. */
public interface LivingEntity extends Entity {

	double getHealth();

	void setHealth(double health);

	double getMaxHealth();

	void setMaxHealth(double health);

	boolean isDead();

	/** The player who last hurt this entity before it died, or null. */
	Player getKiller();

	boolean addPotionEffect(PotionEffect effect);

	Collection<PotionEffect> getActivePotionEffects();
}
