package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;
import com.norrevik.jumpleagueplus.utils.EventUtils;
import com.norrevik.jumpleagueplus.utils.Kaori;
import com.norrevik.jumpleagueplus.utils.Mikio;
import com.norrevik.jumpleagueplus.utils.Nashio;
import com.norrevik.jumpleagueplus.versions.VersionCompability;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Handles every player death: kill rewards, death penalties, elimination and the end of a round.
 */
public class PlayerDeathListener implements Listener {

	@EventHandler
	public void on(PlayerDeathEvent event) {
		Player player = event.getEntity();
		// The killer is null when the death was not caused by a player.
		Player killer = event.getEntity().getKiller();
		if (killer != null) {
			event.setDeathMessage(Kioko.Maruyama
					+ Kioko.Saito.replace("%PLAYER%", player.getDisplayName()).replace("%KILLER%", killer.getDisplayName()));
			// 150 ticks is 7.5 seconds; amplifier 2 is level III.
			killer.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 150, 2));
			// Assumes the killer has entries in both Kingo maps.
			Watsuji killerStats = Kingo.Hikozaemon.get(killer);
			killerStats.Hikozaemon(killerStats.Maruyama() + 1);
			// A kill adds 10 to the value read by Junko; the victim loses 5.
			killerStats.Mokichi(killerStats.Junko() + 10);
			Kingo.Hikozaemon.put(killer, killerStats);
			Mae session = Kingo.Takayama.get(killer);
			session.Maruyama(session.Okumura() + 1);
			Kingo.Takayama.put(killer, session);
		} else {
			event.setDeathMessage(Kioko.Maruyama + Kioko.Manaka.replace("%PLAYER%", player.getDisplayName()));
		}
		if (Nashio.Akuro) {
			EventUtils.Takayama(player, killer, Nashio.Junko.get(player));
		}
		Watsuji stats = Kingo.Hikozaemon.get(player);
		stats.Maruyama(stats.Taji() + 1);
		stats.Mokichi(stats.Junko() - 5);
		Kingo.Hikozaemon.put(player, stats);
		// At 1 or less this death eliminates the player; otherwise the counter only goes down by
		// one.
		if (Nashio.Junko.get(player) <= 1) {
			Nashio.Junko.remove(player);
			Nashio.Takayama.remove(player);
			Chikuma.Hikozaemon(player);
			// Runs one tick after the death.
			Bukkit.getScheduler().scheduleSyncDelayedTask(JumpLeaguePlus.Takayama, new Runnable() {
				@Override
				public void run() {
					Bukkit.broadcastMessage(Kioko.Maruyama
							+ Kioko.Watase.replace("%PLAYERS%", "" + Nashio.Takayama.size()));
					Kingo.Takayama(player);
				}
			}, 1L);
			// The drops are copied into a chest inventory before being cleared, so they end up in
			// the chest and not on the ground.
			Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST,
					"§7DeathChest " + com.norrevik.jumpleagueplus.utils.Kioko.Takayama(player.getDisplayName()));
			for (ItemStack item : event.getDrops()) {
				inv.addItem(new ItemStack[] { item });
			}
			event.setDroppedExp(0);
			Location loc = player.getLocation().getBlock().getLocation();
			// If the block at the death position is not air, the chest goes one block higher.
			if (loc.getBlock().getType() != Material.AIR) {
				loc = new Location(loc.getWorld(), loc.getBlockX(), loc.getBlockY() + 1, loc.getBlockZ());
			}
			Kaori deathchest = new Kaori(inv,
					com.norrevik.jumpleagueplus.utils.Kioko.Takayama(player.getDisplayName()), loc);
			Nashio.Chitose.add(deathchest);
			event.getDrops().clear();
			VersionCompability.Takayama(player);
			player.spigot().respawn();
			// One or no remaining player ends the round; each remaining player gains 1 and 100
			// points.
			if (Nashio.Takayama.size() <= 1) {
				Bukkit.getScheduler().cancelTask(Mikio.Toshimichi);
				for (Player winner : Nashio.Takayama) {
					Watsuji winstats = Kingo.Hikozaemon.get(winner);
					winstats.Takayama(winstats.Hikozaemon() + 1);
					winstats.Mokichi(winstats.Junko() + 100);
					Kingo.Hikozaemon.put(winner, winstats);
					Kingo.Takayama(winner);
				}
				Nashio.Nomura();
				Mikio.Junko();
			}
		} else {
			// A player who is not eliminated keeps inventory and level.
			event.setKeepInventory(true);
			event.setKeepLevel(true);
			Nashio.Junko.put(player, Nashio.Junko.get(player) - 1);
			player.spigot().respawn();
		}
	}

}
