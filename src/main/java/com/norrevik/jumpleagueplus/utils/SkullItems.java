/*
 * Builds a named skull item with an owner and up to two lore lines.
 */
package com.norrevik.jumpleagueplus.utils;

import com.norrevik.jumpleagueplus.versions.VersionUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class SkullItems {
	
	public static ItemStack createSkull(String name, String owner, String lore1, String lore2, int amount) {
		
		@SuppressWarnings("deprecation")
		List<String> lore = new ArrayList<>();
		// Null lore lines are skipped, and setLore runs only when at least one is given.
		if(lore1 != null) lore.add(lore1);
		if(lore2 != null) lore.add(lore2);
		
		// Material.valueOf throws IllegalArgumentException if the name from VersionUtils is not a
		// Material constant on this server.
		ItemStack item = new ItemStack(Material.valueOf(VersionUtils.getMaterialName("SKULL_ITEM")), 1, (short) 3);
		SkullMeta meta = (SkullMeta) item.getItemMeta();
		meta.setOwner(owner);
		meta.setDisplayName(name);
		
		if(lore1 != null || lore2 != null) meta.setLore(lore);
		
		item.setItemMeta(meta);
		item.setAmount(amount);
		
		return item;
	}
	
}
