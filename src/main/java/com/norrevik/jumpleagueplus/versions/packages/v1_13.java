/*
 * Reads and writes block states as BlockData strings and maps item and particle names to their
 * newer equivalents. The get and set methods and setChunkBlockData all reach the BlockData API by
 * reflection through the three static class fields, so those fields must be initialised before any
 * of these methods is called. createItemStack expects a name already in the current Material enum,
 * which translateMaterial can produce from an older name.
 */
package com.norrevik.jumpleagueplus.versions.packages;

import com.norrevik.jumpleagueplus.antileak.NmsClasses;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.ItemStack;

public class v1_13 {

	/**
	 * Looks up getBlockData on the Block interface, invokes it, then calls getAsString on the
	 * result; a null block gives null instead of failing the first invoke.
	 */
	public static String getBlockDataString(final Block block) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		if (block != null) {
			final Object blockDataObject = blockClass.getDeclaredMethod("getBlockData").invoke(block);
			return (String) blockDataClass.getDeclaredMethod("getAsString").invoke(blockDataObject);
		} else {
			return null;
		}
	}

	public static void setBlockDataString(final Block block, final String blockData) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		// createBlockData is static, so the Bukkit class object passed as receiver is ignored by
		// invoke; the returned object is an instance of blockDataClass, matching the setBlockData
		// parameter looked up next.
		final Object blockDataObject = bukkitClass.getMethod("createBlockData", String.class).invoke(bukkitClass, blockData);
		blockClass.getDeclaredMethod("setBlockData", blockDataClass).invoke(block, blockDataObject);
	}

	// The BlockData API is accessed reflectively
	public static final Class<?> bukkitClass = Bukkit.class;
	public static final Class<?> blockClass = Block.class;
	/**
	 * Loaded by name through NmsClasses rather than imported, so this class resolves the BlockData
	 * type only when it is initialised.
	 */
	public static final Class<?> blockDataClass = NmsClasses.forName("org.bukkit.block.data.BlockData");

	/**
	 * Writes into the chunkData passed in and returns that same object, so callers can chain
	 * calls.
	 */
	public static ChunkGenerator.ChunkData setChunkBlockData(ChunkGenerator.ChunkData chunkData, final int x, final int y, final int z,
			final String blockData) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
		{
			final Class chunkDataClass = ChunkGenerator.ChunkData.class;
			final Object blockDataObject = bukkitClass.getMethod("createBlockData", String.class).invoke(bukkitClass, blockData);
			chunkDataClass.getDeclaredMethod("setBlock", int.class, int.class, int.class, blockDataClass).invoke(chunkData, x, y, z, blockDataObject);
		}
		return chunkData;
	}

	public static ItemStack createItemStack(final String materialName) {
		// Material.valueOf matches enum names exactly and throws IllegalArgumentException for an
		// unknown name, so translate older names first.
		return new ItemStack(Material.valueOf(materialName));
	}

	/**
	 * Case-insensitive match, for example "gold_axe" gives "GOLDEN_AXE"; any unlisted name gives
	 * an empty string, and a null name throws NullPointerException.
	 */
	public static String translateMaterial(final String materialName) {
		if (materialName.equalsIgnoreCase("IRON_PLATE")) {
			return "HEAVY_WEIGHTED_PRESSURE_PLATE";
		} else if (materialName.equalsIgnoreCase("WOOD_AXE")) {
			return "WOODEN_AXE";
		} else if (materialName.equalsIgnoreCase("SKULL_ITEM")) {
			return "PLAYER_HEAD";
		} else if (materialName.equalsIgnoreCase("SKULL")) {
			return "PLAYER_HEAD";
		} else if (materialName.equalsIgnoreCase("TRAP_DOOR")) {
			return "OAK_TRAPDOOR";
		} else if (materialName.equalsIgnoreCase("WORKBENCH")) {
			return "CRAFTING_TABLE";
		} else if (materialName.equalsIgnoreCase("ENCHANTMENT_TABLE")) {
			return "ENCHANTING_TABLE";
		} else if (materialName.equalsIgnoreCase("GOLD_AXE")) {
			return "GOLDEN_AXE";
		} else if (materialName.equalsIgnoreCase("WOOD_SWORD")) {
			return "WOODEN_SWORD";
		} else if (materialName.equalsIgnoreCase("GOLD_SWORD")) {
			return "GOLDEN_SWORD";
		} else if (materialName.equalsIgnoreCase("GOLD_BOOTS")) {
			return "GOLDEN_BOOTS";
		} else if (materialName.equalsIgnoreCase("GOLD_LEGGINGS")) {
			return "GOLDEN_LEGGINGS";
		} else if (materialName.equalsIgnoreCase("GOLD_CHESTPLATE")) {
			return "GOLDEN_CHESTPLATE";
		} else if (materialName.equalsIgnoreCase("GOLD_HELMET")) {
			return "GOLDEN_HELMET";
		} else {
			return "";
		}
	}

	/**
	 * Only "LAVA_POP", in any case, gives "MOBSPAWNER_FLAMES"; every other name gives an empty
	 * string.
	 */
	public static String translateParticle(final String particleName) {
		if (particleName.equalsIgnoreCase("LAVA_POP")) {
			return "MOBSPAWNER_FLAMES";
		} else {
			return "";
		}
	}

}
