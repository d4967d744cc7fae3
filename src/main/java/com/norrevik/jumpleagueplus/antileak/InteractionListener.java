package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.utils.SharedChest;
import com.norrevik.jumpleagueplus.utils.GameScheduler;
import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.PlayerSetup;
import com.norrevik.jumpleagueplus.utils.SkullItems;
import com.norrevik.jumpleagueplus.utils.SchematicUtils;
import com.norrevik.jumpleagueplus.versions.VersionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Handles admin area selection, the navigator and lobby items, pressure-plate checkpoints and boosts,
 * the portable crafting blocks and ender chests.
 */
public class InteractionListener implements Listener {
	
	/**
	 * Keyed by Location.toString(), so each ender chest block keeps one generated inventory for as
	 * long as the map holds it.
	 */
	public static HashMap<String, Inventory> chests = new HashMap<String, Inventory>();
	/**
	 * Lists players who already used the emerald plate, so each player gets the boost only once.
	 */
	public static List<Player> boosted = new ArrayList<>();
	/**
	 * Set by the first boost so the GameScheduler.preGameCountdown cap is applied only once.
	 */
	public static boolean capped = false;

	@EventHandler
	public void on(PlayerInteractEvent evt) {
		Player player = evt.getPlayer();
		// While GameConfig.ready is false, an admin holding the golden axe picks rework-area
		// corners on emerald blocks: left click sets position 1 and right click sets position 2.
		if (GameConfig.ready == false) {
			if (player.hasPermission("jumpleagueplus.admin")) {
				// Material names pass through VersionUtils.getMaterialName first because valueOf throws
				// IllegalArgumentException for a name the running server lacks.
				if (player.getItemInHand().getType() == Material.valueOf(VersionUtils.getMaterialName("GOLD_AXE"))) {
					if (evt.getClickedBlock() != null
							&& evt.getClickedBlock().getType() == Material.EMERALD_BLOCK) {
						if (evt.getAction() == Action.RIGHT_CLICK_BLOCK) {
							SchematicUtils.firstCorner.put(player, evt.getClickedBlock().getLocation());
							player.sendMessage(Messages.prefix + "§7Position §a2 §7of Rework-Area selected");
						} else if (evt.getAction() == Action.LEFT_CLICK_BLOCK) {
							SchematicUtils.secondCorner.put(player, evt.getClickedBlock().getLocation());
							player.sendMessage(Messages.prefix + "§7Position §a1 §7of Rework-Area selected");
						}
					}
					// Any admin axe click is cancelled, even when it is not on an emerald block.
					evt.setCancelled(true);
				}
			}
		}
		if ((evt.getAction() == Action.RIGHT_CLICK_AIR
				|| evt.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			if (player.getItemInHand().hasItemMeta()) {
				if (player.getItemInHand().getItemMeta().hasDisplayName()) {
					if (player.getItemInHand().getItemMeta().getDisplayName()
							.equalsIgnoreCase(GameConfig.navigatorItem.getItemMeta().getDisplayName())) {
						if (PlayerSetup.hiddenPlayers.contains(player)) {
							// Places one item per player in GameManager.players, filling from slot 0.
							// The click handler recognises this menu by the same display name.
							Inventory inv = Bukkit.createInventory(null, 18,
									GameConfig.navigatorItem.getItemMeta().getDisplayName());
							int t = 0;
							for (Player targ : GameManager.players) {
								inv.setItem(t, SkullItems.createSkull("§7" + targ.getName(), targ.getName(), "§bTeleport to",
										"§6" + targ.getName(), 1));
								t++;
							}
							player.openInventory(inv);
						}
					}
				}
			}
		}
		if ((evt.getAction() == Action.RIGHT_CLICK_AIR
				|| evt.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			if (player.getItemInHand().hasItemMeta()) {
				if (player.getItemInHand().getItemMeta().hasDisplayName()) {
					if (player.getItemInHand().getItemMeta().getDisplayName()
							.equalsIgnoreCase(GameConfig.lobbyItem.getItemMeta().getDisplayName())) {
						GameManager.sendToServer(GameConfig.lobbyName, player);
					}
				}
			}
		}
		// Players in PlayerSetup.hiddenPlayers can still use the items above, but every other interaction is
		// cancelled and nothing below runs for them.
		if (PlayerSetup.hiddenPlayers.contains(player)) {
			evt.setCancelled(true);
			return;
		}
		if (evt.getAction() == Action.PHYSICAL) {
			if (evt.getClickedBlock() != null) {
				// Plates count only while GameManager.roundRunning is true and GameScheduler.preGameCountdown is below 601.
				if (GameManager.roundRunning == true && GameScheduler.preGameCountdown < 601) {
					if (evt.getClickedBlock().getType() == Material.valueOf(VersionUtils.getMaterialName("IRON_PLATE"))) {
						Location clicked = evt.getClickedBlock().getLocation();
						// The block under the plate decides what happens: a gold block gives a
						// checkpoint and an emerald block gives a boost.
						Location prev = new Location(clicked.getWorld(), clicked.getX(), clicked.getY() - 1,
								clicked.getZ());
						if (prev.getBlock().getType() == Material.GOLD_BLOCK) {
							if (GameManager.checkpointLocations.containsKey(player)) {
								// A plate counts only if the player stands more than 3 blocks
								// further along Z than the stored checkpoint. With a stored Z of
								// 100.5, block Z 104 passes (103.5 < 104) and block Z 103 does
								// not.
								if (GameManager.checkpointLocations.get(player).getZ() + 3 < player.getLocation().getBlockZ()) {
									PlayerStats ann = StatsDatabase.stats.get(player);
									ann.setCheckpoints(ann.getCheckpoints() + 1);
									ann.setPoints(ann.getPoints() + 5);
									StatsDatabase.stats.put(player, ann);
									RunStats ann_ = StatsDatabase.runs.get(player);
									ann_.setCheckpoints(ann_.getCheckpoints() + 1);
									StatsDatabase.runs.put(player, ann_);
									if (GameManager.apiEnabled) {
										com.norrevik.jumpleagueplus.utils.EventUtils.sendCheckPoint(player, ann_.getCheckpoints());
									}
									// The checkpoint is stored at the block centre, one block up:
									// plate (10, 64, 20) gives (10.5, 65, 20.5).
									Location checkpoint = new Location(clicked.getWorld(), clicked.getX() + .5,
											(clicked.getY() + 1), clicked.getZ() + .5);
									GameManager.checkpointLocations.put(player, checkpoint);
									// GameManager.checkpointCounts must already hold a count for this player,
									// because unboxing a missing value throws.
									GameManager.checkpointCounts.put(player, (GameManager.checkpointCounts.get(player) + 1));
									player.sendMessage(Messages.prefix + Messages.checkpointReached.replace("%CHECKPOINT%",
											"" + GameManager.checkpointCounts.get(player)));
									for (com.norrevik.jumpleagueplus.utils.Hologram item : GameScheduler.playerFloors.get(player)) {
										item.show(player);
									}
								}
							}
						} else if (prev.getBlock().getType() == Material.EMERALD_BLOCK && GameManager.roundRunning == true) {
							// A boost needs GameManager.deathmatchRunning and GameManager.roundEnded to be false.
							if (GameManager.deathmatchRunning == false && GameManager.roundEnded == false && !boosted.contains(player)) {
								boosted.add(player);
								PlayerStats ann = StatsDatabase.stats.get(player);
								ann.setJumpWins(ann.getJumpWins() + 1);
								ann.setPoints(ann.getPoints() + 50);
								StatsDatabase.stats.put(player, ann);
								RunStats ann_ = StatsDatabase.runs.get(player);
								ann_.setFinished(true);
								if (GameManager.apiEnabled) {
									com.norrevik.jumpleagueplus.utils.EventUtils.sendCheckPoint(player, 10);
								}
								StatsDatabase.runs.put(player, ann_);
								player.getInventory().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
								Bukkit.broadcastMessage(
										Messages.prefix + Messages.goalReached.replace("%PLAYER%", player.getDisplayName()));
								for (Player pl : Bukkit.getOnlinePlayers()) {
									pl.playSound(pl.getLocation(), Sound.valueOf(GameConfig.jumpsFinishSound), 1, 1);
								}
								// The first boost of the game caps GameScheduler.preGameCountdown at 10, and later
								// boosts leave it alone.
								if (!capped) {
									capped = true;
									if (GameScheduler.preGameCountdown > 10)
										GameScheduler.preGameCountdown = 10;
								}
							}
						}
					}
				}
			}
		} else {
			if (GameManager.roundRunning == true) {
				// A hidden block high above the map backs the portable workbench / enchanting table
				if (player.getItemInHand().getType() == Material.valueOf(VersionUtils.getMaterialName("WORKBENCH"))) {
					// The workbench goes at y 250 and the table at y 251 in column 0,0, so neither
					// block replaces the other.
					player.getWorld().getBlockAt(0, 250, 0).setType(Material.valueOf(VersionUtils.getMaterialName("WORKBENCH")));
					player.openWorkbench(player.getWorld().getBlockAt(0, 250, 0).getLocation(), true);
				} else if (player.getItemInHand().getType() == Material.valueOf(VersionUtils.getMaterialName("ENCHANTMENT_TABLE"))) {
					player.getWorld().getBlockAt(0, 251, 0).setType(Material.valueOf(VersionUtils.getMaterialName("ENCHANTMENT_TABLE")));
					player.openEnchanting(player.getWorld().getBlockAt(0, 251, 0).getLocation(), true);
				}
				if (GameManager.deathmatchRunning == false) {
					if (evt.getClickedBlock() != null) {
						if (evt.getClickedBlock().getType() == Material.ENDER_CHEST) {
							evt.setCancelled(true);
							// Before GameManager.deathmatchRunning turns true, the first opener fills the chest and
							// every later opener sees that same inventory.
							if (chests.containsKey(evt.getClickedBlock().getLocation().toString())) {
								player.openInventory(chests.get(evt.getClickedBlock().getLocation().toString()));
							} else {
								Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST, "§7JumpLeague");
								// The tier comes from block Z in 16-block units. With easyLength 4 and
								// normalLength 3, Z 50 gives tier 1 (below 64), Z 100 gives tier 2 (below
								// 112) and Z 120 gives tier 3.
								if (evt.getClickedBlock().getLocation().getZ() < (GameManager.easyLength * 16)) {
									inv = ChestLoot.fillInventory(inv, 1);
								} else if (evt.getClickedBlock().getLocation().getZ() < ((GameManager.easyLength + GameManager.normalLength) * 16)) {
									inv = ChestLoot.fillInventory(inv, 2);
								} else {
									inv = ChestLoot.fillInventory(inv, 3);
								}
								chests.put(evt.getClickedBlock().getLocation().toString(), inv);
								player.openInventory(inv);
							}
						}
					}
				} else {
					if (evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock() != null) {
						if (evt.getClickedBlock().getType() == Material.ENDER_CHEST) {
							if (PlayerSetup.hiddenPlayers.contains(player) == true)
								return;
							SharedChest death = null;
							for (SharedChest dth : GameManager.deathChests) {
								// Takes the first entry of GameManager.deathChests whose getLocation()
								// location lies closer than one block to the clicked chest.
								if ((dth.getLocation().distance(evt.getClickedBlock().getLocation())) < 1) {
									death = dth;
									break;
								}
							}
							if (death != null) {
								evt.setCancelled(true);
								player.openInventory(death.getInventory());
							}
							// Every ender chest click returns here; when no entry matched, the
							// event is not cancelled.
							return;
						}
						if (evt.getClickedBlock().getType() == Material.valueOf(VersionUtils.getMaterialName("TRAP_DOOR"))) {
							evt.setCancelled(true);
						} else {
							if (player.getItemInHand().getType() == Material.FLINT_AND_STEEL) {
								return;
							}
						}
					}
				}
			}
		}
	}

}
