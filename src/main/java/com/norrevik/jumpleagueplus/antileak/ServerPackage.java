package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.versions.VersionUtils;

/**
 * The server's package version, e.g. "v1_12_R1", as used in the NMS and CraftBukkit package
 * names.
 */
final class ServerPackage {

	/**
	 * The package segment for NMS and CraftBukkit class names.
	 */
	static String getPackageVersion() {
		return VersionUtils.getServerVersion();
	}

	/**
	 * The same version, read to pick the version-dependent NMS calls.
	 */
	static String getVersion() {
		return VersionUtils.getServerVersion();
	}

}
