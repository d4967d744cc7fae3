/*
 * Base for an action that subclasses carry out on one Bukkit Player.
 */
package com.norrevik.jumpleagueplus.antileak;

import org.bukkit.entity.Player;

public abstract class PlayerAction {

	protected abstract void handle(Player player);

}
