package org.bukkit;

/** Stand-in for Bukkit's Sound with the 1.8 names (the plugin's defaults for a 1.8 server). */
public enum Sound {
	ANVIL_BREAK, ANVIL_LAND, CLICK, ENDERDRAGON_GROWL, EXPLODE, LEVEL_UP, NOTE_BASS, NOTE_PLING, ORB_PICKUP, PISTON_EXTEND, PISTON_RETRACT, WITHER_SPAWN
}
