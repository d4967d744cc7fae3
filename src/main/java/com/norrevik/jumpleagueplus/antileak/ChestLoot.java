/*
 * Builds weighted loot tables for three chest levels and fills inventories from them. initChests
 * picks version-specific default entry strings and lets chests.yml override each list and the min
 * and random counts, writing any missing key back with its default. It then expands the strings
 * into ItemEntry pools through toItems. fillInventory reads that shared static state, so
 * initChests must run first, or the chosen pool is empty and the random pick throws. The getOrSet
 * helpers and saveConfig all work on the one config loaded from chestsFile when the class loads.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.utils.ItemEntry;
import com.norrevik.jumpleagueplus.versions.VersionUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;

public class ChestLoot {
	public static File chestsFile = new File("plugins/JumpLeaguePlus", "chests.yml");
	/**
	 * Loaded once when the class initialises; every getOrSet helper reads this object and
	 * saveConfig writes it back to chestsFile.
	 */
	public static FileConfiguration config = YamlConfiguration.loadConfiguration(chestsFile);

	/**
	 * Weighted pools: an item appears once per chance point, so picking a uniform index favours
	 * higher chances. They stay empty until initChests runs.
	 */
	public static List<ItemEntry> level1Items = new ArrayList<ItemEntry>();
	public static List<ItemEntry> level2Items = new ArrayList<ItemEntry>();
	public static List<ItemEntry> level3Items = new ArrayList<ItemEntry>();

	/**
	 * Raw entries in the form id,amount,data,chance; initChests may replace these list objects
	 * with the ones read from the config.
	 */
	public static List<String> level1Entries = new ArrayList<String>();
	public static List<String> level2Entries = new ArrayList<String>();
	public static List<String> level3Entries = new ArrayList<String>();

	/**
	 * For each level, min is the base number of picks and random is the exclusive bound of the
	 * extra picks fillInventory adds; config values replace these defaults.
	 */
	public static int level1Min = 4;
	public static int level1Random = 2;

	public static int level2Min = 4;
	public static int level2Random = 3;

	public static int level3Min = 4;
	public static int level3Random = 4;

	public static void initChests() {
		// Level 1 Items
		if (!VersionUtils.above12) {
			level1Entries.add("260:0,1,0,1");
			level1Entries.add("261:0,1,0,6");
			level1Entries.add("268:0,1,0,1");
			level1Entries.add("272:0,1,0,1");
			level1Entries.add("275:0,1,0,3");

			level1Entries.add("282:0,1,0,1");
			level1Entries.add("283:0,1,0,6");
			level1Entries.add("287:0,1,1,5");
			level1Entries.add("288:0,1,1,3");
			level1Entries.add("297:0,1,0,10"); // Bread

			level1Entries.add("302:0,1,0,1");
			level1Entries.add("305:0,1,0,1");
			level1Entries.add("315:0,1,0,1");
			level1Entries.add("316:0,1,0,4");
			level1Entries.add("317:0,1,0,2");

			level1Entries.add("346:0,1,0,6"); // Fishing-Rod
			level1Entries.add("357:0,1,0,5");

			level1Entries.add("363:0,1,0,7"); // Beef
			level1Entries.add("367:0,1,0,7"); // Rotten Flesh

		} else {
			level1Entries.add("APPLE,1,0,1");
			level1Entries.add("BOW,1,0,6");
			level1Entries.add("WOODEN_SWORD,1,0,1");
			level1Entries.add("STONE_SWORD,1,0,1");
			level1Entries.add("STONE_AXE,1,0,3");

			level1Entries.add("MUSHROOM_STEW,1,0,1");
			level1Entries.add("GOLDEN_SWORD,1,0,6");
			level1Entries.add("STRING,1,1,5");
			level1Entries.add("FEATHER,1,1,3");
			level1Entries.add("BREAD,1,0,10"); // Bread

			level1Entries.add("CHAINMAIL_HELMET,1,0,1");
			level1Entries.add("CHAINMAIL_BOOTS,1,0,1");
			level1Entries.add("GOLDEN_CHESTPLATE,1,0,1");
			level1Entries.add("GOLDEN_LEGGINGS,1,0,4");
			level1Entries.add("GOLDEN_BOOTS,1,0,2");

			level1Entries.add("FISHING_ROD,1,0,6"); // Fishing-Rod
			level1Entries.add("COOKIE,1,0,5");

			level1Entries.add("BEEF,1,0,7"); // Beef
			level1Entries.add("ROTTEN_FLESH,1,0,7"); // Rotten Flesh
		}

		// After this line level1Entries is whichever list getOrSetList returned.
		level1Entries = getOrSetList("chest.lvl1.chances", level1Entries);
		// A key already in chests.yml wins; a missing key is written with the default and saved at
		// once.
		level1Min = getOrSetInt("chest.lvl1.min", level1Min);
		level1Random = getOrSetInt("chest.lvl1.random", level1Random);

		// Level 2 Items
		if (!VersionUtils.above12) {
			level2Entries.add("46:0,1,0,3");
			level2Entries.add("258:0,1,0,1");
			level2Entries.add("262:0,1,2,6");

			level2Entries.add("266:0,1,0,5"); // GoldIngot

			level2Entries.add("268:0,1,0,2");

			level2Entries.add("271:0,1,0,1"); // Wood Axe

			level2Entries.add("275:0,1,0,2");

			level2Entries.add("280:0,1,2,4"); // Stick

			level2Entries.add("302:0,1,0,1");
			level2Entries.add("303:0,1,0,1");
			level2Entries.add("304:0,1,0,4");
			level2Entries.add("305:0,1,0,1");

			level2Entries.add("314:0,1,0,2");
			level2Entries.add("315:0,1,0,2");
			level2Entries.add("316:0,1,0,1");
			level2Entries.add("317:0,1,0,1");

			level2Entries.add("318:0,1,3,4");

			level2Entries.add("320:0,1,0,3"); // Cooked Porkchop
			level2Entries.add("346:0,1,0,4");
			level2Entries.add("357:0,1,0,3"); // Cookie
			level2Entries.add("363:0,1,0,4"); // Beef
			level2Entries.add("366:0,1,0,3"); // Cooked Chicken
			level2Entries.add("367:0,1,0,3"); // Rotten Flesh

			level2Entries.add("58:0,1,0,2"); // Workbench

			level2Entries.add("351:4,1,3,8"); // Lapis Lazuli
		} else {
			level2Entries.add("TNT,1,0,3");
			level2Entries.add("IRON_AXE,1,0,1");
			level2Entries.add("ARROW,1,2,6");

			level2Entries.add("GOLD_INGOT,1,0,5"); // GoldIngot

			level2Entries.add("WOODEN_SWORD,1,0,2");

			level2Entries.add("WOODEN_AXE,1,0,1"); // Wood Axe

			level2Entries.add("STONE_AXE,1,0,2");

			level2Entries.add("STICK,1,2,4"); // Stick

			level2Entries.add("CHAINMAIL_HELMET,1,0,1");
			level2Entries.add("CHAINMAIL_CHESTPLATE,1,0,1");
			level2Entries.add("CHAINMAIL_LEGGINGS,1,0,4");
			level2Entries.add("CHAINMAIL_BOOTS,1,0,1");

			level2Entries.add("GOLDEN_HELMET,1,0,2");
			level2Entries.add("GOLDEN_CHESTPLATE,1,0,2");
			level2Entries.add("GOLDEN_LEGGINGS,1,0,1");
			level2Entries.add("GOLDEN_BOOTS,1,0,1");

			level2Entries.add("FLINT,1,3,4");

			level2Entries.add("COOKED_PORKCHOP,1,0,3"); // Cooked Porkchop
			level2Entries.add("FISHING_ROD,1,0,4");
			level2Entries.add("COOKIE,1,0,3"); // Cookie
			level2Entries.add("BEEF,1,0,4"); // Beef
			level2Entries.add("COOKED_CHICKEN,1,0,3"); // Cooked Chicken
			level2Entries.add("ROTTEN_FLESH,1,0,3"); // Rotten Flesh

			level2Entries.add("CRAFTING_TABLE,1,0,2"); // Workbench

			level2Entries.add("LAPIS_LAZULI,1,3,8"); // Lapis Lazuli
		}

		level2Entries = getOrSetList("chest.lvl2.chances", level2Entries);
		level2Min = getOrSetInt("chest.lvl2.min", level2Min);
		level2Random = getOrSetInt("chest.lvl2.random", level2Random);

		// Level 3 Items
		if (!VersionUtils.above12) {
			level3Entries.add("351:4,1,3,8"); // Lapis Lazuli

			level3Entries.add("116:0,1,0,4"); // Enchanting Bench

			level3Entries.add("46:0,1,0,3");

			level3Entries.add("265:0,1,0,2");
			level3Entries.add("258:0,1,0,1");
			level3Entries.add("261:0,1,0,7");
			level3Entries.add("262:0,1,1,2");
			level3Entries.add("264:0,1,0,1");

			level3Entries.add("282:0,1,0,3");
			level3Entries.add("287:0,1,1,3");
			level3Entries.add("288:0,1,4,2");

			level3Entries.add("306:0,1,0,2");
			level3Entries.add("307:0,1,0,4");
			level3Entries.add("308:0,1,0,3");
			level3Entries.add("309:0,1,0,4");

			level3Entries.add("320:0,1,0,3"); // Cooked Porkchop
			level3Entries.add("357:0,1,0,3"); // Cookie
			level3Entries.add("367:0,1,0,2"); // Rotten Flesh

			level3Entries.add("384:0,1,1,6"); // Exp Bottles
		} else {
			level3Entries.add("LAPIS_LAZULI,1,3,8"); // Lapis Lazuli

			level3Entries.add("ENCHANTING_TABLE,1,0,4"); // Enchanting Bench

			level3Entries.add("TNT,1,0,3");

			level3Entries.add("IRON_INGOT,1,0,2");

			level3Entries.add("IRON_AXE,1,0,1");
			level3Entries.add("BOW,1,0,7");
			level3Entries.add("ARROW,1,1,2");
			level3Entries.add("DIAMOND,1,0,1");

			level3Entries.add("MUSHROOM_STEW,1,0,3");
			level3Entries.add("STRING,1,1,3");
			level3Entries.add("FEATHER,1,4,2");

			level3Entries.add("IRON_HELMET,1,0,2");
			level3Entries.add("IRON_CHESTPLATE,1,0,4");
			level3Entries.add("IRON_LEGGINGS,1,0,3");
			level3Entries.add("IRON_BOOTS,1,0,4");

			level3Entries.add("COOKED_PORKCHOP,1,0,3"); // Cooked Porkchop
			level3Entries.add("COOKIE,1,0,3"); // Cookie
			level3Entries.add("ROTTEN_FLESH,1,0,2"); // Rotten Flesh

			level3Entries.add("EXPERIENCE_BOTTLE,1,1,6"); // Exp Bottles
		}

		level3Entries = getOrSetList("chest.lvl3.chances", level3Entries);
		level3Min = getOrSetInt("chest.lvl3.min", level3Min);
		level3Random = getOrSetInt("chest.lvl3.random", level3Random);

		// The pools are built only after all three levels are read, so they reflect config
		// overrides; each call replaces the pool with a new list.
		level1Items = toItems(level1Entries);
		level2Items = toItems(level2Entries);
		level3Items = toItems(level3Entries);
	}

	/**
	 * Splits each entry on commas into id, amount, data and chance and adds chance identical
	 * ItemEntry objects; fields past the fourth are ignored. Example: "BREAD,1,0,10" adds ten
	 * copies, while a chance of 0 or below adds none. An entry with fewer than four fields throws
	 * ArrayIndexOutOfBoundsException, and a non-integer field throws NumberFormatException, which
	 * ends initChests.
	 */
	public static List<ItemEntry> toItems(List<String> entries) {
		List<ItemEntry> list = new ArrayList<ItemEntry>();
		String mId;
		int mAmount;
		int mData;
		int mChance;
		for (String entry : entries) {
			String[] values = entry.split(",");
			mId = values[0];
			mAmount = Integer.valueOf(values[1]);
			mData = Integer.valueOf(values[2]);

			mChance = Integer.valueOf(values[3]);

			for (int x = 0; x < mChance; x++) {
				list.add(new ItemEntry(mId, mAmount, mData));
			}
		}
		return list;
	}

	public static Inventory fillInventory(Inventory inv, int level) {
		// Any level other than 2 or 3, including 0 or a negative value, falls back to the level 1
		// settings.
		int min = level1Min;
		int max = level1Random;
		List<ItemEntry> items = level1Items;

		if (level == 2) {
			min = level2Min;
			max = level2Random;
			items = level2Items;
		} else if (level == 3) {
			min = level3Min;
			max = level3Random;
			items = level3Items;
		}

		Random random = new Random();
		// amount falls in min to min+max-1; a max of zero or below adds nothing, because nextInt
		// rejects a bound that is not positive.
		int amount = min + (max > 0 ? random.nextInt(max) : 0);

		// The loop runs amount+1 times. With the level 1 defaults (min 4, random 2), amount is 4
		// or 5, so there are 5 or 6 placements. Each placement targets a random slot, so a
		// repeated slot overwrites the earlier item and fewer slots may end up filled. An empty
		// pool or a zero-size inventory makes nextInt throw.
		for (int x = 0; x <= amount; x++) {
			inv.setItem(random.nextInt(inv.getSize()), items.get(random.nextInt(items.size())).toItemStack());
		}

		// The inventory passed in is returned, changed in place.
		return inv;
	}

	// ====[ HELPER ]====
	public static boolean getOrSetBoolean(String key, boolean def) {
		// Every helper follows this pattern: an existing key is never overwritten, and each
		// missing key triggers its own file save, so a first run of initChests may save up to nine
		// times.
		if (config.contains(key))
			return config.getBoolean(key);
		config.set(key, def);
		saveConfig();
		return def;
	}

	public static int getOrSetInt(String key, int def) {
		if (config.contains(key))
			return config.getInt(key);
		config.set(key, def);
		saveConfig();
		return def;
	}

	/**
	 * When the key exists, the caller's default list is discarded and the config's string list is
	 * returned instead; otherwise the default is stored and handed back.
	 */
	public static List<String> getOrSetList(String key, List<String> def) {
		if (config.contains(key))
			return config.getStringList(key);
		config.set(key, def);
		saveConfig();
		return def;
	}

	public static String getOrSetString(String key, String def) {
		if (config.contains(key))
			return config.getString(key);
		config.set(key, def);
		saveConfig();
		return def;
	}

	/**
	 * Write errors are printed and swallowed, so callers carry on with the in-memory values even
	 * when chests.yml was not updated.
	 */
	public static void saveConfig() {
		try {
			config.save(chestsFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
