/*
 * Loads server-internal and CraftBukkit classes by name, putting the ServerPackage version segment
 * between the fixed prefix and the given class name. A name that is not found prints its stack
 * trace and yields null, so callers must check for null.
 */
package com.norrevik.jumpleagueplus.antileak;

public class NmsClasses {

	/**
	 * The middle package segment comes from ServerPackage.getPackageVersion().
	 */
	public static Class<?> getNmsClass(final String nmsClassString) {
		return forName("net.minecraft.server." + ServerPackage.getPackageVersion() + "." + nmsClassString);
	}

	public static Class<?> getObcClass(final String obcClassString) {
		return forName("org.bukkit.craftbukkit." + ServerPackage.getPackageVersion() + "." + obcClassString);
	}

	public static Class<?> forName(final String className) {
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException ex) {
			ex.printStackTrace();
		}
		return null;
	}

}
