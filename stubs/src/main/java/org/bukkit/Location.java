package org.bukkit;

import org.bukkit.block.Block;

/** Stand-in for Bukkit's Location: a world, a position and a view direction. */
public class Location implements Cloneable {

	private World world;
	private double x, y, z;
	private float yaw, pitch;

	public Location(World world, double x, double y, double z) { this(world, x, y, z, 0, 0); }

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() { return world; }
	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public void setX(double x) { this.x = x; }
	public void setY(double y) { this.y = y; }
	public void setZ(double z) { this.z = z; }
	public float getYaw() { return yaw; }
	public float getPitch() { return pitch; }
	public int getBlockX() { return (int) Math.floor(x); }
	public int getBlockY() { return (int) Math.floor(y); }
	public int getBlockZ() { return (int) Math.floor(z); }
	public Block getBlock() { return world.getBlockAt(this); }

	/** Moves this location and returns it. */
	public Location add(double dx, double dy, double dz) {
		x += dx;
		y += dy;
		z += dz;
		return this;
	}

	public double distanceSquared(Location o) {
		if (o == null || o.world == null || world == null || !world.getName().equals(o.world.getName()))
			throw new IllegalArgumentException("Cannot measure distance between " + (world == null ? null : world.getName()) + " and "
					+ (o == null || o.world == null ? null : o.world.getName()));
		return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
	}

	public double distance(Location o) { return Math.sqrt(distanceSquared(o)); }

	@Override
	public Location clone() { return new Location(world, x, y, z, yaw, pitch); }

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Location))
			return false;
		Location o = (Location) obj;
		// Coordinates are compared with ==, so NaN never matches and -0.0 matches 0.0. Bukkit's
		// Location compares their bit patterns instead.
		return java.util.Objects.equals(world, o.world) && x == o.x && y == o.y && z == o.z && yaw == o.yaw && pitch == o.pitch;
	}

	@Override
	public int hashCode() { return java.util.Objects.hash(world == null ? null : world.getName(), x, y, z, yaw, pitch); }

	@Override
	public String toString() {
		return "Location{world=" + world + ",x=" + x + ",y=" + y + ",z=" + z + ",pitch=" + pitch + ",yaw=" + yaw + "}";
	}
}
