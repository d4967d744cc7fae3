package org.bukkit;

/** Stand-in for Bukkit's SkullType (the legacy skull kinds, in data-value order). */
public enum SkullType {
	SKELETON, WITHER, ZOMBIE, PLAYER, CREEPER
}
