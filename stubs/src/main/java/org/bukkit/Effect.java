package org.bukkit;

/** Stand-in for Bukkit's Effect: the 1.8 names the plugin plays, plus their later-named twin. */
public enum Effect {
	LAVA_POP, MOBSPAWNER_FLAMES, SMOKE, ENDER_SIGNAL
}
