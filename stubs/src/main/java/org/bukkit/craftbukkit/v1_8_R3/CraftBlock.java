package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;

/** The server's Block: a view of one position of a CraftWorld. */
public class CraftBlock implements Block {

	private final CraftWorld world;
	private final int x, y, z;

	CraftBlock(CraftWorld world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() { return world; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public Location getLocation() { return new Location(world, x, y, z); }
	public Material getType() { return Material.getMaterial(getTypeId()); }
	public int getTypeId() { return world.getRaw(x, y, z) >>> 8; }
	public byte getData() { return (byte) world.getRaw(x, y, z); }
	public Biome getBiome() { return world.getBiome(x, z); }

	long key() {
		return CraftWorld.key(x, y, z);
	}

	public void setType(Material type) { world.setRaw(x, y, z, type.getId(), (byte) 0); }

	/**
	 * applyPhysics is ignored and true is always returned, while CraftBukkit applies physics when
	 * asked and returns whether the world changed the block.
	 */
	public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		world.setRaw(x, y, z, type, data);
		return true;
	}

	public BlockState getState() { return CraftBlockState.of(this); }

	@Override
	public boolean equals(Object o) {
		return o instanceof CraftBlock && ((CraftBlock) o).world == world && ((CraftBlock) o).x == x && ((CraftBlock) o).y == y
				&& ((CraftBlock) o).z == z;
	}

	@Override
	public int hashCode() { return Long.hashCode(key()) ^ world.getName().hashCode(); }

	@Override
	public String toString() {
		return "CraftBlock{" + world.getName() + " " + x + " " + y + " " + z + " " + getType() + ":" + getData() + "}";
	}
}
