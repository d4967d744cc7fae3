package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/** Stand-in for Bukkit's BlockIgniteEvent: a block is about to catch fire. */
public class BlockIgniteEvent extends BlockEvent implements Cancellable {

	private final IgniteCause cause;
	private final Entity ignitingEntity;

	public BlockIgniteEvent(Block theBlock, IgniteCause cause, Entity ignitingEntity) {
		super(theBlock);
		this.cause = cause;
		this.ignitingEntity = ignitingEntity;
	}

	public IgniteCause getCause() { return cause; }
	public Entity getIgnitingEntity() { return ignitingEntity; }
	public Player getPlayer() { return ignitingEntity instanceof Player ? (Player) ignitingEntity : null; }

	/** What set the fire. */
	public enum IgniteCause {
		LAVA, FLINT_AND_STEEL, SPREAD, LIGHTNING, FIREBALL, ENDER_CRYSTAL, EXPLOSION
	}

	private boolean cancel;

	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() { return handlers; }
	public static HandlerList getHandlerList() { return handlers; }
}
