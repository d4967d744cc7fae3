/*
 * Reads the running server's version once and routes block data, item, material and effect lookups
 * to either the v1_13 or the v1_8 helpers. init must run before any routing method, because
 * above12 stays false until then and the 1.8 path would be used.
 */
package com.norrevik.jumpleagueplus.versions;

import com.norrevik.jumpleagueplus.versions.packages.v1_13;
import com.norrevik.jumpleagueplus.versions.packages.v1_8;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class VersionUtils {
	
	public static String serverVersion;
	public static boolean above12;
	public static boolean above8;
	
	public static void init() {
		serverVersion = getServerVersion();
		above12 = isAbove12(serverVersion);
		above8 = isAbove8(serverVersion);
	}

	/**
	 * Returns the last dot-separated segment of the server implementation's package name. For a
	 * package ending ".v1_13_R2", for example, it returns "v1_13_R2".
	 */
	public static String getServerVersion() {
		String packageName = Bukkit.getServer().getClass().getPackage().getName();
		return packageName.substring(packageName.lastIndexOf('.') + 1);
	}
	
	/**
	 * Only a major version of "1" with a minor of 12 or less returns false. For example,
	 * "v1_12_R1" gives false and "v1_13_R2" gives true. Any other major gives true.
	 */
	public static boolean isAbove12(String serverVersion) {
		String replaced = serverVersion.replace("v", "");
		String[] version = replaced.split("_");
		if(version[0].equalsIgnoreCase("1")) {
			if(Integer.valueOf(version[1]) <= 12) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Same rule as isAbove12, but with 8 as the cutoff.
	 */
	public static boolean isAbove8(String serverVersion) {
		String replaced = serverVersion.replace("v", "");
		String[] version = replaced.split("_");
		if(version[0].equalsIgnoreCase("1")) {
			if(Integer.valueOf(version[1]) <= 8) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * An exact match, ignoring case, gives NOTHING. The same major and minor but a different
	 * revision gives MODERATE. A different major gives DANGER.
	 */
	public static VersionAlert compareVersion(String versionString) {
		String bukkitVersion = getServerVersion();
		if(bukkitVersion.equalsIgnoreCase(versionString)) {
			return VersionAlert.NOTHING;
		}
		String bukkitReplaced = bukkitVersion.replace("v", "");
		String[] bukkit = bukkitReplaced.split("_");
		String modVersionReplaced = versionString.replace("v", "");
		String[] mod = modVersionReplaced.split("_");
		if(bukkit[0].equalsIgnoreCase(mod[0])) {
			if(bukkit[1].equalsIgnoreCase(mod[1])) {
				return VersionAlert.MODERATE;
			} else {
				int tempSV = Integer.valueOf(bukkit[1]);
				int tempMV = Integer.valueOf(mod[1]);
				// A different minor is DANGER when the two versions fall on opposite sides of 12
				// and 13, such as v1_12 against v1_13. Otherwise it is WARNING, such as v1_9
				// against v1_12.
				if((tempSV <= 12 && tempMV > 12) || (tempSV > 12 && tempMV <= 12)) {
					return VersionAlert.DANGER;
				} else {
					return VersionAlert.WARNING;
				}
			}
		} else {
			return VersionAlert.DANGER;
		}
	}
	
	/**
	 * Returns null when the 1.13 reflective call fails, after printing the stack trace.
	 */
	public static String getBlockData(Block block) {
		if(above12) {
			try {
				return v1_13.getBlockDataString(block);
			} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			return v1_8.getBlockDataString(block);
		}
	}
	
	/**
	 * On the 1.13 path a reflection failure is only printed, and the block is left as it was.
	 */
	public static void setBlockData(Block block, String data) {
		if(above12) {
			try {
				v1_13.setBlockDataString(block, data);
			} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
				e.printStackTrace();
			}
		} else {
			v1_8.setBlockDataString(block, data);
		}
	}
	
	public static ItemStack getItemStack(String identifier) {
		if(above12) {
			return v1_13.createItemStack(identifier);
		} else {
			return v1_8.createItemStack(identifier);
		}
	}
	
	public static String getMaterialName(String identifier) {
		if(above12) {
			return v1_13.translateMaterial(identifier);
		} else {
			return v1_8.translateMaterial(identifier);
		}
	}
	
	public static String getEffectName(String identifier) {
		if(above12) {
			return v1_13.translateParticle(identifier);
		} else {
			return v1_8.translateParticle(identifier);
		}
	}
}
