/*
 * Cancels item drops and pickups for any player in PlayerSetup.hiddenPlayers, so hidden players
 * cannot change items in the world. Bukkit delivers each event to the overload whose parameter
 * matches it, once this listener is registered.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.utils.PlayerSetup;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;

public class ItemListener implements Listener {

    @EventHandler
    public void on(PlayerDropItemEvent event) {
        Player player = event.getPlayer();
        if (PlayerSetup.hiddenPlayers.contains(player)) event.setCancelled(true);
    }

    @EventHandler
    public void on(PlayerPickupItemEvent event) {
        Player player = event.getPlayer();
        if (PlayerSetup.hiddenPlayers.contains(player)) event.setCancelled(true);
    }

}
