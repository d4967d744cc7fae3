package org.bukkit.event.entity;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/** Stand-in for Bukkit's FoodLevelChangeEvent: a player's food level is about to change. */
public class FoodLevelChangeEvent extends EntityEvent implements Cancellable {

	private int level;

	public FoodLevelChangeEvent(HumanEntity what, int level) {
		super(what);
		this.level = level;
	}

	@Override
	public HumanEntity getEntity() { return (HumanEntity) entity; }
	public int getFoodLevel() { return level; }
	/**
	 * The level is stored as given, unlike Bukkit, which clamps it to 0 through 20.
	 */
	public void setFoodLevel(int level) { this.level = level; }

	private boolean cancel;

	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
