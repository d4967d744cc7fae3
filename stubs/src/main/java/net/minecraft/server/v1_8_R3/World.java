package net.minecraft.server.v1_8_R3;

/** Stand-in for the internal world behind a CraftWorld (its getHandle()). */
public class World {

	private final org.bukkit.World world;

	public World(org.bukkit.World world) { this.world = world; }
	public org.bukkit.World getWorld() { return world; }
}
