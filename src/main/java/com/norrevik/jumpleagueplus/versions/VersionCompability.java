/*
 * Thin wrappers over ServerHooks, plus a version-string check.
 */
package com.norrevik.jumpleagueplus.versions;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;
import com.norrevik.jumpleagueplus.antileak.ServerHooks;

import java.lang.reflect.InvocationTargetException;

import org.bukkit.entity.Player;

public class VersionCompability {

	public static void prepareSpectator(Player pl) {
		ServerHooks.prepareSpectator(JumpLeaguePlus.plugin, pl);
	}
	
	public static void setServerStatus(String reference) {
		try {
			ServerHooks.setMotd(reference);
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | NoSuchFieldException e) {
			e.printStackTrace();
		}
	}	
	
	/**
	 * Strips "v", splits on "_" and checks the first two numbers separately. For example,
	 * "v1_13_R2" with (1, 12) gives 1 >= 1 and 13 >= 12, so the result is true.
	 */
	public static boolean isAtLeast(String version, int minorVersion, int sub) {
		String versionFormat = version.replace("v", "");
		String[] versionNumbers = versionFormat.split("_");
		if(Integer.valueOf(versionNumbers[0]) >= minorVersion && Integer.valueOf(versionNumbers[1]) >= sub) {
			return true;
		}
		return false;
	}
}
