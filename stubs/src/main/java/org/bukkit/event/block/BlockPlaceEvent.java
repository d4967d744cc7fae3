package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

/** Stand-in for Bukkit's BlockPlaceEvent: a player placed a block; cancelled, the old block comes back. */
public class BlockPlaceEvent extends BlockEvent implements Cancellable {

	private final Player player;
	private final ItemStack itemInHand;

	/**
	 * Bukkit's BlockPlaceEvent also carries the block placed against, the replaced block state and
	 * a canBuild flag. This stub keeps none of them.
	 */
	public BlockPlaceEvent(Block placedBlock, Player thePlayer, ItemStack itemInHand) {
		super(placedBlock);
		player = thePlayer;
		this.itemInHand = itemInHand;
	}

	public Player getPlayer() { return player; }
	public Block getBlockPlaced() { return block; }
	public ItemStack getItemInHand() { return itemInHand; }

	private boolean cancel;

	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
