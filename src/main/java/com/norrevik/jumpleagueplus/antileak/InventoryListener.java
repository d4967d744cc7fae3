/*
 * Reacts to inventory clicks, opens and closes. Clicks that hidden players make in their own
 * inventory are cancelled. Clicks in the navigator menu teleport the clicker to the player named
 * on the skull and are then cancelled. Shift-click moves in a death-chest view call tick() on the
 * matching SharedChest. Opening and closing a death-chest view add the player to that chest's
 * viewers and remove them again. All three death-chest paths look the chest up in
 * GameManager.deathChests from the view title.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.utils.SharedChest;
import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.PlayerSetup;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;

/**
 * Reacts to inventory clicks, opens and closes. A death-chest view is matched to an entry of
 * GameManager.deathChests by the text after the "§7DeathChest " title prefix, compared ignoring case.
 */
public class InventoryListener implements Listener {

	@EventHandler
	public void on(InventoryClickEvent evt) {
		// The cast requires the clicker to be a Player.
		Player player = (Player) evt.getWhoClicked();
		// This is an identity comparison, so only clicks in the clicker's own inventory object are
		// cancelled for players in PlayerSetup.hiddenPlayers.
		if (evt.getClickedInventory() == player.getInventory()) {
			if (PlayerSetup.hiddenPlayers.contains(player)) {
				evt.setCancelled(true);
			}
		}
		// A click outside any inventory window has no clicked inventory, so the title checks below
		// are skipped for it.
		if (evt.getClickedInventory() == null)
			return;
		if (evt.getView().getTitle().equalsIgnoreCase(GameConfig.navigatorItem.getItemMeta().getDisplayName())) {
			if (evt.getCurrentItem() != null && evt.getCurrentItem().hasItemMeta()) {
				// The navigator labels each skull "§7" plus the player's name, so removing "§7"
				// turns "§7Runner" back into "Runner".
				String name = evt.getCurrentItem().getItemMeta().getDisplayName().replace("§7", "");
				if (Bukkit.getPlayerExact(name) != null) {
					// A hidden target is skipped, so the menu stays open and the clicker is not
					// moved.
					if (!PlayerSetup.hiddenPlayers.contains(Bukkit.getPlayerExact(name))) {
						player.teleport(Bukkit.getPlayerExact(name).getLocation());
						player.closeInventory();
					}
				}
			}
			// The click is cancelled even when no teleport happens, so items cannot be taken out
			// of the menu.
			evt.setCancelled(true);
		}
		if (evt.getView().getTitle().startsWith("§7DeathChest ")) {
			// replace removes every occurrence of the prefix, so "§7DeathChest Runner" becomes
			// "Runner".
			String owner = evt.getView().getTitle().replace("§7DeathChest ", "");
			SharedChest chest = null;
			for (SharedChest c : GameManager.deathChests) {
				if (c.getName().equalsIgnoreCase(owner)) {
					chest = c;
					break;
				}
			}
			// Only shift-click moves (MOVE_TO_OTHER_INVENTORY) reach tick(); ordinary clicks do
			// not.
			if (chest != null && evt.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY) {
				chest.tick();
			}
		}
	}

	@EventHandler
	public void on(InventoryOpenEvent evt) {
		Player player = (Player) evt.getPlayer();
		if (evt.getView().getTitle().startsWith("§7DeathChest ")) {
			String owner = evt.getView().getTitle().replace("§7DeathChest ", "");
			SharedChest chest = null;
			for (SharedChest c : GameManager.deathChests) {
				if (c.getName().equalsIgnoreCase(owner)) {
					chest = c;
					break;
				}
			}
			if (chest != null) {
				// This pairs with removeViewer in the close handler, so a chest's viewers are the
				// players who currently have its view open.
				chest.addViewer(player);
			}
		}
	}

	@EventHandler
	public void on(InventoryCloseEvent evt) {
		Player player = (Player) evt.getPlayer();
		if (evt.getView().getTitle().startsWith("§7DeathChest ")) {
			String owner = evt.getView().getTitle().replace("§7DeathChest ", "");
			SharedChest chest = null;
			for (SharedChest c : GameManager.deathChests) {
				if (c.getName().equalsIgnoreCase(owner)) {
					chest = c;
					break;
				}
			}
			if (chest != null) {
				chest.removeViewer(player);
			}
		}
	}

}
