/*
 * Handles a player's death during a round: it sets the death message, updates killer, victim and
 * run stats in StatsDatabase, then either spends one of the victim's lives or eliminates them.
 * Stats are read from the shared maps, changed and put back, while GameManager.lives and players
 * decide elimination and the round's end. An eliminated player's drops go into a death chest, and
 * once at most one player remains the winners are rewarded and the end phase starts.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;
import com.norrevik.jumpleagueplus.utils.EventUtils;
import com.norrevik.jumpleagueplus.utils.SharedChest;
import com.norrevik.jumpleagueplus.utils.GameScheduler;
import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.versions.VersionCompability;

import java.util.ArrayList;
import java.util.List;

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

public class PlayerDeathListener implements Listener {

	@EventHandler
	public void on(PlayerDeathEvent event) {
		Player player = event.getEntity();
		Player killer = event.getEntity().getKiller();
		if (killer != null) {
			event.setDeathMessage(Messages.prefix
					+ Messages.diedKiller.replace("%PLAYER%", player.getDisplayName()).replace("%KILLER%", killer.getDisplayName()));
			// 150 ticks of Regeneration at amplifier 2, which is level III.
			killer.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 150, 2));
			// Assumes the killer has entries in both StatsDatabase maps.
			PlayerStats killerStats = StatsDatabase.stats.get(killer);
			killerStats.setKills(killerStats.getKills() + 1);
			// A kill adds 10 to the value read by getDeathMatchTime; the victim loses 5.
			killerStats.setPoints(killerStats.getPoints() + 10);
			StatsDatabase.stats.put(killer, killerStats);
			RunStats session = StatsDatabase.runs.get(killer);
			session.setKills(session.getKills() + 1);
			StatsDatabase.runs.put(killer, session);
		} else {
			event.setDeathMessage(Messages.prefix + Messages.diedWithoutKiller.replace("%PLAYER%", player.getDisplayName()));
		}
		if (GameManager.apiEnabled) {
			// The lives count sent is the value from before this death is subtracted.
			EventUtils.sendDeath(player, killer, GameManager.lives.get(player));
		}
		// The victim needs an entry in StatsDatabase.stats; the loss of 5 points applies on every
		// death, whether it is the last life or not.
		PlayerStats stats = StatsDatabase.stats.get(player);
		stats.setDeaths(stats.getDeaths() + 1);
		stats.setPoints(stats.getPoints() - 5);
		StatsDatabase.stats.put(player, stats);
		// A victim at 1 life is eliminated; a victim at 3 drops to 2 in the else branch and keeps
		// the inventory.
		if (GameManager.lives.get(player) <= 1) {
			GameManager.lives.remove(player);
			GameManager.players.remove(player);
			ScoreboardUtils.removeScores(player);
			// Runs one tick later; by then the victim is already out of GameManager.players, so
			// the remaining count excludes them.
			Bukkit.getScheduler().scheduleSyncDelayedTask(JumpLeaguePlus.plugin, new Runnable() {
				@Override
				public void run() {
					Bukkit.broadcastMessage(Messages.prefix
							+ Messages.playersRemaining.replace("%PLAYERS%", "" + GameManager.players.size()));
					StatsDatabase.sendRunSummary(player);
				}
			}, 1L);
			// The drops are copied into a chest inventory before being cleared, so they end up in
			// the chest; what does not fit in it stays on the ground.
			Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST,
					"§7DeathChest " + com.norrevik.jumpleagueplus.utils.Leaderboard.truncate(player.getDisplayName()));
			List<ItemStack> leftover = new ArrayList<ItemStack>();
			for (ItemStack item : event.getDrops()) {
				// addItem returns the part of each stack that did not fit, and those parts are
				// collected here.
				leftover.addAll(inv.addItem(new ItemStack[] { item }).values());
			}
			event.setDroppedExp(0);
			Location loc = player.getLocation().getBlock().getLocation();
			// If the block at the death spot is not air, the chest location is moved one block up.
			if (loc.getBlock().getType() != Material.AIR) {
				loc = new Location(loc.getWorld(), loc.getBlockX(), loc.getBlockY() + 1, loc.getBlockZ());
			}
			SharedChest deathchest = new SharedChest(inv,
					com.norrevik.jumpleagueplus.utils.Leaderboard.truncate(player.getDisplayName()), loc);
			GameManager.deathChests.add(deathchest);
			event.getDrops().clear();
			event.getDrops().addAll(leftover);
			// The eliminated player is set up as a spectator and forced to respawn at once,
			// without the death screen.
			VersionCompability.prepareSpectator(player);
			player.spigot().respawn();
			// One or no remaining player ends the round; each remaining player gains 1 and 100
			// points.
			// A round that has already ended (GameManager.roundEnded) is not ended again.
			if (GameManager.players.size() <= 1 && !GameManager.roundEnded) {
				// Stops the task stored in GameScheduler.midTask before the winners are rewarded
				// and the end phase begins.
				Bukkit.getScheduler().cancelTask(GameScheduler.midTask);
				for (Player winner : GameManager.players) {
					PlayerStats winstats = StatsDatabase.stats.get(winner);
					winstats.setWins(winstats.getWins() + 1);
					winstats.setPoints(winstats.getPoints() + 100);
					StatsDatabase.stats.put(winner, winstats);
					StatsDatabase.sendRunSummary(winner);
				}
				GameManager.pickWinner();
				GameScheduler.startEnd();
			}
		} else {
			// A death with lives left keeps the inventory and experience levels and costs exactly
			// one life.
			event.setKeepInventory(true);
			event.setKeepLevel(true);
			GameManager.lives.put(player, GameManager.lives.get(player) - 1);
			player.spigot().respawn();
		}
	}

}
