/*
 * Holds one loot entry (a material name, a base amount and a bonus) and turns it into an ItemStack
 * through VersionUtils.
 */
package com.norrevik.jumpleagueplus.utils;

import com.norrevik.jumpleagueplus.versions.VersionUtils;

import java.util.Random;

import org.bukkit.inventory.ItemStack;

public class ItemEntry {

	private String material;
	private int amount;
	private int bonus;
	
	public ItemEntry(String material, int amount, int bonus) {
		this.material = material;
		this.amount = amount;
		this.bonus = bonus;
	}
	
	public String getMaterial() {
		return material;
	}
	
	public int getAmount() {
		return amount;
	}
	
	public int getBonus() {
		return bonus;
	}
	
	public ItemStack toItemStack() {
		
		Random r = new Random();
		
		int amount = this.amount;
		// nextInt(bonus) gives 0 to bonus-1, so amount 2 with bonus 3 yields 2, 3 or 4; a bonus of
		// 0 or less adds nothing.
		if(bonus > 0) amount += r.nextInt(bonus);
		
		ItemStack stack = VersionUtils.getItemStack(material);
		stack.setAmount(amount);
		return stack;
	}
	
}
