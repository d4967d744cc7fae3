package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's PlayerInteractEvent: a click (or stepping on a plate) with the item in hand. */
public class PlayerInteractEvent extends PlayerEvent implements Cancellable {

	private final Action action;
	private final ItemStack item;
	private final Block clickedBlock;

	/**
	 * Unlike Bukkit, there is no clicked BlockFace, and cancelling is a plain flag rather than the
	 * use-block and use-item results.
	 */
	public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock) {
		super(who);
		this.action = action;
		this.item = item;
		this.clickedBlock = clickedBlock;
	}

	public Action getAction() { return action; }
	public ItemStack getItem() { return item; }
	public boolean hasItem() { return item != null; }
	public Block getClickedBlock() { return clickedBlock; }
	public boolean hasBlock() { return clickedBlock != null; }

	private boolean cancel;

	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
