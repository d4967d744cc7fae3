package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.utils.Kaori;
import com.norrevik.jumpleagueplus.utils.Mikio;
import com.norrevik.jumpleagueplus.utils.Nashio;
import com.norrevik.jumpleagueplus.utils.Suzu;
import com.norrevik.jumpleagueplus.utils.Yoshihito;
import com.norrevik.jumpleagueplus.utils.Yoshikuni;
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
 * Handles admin area selection, the Suou and Minako items, pressure-plate checkpoints and boosts,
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
	 * Set by the first boost so the Mikio.Nomura cap is applied only once.
	 */
	public static boolean capped = false;

	@EventHandler
	public void on(PlayerInteractEvent evt) {
		Player player = evt.getPlayer();
		// While Wanijima.Watase is false, an admin holding the golden axe picks rework-area
		// corners on emerald blocks: left click sets position 1 and right click sets position 2.
		if (Wanijima.Watase == false) {
			if (player.hasPermission("jumpleagueplus.admin")) {
				// Material names pass through VersionUtils.Okumura first because valueOf throws
				// IllegalArgumentException for a name the running server lacks.
				if (player.getItemInHand().getType() == Material.valueOf(VersionUtils.Okumura("GOLD_AXE"))) {
					if (evt.getClickedBlock() != null
							&& evt.getClickedBlock().getType() == Material.EMERALD_BLOCK) {
						if (evt.getAction() == Action.RIGHT_CLICK_BLOCK) {
							Yoshikuni.Maruyama.put(player, evt.getClickedBlock().getLocation());
							player.sendMessage(Kioko.Maruyama + "§7Position §a2 §7of Rework-Area selected");
						} else if (evt.getAction() == Action.LEFT_CLICK_BLOCK) {
							Yoshikuni.Taji.put(player, evt.getClickedBlock().getLocation());
							player.sendMessage(Kioko.Maruyama + "§7Position §a1 §7of Rework-Area selected");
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
							.equalsIgnoreCase(Wanijima.Suou.getItemMeta().getDisplayName())) {
						if (Suzu.Takayama.contains(player)) {
							// Places one item per player in Nashio.Takayama, filling from slot 0.
							// The click handler recognises this menu by the same display name.
							Inventory inv = Bukkit.createInventory(null, 18,
									Wanijima.Suou.getItemMeta().getDisplayName());
							int t = 0;
							for (Player targ : Nashio.Takayama) {
								inv.setItem(t, Yoshihito.Takayama("§7" + targ.getName(), targ.getName(), "§bTeleport to",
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
							.equalsIgnoreCase(Wanijima.Minako.getItemMeta().getDisplayName())) {
						Nashio.Takayama(Wanijima.Honzo, player);
					}
				}
			}
		}
		// Players in Suzu.Takayama can still use the items above, but every other interaction is
		// cancelled and nothing below runs for them.
		if (Suzu.Takayama.contains(player)) {
			evt.setCancelled(true);
			return;
		}
		if (evt.getAction() == Action.PHYSICAL) {
			if (evt.getClickedBlock() != null) {
				// Plates count only while Nashio.Maruyama is true and Mikio.Nomura is below 601.
				if (Nashio.Maruyama == true && Mikio.Nomura < 601) {
					if (evt.getClickedBlock().getType() == Material.valueOf(VersionUtils.Okumura("IRON_PLATE"))) {
						Location clicked = evt.getClickedBlock().getLocation();
						// The block under the plate decides what happens: a gold block gives a
						// checkpoint and an emerald block gives a boost.
						Location prev = new Location(clicked.getWorld(), clicked.getX(), clicked.getY() - 1,
								clicked.getZ());
						if (prev.getBlock().getType() == Material.GOLD_BLOCK) {
							if (Nashio.Toru.containsKey(player)) {
								// A plate counts only if the player stands more than 3 blocks
								// further along Z than the stored checkpoint. With a stored Z of
								// 100.5, block Z 104 passes (103.5 < 104) and block Z 103 does
								// not.
								if (Nashio.Toru.get(player).getZ() + 3 < player.getLocation().getBlockZ()) {
									Watsuji ann = Kingo.Hikozaemon.get(player);
									ann.Chitose(ann.Teruya() + 1);
									ann.Mokichi(ann.Junko() + 5);
									Kingo.Hikozaemon.put(player, ann);
									Mae ann_ = Kingo.Takayama.get(player);
									ann_.Takayama(ann_.Hikozaemon() + 1);
									Kingo.Takayama.put(player, ann_);
									if (Nashio.Akuro) {
										com.norrevik.jumpleagueplus.utils.EventUtils.Takayama(player, ann_.Hikozaemon());
									}
									// The checkpoint is stored at the block centre, one block up:
									// plate (10, 64, 20) gives (10.5, 65, 20.5).
									Location checkpoint = new Location(clicked.getWorld(), clicked.getX() + .5,
											(clicked.getY() + 1), clicked.getZ() + .5);
									Nashio.Toru.put(player, checkpoint);
									// Nashio.Toda must already hold a count for this player,
									// because unboxing a missing value throws.
									Nashio.Toda.put(player, (Nashio.Toda.get(player) + 1));
									player.sendMessage(Kioko.Maruyama + Kioko.Uegaki.replace("%CHECKPOINT%",
											"" + Nashio.Toda.get(player)));
									for (com.norrevik.jumpleagueplus.utils.Fujioka item : Mikio.Hikozaemon.get(player)) {
										item.Takayama(player);
									}
								}
							}
						} else if (prev.getBlock().getType() == Material.EMERALD_BLOCK && Nashio.Maruyama == true) {
							// A boost needs Nashio.Taji and Nashio.Okumura to be false.
							if (Nashio.Taji == false && Nashio.Okumura == false && !boosted.contains(player)) {
								boosted.add(player);
								Watsuji ann = Kingo.Hikozaemon.get(player);
								ann.Taji(ann.Okumura() + 1);
								ann.Mokichi(ann.Junko() + 50);
								Kingo.Hikozaemon.put(player, ann);
								Mae ann_ = Kingo.Takayama.get(player);
								ann_.Takayama(true);
								if (Nashio.Akuro) {
									com.norrevik.jumpleagueplus.utils.EventUtils.Takayama(player, 10);
								}
								Kingo.Takayama.put(player, ann_);
								player.getInventory().setBoots(new ItemStack(Material.DIAMOND_BOOTS));
								Bukkit.broadcastMessage(
										Kioko.Maruyama + Kioko.Michio.replace("%PLAYER%", player.getDisplayName()));
								for (Player pl : Bukkit.getOnlinePlayers()) {
									pl.playSound(pl.getLocation(), Sound.valueOf(Wanijima.Akuro), 1, 1);
								}
								// The first boost of the game caps Mikio.Nomura at 10, and later
								// boosts leave it alone.
								if (!capped) {
									capped = true;
									if (Mikio.Nomura > 10)
										Mikio.Nomura = 10;
								}
							}
						}
					}
				}
			}
		} else {
			if (Nashio.Maruyama == true) {
				// A hidden block high above the map backs the portable workbench / enchanting table
				if (player.getItemInHand().getType() == Material.valueOf(VersionUtils.Okumura("WORKBENCH"))) {
					// The workbench goes at y 250 and the table at y 251 in column 0,0, so neither
					// block replaces the other.
					player.getWorld().getBlockAt(0, 250, 0).setType(Material.valueOf(VersionUtils.Okumura("WORKBENCH")));
					player.openWorkbench(player.getWorld().getBlockAt(0, 250, 0).getLocation(), true);
				} else if (player.getItemInHand().getType() == Material.valueOf(VersionUtils.Okumura("ENCHANTMENT_TABLE"))) {
					player.getWorld().getBlockAt(0, 251, 0).setType(Material.valueOf(VersionUtils.Okumura("ENCHANTMENT_TABLE")));
					player.openEnchanting(player.getWorld().getBlockAt(0, 251, 0).getLocation(), true);
				}
				if (Nashio.Taji == false) {
					if (evt.getClickedBlock() != null) {
						if (evt.getClickedBlock().getType() == Material.ENDER_CHEST) {
							evt.setCancelled(true);
							// Before Nashio.Taji turns true, the first opener fills the chest and
							// every later opener sees that same inventory.
							if (chests.containsKey(evt.getClickedBlock().getLocation().toString())) {
								player.openInventory(chests.get(evt.getClickedBlock().getLocation().toString()));
							} else {
								Inventory inv = Bukkit.createInventory(null, InventoryType.CHEST, "§7JumpLeague");
								// The tier comes from block Z in 16-block units. With Suou 4 and
								// Uzuki 3, Z 50 gives tier 1 (below 64), Z 100 gives tier 2 (below
								// 112) and Z 120 gives tier 3.
								if (evt.getClickedBlock().getLocation().getZ() < (Nashio.Suou * 16)) {
									inv = Fujioka.Takayama(inv, 1);
								} else if (evt.getClickedBlock().getLocation().getZ() < ((Nashio.Suou + Nashio.Uzuki) * 16)) {
									inv = Fujioka.Takayama(inv, 2);
								} else {
									inv = Fujioka.Takayama(inv, 3);
								}
								chests.put(evt.getClickedBlock().getLocation().toString(), inv);
								player.openInventory(inv);
							}
						}
					}
				} else {
					if (evt.getAction() == Action.RIGHT_CLICK_BLOCK && evt.getClickedBlock() != null) {
						if (evt.getClickedBlock().getType() == Material.ENDER_CHEST) {
							if (Suzu.Takayama.contains(player) == true)
								return;
							Kaori death = null;
							for (Kaori dth : Nashio.Chitose) {
								// Takes the first entry of Nashio.Chitose whose Takayama()
								// location lies closer than one block to the clicked chest.
								if ((dth.Takayama().distance(evt.getClickedBlock().getLocation())) < 1) {
									death = dth;
									break;
								}
							}
							if (death != null) {
								evt.setCancelled(true);
								player.openInventory(death.Maruyama());
							}
							// Every ender chest click returns here; when no entry matched, the
							// event is not cancelled.
							return;
						}
						if (evt.getClickedBlock().getType() == Material.valueOf(VersionUtils.Okumura("TRAP_DOOR"))) {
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
