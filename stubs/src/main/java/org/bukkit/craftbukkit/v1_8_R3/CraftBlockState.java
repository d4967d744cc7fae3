package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.World;
import org.bukkit.block.Beacon;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Chest;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

/**
 * The server's BlockState: the block's type and data when taken, plus the kind-specific data of
 * signs, skulls, chests and beacons, written back by update().
 */
public class CraftBlockState implements BlockState {

	final CraftBlock block;
	final CraftWorld world;
	private final int typeId;
	private final byte data;

	CraftBlockState(CraftBlock block) {
		this.block = block;
		world = (CraftWorld) block.getWorld();
		typeId = block.getTypeId();
		data = block.getData();
	}

	static BlockState of(CraftBlock block) {
		Material type = block.getType();
		if (type == Material.SIGN_POST || type == Material.WALL_SIGN)
			return new CraftSign(block);
		if (type == Material.SKULL)
			return new CraftSkull(block);
		if (type == Material.CHEST || type == Material.TRAPPED_CHEST)
			return new CraftChest(block);
		if (type == Material.BEACON)
			return new CraftBeacon(block);
		return new CraftBlockState(block);
	}

	public Block getBlock() { return block; }
	public Material getType() { return Material.getMaterial(typeId); }
	public int getTypeId() { return typeId; }
	public byte getRawData() { return data; }
	public World getWorld() { return world; }
	public Location getLocation() { return block.getLocation(); }
	public int getX() { return block.getX(); }
	public int getY() { return block.getY(); }
	public int getZ() { return block.getZ(); }
	public boolean update() { return update(false); }

	public boolean update(boolean force) {
		synchronized (world) {
			if (!force && block.getTypeId() != typeId)
				return false;
			// Physics never runs here, even for update(), which in CraftBukkit applies physics.
			block.setTypeIdAndData(typeId, data, false);
			Object tile = tileData();
			if (tile != null)
				world.tiles.put(block.key(), tile);
			return true;
		}
	}

	/** The kind-specific data to store; none for a plain block. */
	Object tileData() { return null; }

	Object storedTile() {
		synchronized (world) {
			return world.tiles.get(block.key());
		}
	}

	static class CraftSign extends CraftBlockState implements Sign {
		private final String[] lines = { "", "", "", "" };

		CraftSign(CraftBlock block) {
			super(block);
			if (storedTile() instanceof String[])
				System.arraycopy((String[]) storedTile(), 0, lines, 0, 4);
		}

		public String[] getLines() { return lines.clone(); }
		public String getLine(int index) { return lines[index]; }
		public void setLine(int index, String line) { lines[index] = line == null ? "" : line; }
		Object tileData() { return lines.clone(); }
	}

	static class CraftSkull extends CraftBlockState implements Skull {
		private SkullType skullType = SkullType.SKELETON;
		private String owner;

		CraftSkull(CraftBlock block) {
			super(block);
			if (storedTile() instanceof Object[]) {
				skullType = (SkullType) ((Object[]) storedTile())[0];
				owner = (String) ((Object[]) storedTile())[1];
			}
		}

		public boolean hasOwner() { return owner != null; }
		public String getOwner() { return owner; }
		public SkullType getSkullType() { return skullType; }
		public void setSkullType(SkullType type) { skullType = type; }

		/** Setting an owner makes it a player head. */
		public boolean setOwner(String name) {
			// A null name is accepted here, clears the owner and returns true, while CraftBukkit
			// returns false for a null name or one longer than 16 characters.
			owner = name;
			if (name != null)
				skullType = SkullType.PLAYER;
			return true;
		}

		Object tileData() { return new Object[] { skullType, owner }; }
	}

	static class CraftChest extends CraftBlockState implements Chest {
		CraftChest(CraftBlock block) { super(block); }

		/** The chest's live contents, made on first use. */
		public Inventory getInventory() {
			synchronized (world) {
				Object tile = storedTile();
				if (!(tile instanceof Inventory)) {
					// This is always a single 27-slot chest, while in CraftBukkit a chest beside
					// another gives the 54-slot double inventory.
					tile = new CraftInventory(this, InventoryType.CHEST, 27, "Chest");
					world.tiles.put(block.key(), tile);
				}
				return (Inventory) tile;
			}
		}

		Object tileData() { return getInventory(); }
	}

	static class CraftBeacon extends CraftBlockState implements Beacon {
		CraftBeacon(CraftBlock block) { super(block); }
	}
}
