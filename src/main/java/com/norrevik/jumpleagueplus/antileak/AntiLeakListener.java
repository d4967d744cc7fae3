/*
 * Cancels Bukkit events so players stay fed, unhurt and dry, and their gear stays unworn,
 * according to the round state. Every handler reads shared static state: GameManager.roundRunning
 * and roundEnded, GameScheduler.midCountdown and the PlayerSetup.hiddenPlayers set. Each handler
 * only ever sets cancelled to true. So it can block an event, but it never restores one that
 * another listener cancelled.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.GameScheduler;
import com.norrevik.jumpleagueplus.utils.PlayerSetup;
import com.norrevik.jumpleagueplus.versions.VersionUtils;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockIgniteEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class AntiLeakListener implements Listener {

    @EventHandler
    public void on(FoodLevelChangeEvent e) {
        // The event's entity is typed as a HumanEntity, and the cast lets it be looked up in
        // hiddenPlayers.
        Player p = (Player) e.getEntity();
        // Outside a round, hunger is frozen for everyone. While a round runs, only spectators keep their
        // food level.
        if (!GameManager.roundRunning) {
            e.setCancelled(true);
        } else {
            if (PlayerSetup.hiddenPlayers.contains(p))
                e.setCancelled(true);
        }
    }

    @EventHandler
    public void on(EntityDamageEvent e) {
        // Non-player entities are never protected here. With roundRunning true, roundEnded false
        // and midCountdown at 299, a visible player's damage is still cancelled; at 298 it goes
        // through.
        if (e.getEntity() instanceof Player) {
            // These checks only ever cancel, never uncancel, so any single matching rule blocks
            // the damage. While the deathmatch timer is above 298, no player takes damage.
            if (GameManager.roundRunning && GameScheduler.midCountdown > 298)
                e.setCancelled(true);
            if (!GameManager.roundRunning)
                e.setCancelled(true);
            else {
                // Covers the time after a round has ended while roundRunning is still true.
                if (GameManager.roundEnded) {
                    e.setCancelled(true);
                } else if (e.getEntity() instanceof Player) {
                    Player p = (Player) e.getEntity();
                    // Hidden players cannot take damage for the whole round.
                    if (PlayerSetup.hiddenPlayers.contains(p))
                        e.setCancelled(true);
                }
            }
        }
    }

    @EventHandler
    public void on(EntityDamageByEntityEvent e) {
        // Only a Player damager is checked, so a hidden player cannot hurt anyone; damage from any
        // other damager entity is left alone here.
        if (e.getDamager() instanceof Player) {
            Player p = (Player) e.getDamager();
            if (PlayerSetup.hiddenPlayers.contains(p))
                e.setCancelled(true);
        }
    }

    @EventHandler
    public void on(BlockIgniteEvent e) {
        // Only flint and steel can light fire; spread, lava, lightning and every other cause are
        // cancelled.
        if (e.getCause() != BlockIgniteEvent.IgniteCause.FLINT_AND_STEEL)
            e.setCancelled(true);
    }

    @EventHandler
    public void on(WeatherChangeEvent e) {
        // Every weather change is cancelled in both directions, so the world keeps the weather it
        // has.
        e.setCancelled(true);
    }

    @EventHandler
    public void on(PlayerItemDamageEvent e) {
        // Listed axes, swords and armour never lose durability, while unlisted items such as
        // pickaxes or bows still wear. Names that differ between server versions are looked up
        // through VersionUtils.getMaterialName and Material.valueOf on each event.
        // Material.valueOf throws IllegalArgumentException if the returned name is not a Material
        // constant.
        if (e.getItem().getType() == Material.valueOf(VersionUtils.getMaterialName("WOOD_AXE"))
                || e.getItem().getType() == Material.valueOf(VersionUtils.getMaterialName("WOOD_SWORD"))
                || e.getItem().getType() == Material.LEATHER_BOOTS
                || e.getItem().getType() == Material.LEATHER_LEGGINGS
                || e.getItem().getType() == Material.LEATHER_CHESTPLATE
                || e.getItem().getType() == Material.LEATHER_HELMET
                || e.getItem().getType() == Material.valueOf(VersionUtils.getMaterialName("GOLD_AXE"))
                || e.getItem().getType() == Material.valueOf(VersionUtils.getMaterialName("GOLD_SWORD"))
                || e.getItem().getType() == Material.valueOf(VersionUtils.getMaterialName("GOLD_BOOTS"))
                || e.getItem().getType() == Material.valueOf(VersionUtils.getMaterialName("GOLD_LEGGINGS"))
                || e.getItem().getType() == Material.valueOf(VersionUtils.getMaterialName("GOLD_CHESTPLATE"))
                || e.getItem().getType() == Material.valueOf(VersionUtils.getMaterialName("GOLD_HELMET"))
                || e.getItem().getType() == Material.STONE_AXE || e.getItem().getType() == Material.STONE_SWORD
                || e.getItem().getType() == Material.CHAINMAIL_BOOTS
                || e.getItem().getType() == Material.CHAINMAIL_LEGGINGS
                || e.getItem().getType() == Material.CHAINMAIL_CHESTPLATE
                || e.getItem().getType() == Material.CHAINMAIL_HELMET || e.getItem().getType() == Material.IRON_AXE
                || e.getItem().getType() == Material.IRON_SWORD || e.getItem().getType() == Material.IRON_BOOTS
                || e.getItem().getType() == Material.IRON_LEGGINGS || e.getItem().getType() == Material.IRON_CHESTPLATE
                || e.getItem().getType() == Material.IRON_HELMET || e.getItem().getType() == Material.DIAMOND_AXE
                || e.getItem().getType() == Material.DIAMOND_SWORD || e.getItem().getType() == Material.DIAMOND_BOOTS
                || e.getItem().getType() == Material.DIAMOND_LEGGINGS
                || e.getItem().getType() == Material.DIAMOND_CHESTPLATE
                || e.getItem().getType() == Material.DIAMOND_HELMET)
            e.setCancelled(true);
    }
}
