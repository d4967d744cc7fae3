package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's PlayerItemDamageEvent: a tool or armour piece is about to wear. */
public class PlayerItemDamageEvent extends PlayerEvent implements Cancellable {

	private final ItemStack item;
	private int damage;

	public PlayerItemDamageEvent(Player player, ItemStack what, int damage) {
		super(player);
		item = what;
		this.damage = damage;
	}

	public ItemStack getItem() { return item; }
	public int getDamage() { return damage; }
	public void setDamage(int damage) { this.damage = damage; }

	private boolean cancel;

	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
