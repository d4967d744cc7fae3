package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's PlayerDeathEvent: a player died; the drops, experience and death message can change. */
public class PlayerDeathEvent extends EntityEvent {

	private final List<ItemStack> drops;
	private int droppedExp;
	private String deathMessage;
	private boolean keepInventory;
	private boolean keepLevel;

	/**
	 * Bukkit's PlayerDeathEvent is a subclass of EntityDeathEvent. This stub extends EntityEvent
	 * directly.
	 */
	public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp, String deathMessage) {
		super(player);
		this.drops = drops;
		this.droppedExp = droppedExp;
		this.deathMessage = deathMessage;
	}

	@Override
	public Player getEntity() { return (Player) entity; }

	/** Changeable: what stays in the list drops on the ground. */
	public List<ItemStack> getDrops() { return drops; }
	public int getDroppedExp() { return droppedExp; }
	public void setDroppedExp(int exp) { droppedExp = exp; }
	public String getDeathMessage() { return deathMessage; }
	public void setDeathMessage(String deathMessage) { this.deathMessage = deathMessage; }
	public boolean getKeepInventory() { return keepInventory; }
	public void setKeepInventory(boolean keepInventory) { this.keepInventory = keepInventory; }
	public boolean getKeepLevel() { return keepLevel; }
	public void setKeepLevel(boolean keepLevel) { this.keepLevel = keepLevel; }

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
