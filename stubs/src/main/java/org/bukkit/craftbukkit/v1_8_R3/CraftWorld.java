package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.bukkit.Chunk;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Biome;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;
import org.bukkit.inventory.Inventory;

/**
 * The server's world: blocks (id and data) in a map, air where nothing is stored. With a generator,
 * a chunk is generated the first time one of its blocks is read or written or a player enters it,
 * and the generator's populators run on it right after. save() writes the blocks, the generated
 * chunks and the sign and skull data into the world's folder; a world made again reads them back.
 */
public class CraftWorld implements World {

	private static final int HEIGHT = 256;

	private final CraftServer server;
	private final String name;
	private final File folder;
	private final ChunkGenerator generator;
	private final List<BlockPopulator> populators;
	private final net.minecraft.server.v1_8_R3.World handle = new net.minecraft.server.v1_8_R3.World(this);
	private final Map<Long, Integer> blocks = new HashMap<Long, Integer>();
	/** Block-entity data: sign lines, skull owner and type, chest contents. */
	final Map<Long, Object> tiles = new HashMap<Long, Object>();
	private final Map<Long, Biome> biomes = new HashMap<Long, Biome>();
	private final Set<Long> generated = new HashSet<Long>();
	private final List<Entity> entities = new ArrayList<Entity>();
	private Location spawn;
	private boolean storm;
	private int monsterLimit = 70, ambientLimit = 15;

	CraftWorld(CraftServer server, String name, ChunkGenerator generator) {
		this.server = server;
		this.name = name;
		this.generator = generator;
		folder = new File(server.getWorldContainer(), name);
		folder.mkdirs();
		populators = generator == null ? new ArrayList<BlockPopulator>() : generator.getDefaultPopulators(this);
		spawn = new Location(this, 0.5, 64, 0.5);
		if (saveFile().exists())
			load();
	}

	private File saveFile() { return new File(folder, "blocks.dat"); }

	@SuppressWarnings("unchecked")
	private void load() {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(saveFile()))) {
			blocks.putAll((Map<Long, Integer>) in.readObject());
			tiles.putAll((Map<Long, Object>) in.readObject());
			generated.addAll((Set<Long>) in.readObject());
		} catch (IOException | ClassNotFoundException e) {
			throw new IllegalStateException("Could not read " + saveFile(), e);
		}
	}

	/** Writes the blocks, the generated chunks and the sign and skull data; chest contents are not kept. */
	public synchronized void save() {
		Map<Long, Object> kept = new HashMap<Long, Object>(tiles);
		kept.values().removeIf(tile -> tile instanceof Inventory);
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(saveFile()))) {
			out.writeObject(blocks);
			out.writeObject(kept);
			out.writeObject(generated);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	static long key(int x, int y, int z) { return ((long) (x & 0x3FFFFFF) << 38) | ((long) (z & 0x3FFFFFF) << 12) | (y & 0xFFF); }
	private static long columnKey(int x, int z) { return ((long) x << 32) | (z & 0xFFFFFFFFL); }
	public String getName() { return name; }
	public File getWorldFolder() { return folder; }
	public ChunkGenerator getGenerator() { return generator; }
	public int getMaxHeight() { return HEIGHT; }
	public net.minecraft.server.v1_8_R3.World getHandle() { return handle; }

	/** Generates the chunk if this world has a generator and the chunk was not made yet. */
	public synchronized void loadChunk(int cx, int cz) {
		if (generator == null || !generated.add(columnKey(cx, cz)))
			return;
		Random random = new Random(name.hashCode() * 341873128712L + cx * 132897987541L + cz);
		ChunkGenerator.BiomeGrid grid = new ChunkGenerator.BiomeGrid() {
			public Biome getBiome(int x, int z) { return CraftWorld.this.getBiomeRaw(cx * 16 + x, cz * 16 + z); }
			public void setBiome(int x, int z, Biome biome) { biomes.put(columnKey(cx * 16 + x, cz * 16 + z), biome); }
		};
		ChunkGenerator.ChunkData data = generator.generateChunkData(this, random, cx, cz, grid);
		if (data != null)
			for (int y = 0; y < HEIGHT; y++)
				for (int z = 0; z < 16; z++)
					for (int x = 0; x < 16; x++) {
						int id = data.getTypeId(x, y, z);
						if (id != 0)
							blocks.put(key(cx * 16 + x, y, cz * 16 + z), id << 8 | (data.getData(x, y, z) & 0xFF));
					}
		for (BlockPopulator p : populators)
			p.populate(this, random, getChunkAt(cx, cz));
	}

	synchronized int getRaw(int x, int y, int z) {
		loadChunk(x >> 4, z >> 4);
		Integer v = blocks.get(key(x, y, z));
		return v == null ? 0 : v;
	}

	/** Sets id and data; a change of type drops the old block-entity data. */
	synchronized void setRaw(int x, int y, int z, int id, byte data) {
		loadChunk(x >> 4, z >> 4);
		long k = key(x, y, z);
		Integer old = blocks.get(k);
		if (old == null || old >>> 8 != id)
			tiles.remove(k);
		if (id == 0)
			blocks.remove(k);
		else
			blocks.put(k, id << 8 | (data & 0xFF));
	}

	private synchronized Biome getBiomeRaw(int x, int z) {
		Biome b = biomes.get(columnKey(x, z));
		return b == null ? Biome.PLAINS : b;
	}

	public Block getBlockAt(int x, int y, int z) { return new CraftBlock(this, x, y, z); }
	public Block getBlockAt(Location location) { return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ()); }

	/**
	 * Bukkit's getChunkAt loads or generates the chunk and returns the same Chunk object each
	 * time. This stub builds a new Chunk on every call and loads nothing, so generation waits
	 * until one of its blocks is read or written.
	 */
	public Chunk getChunkAt(final int cx, final int cz) {
		return new Chunk() {
			public int getX() { return cx; }
			public int getZ() { return cz; }
			public World getWorld() { return CraftWorld.this; }
			public Block getBlock(int x, int y, int z) { return getBlockAt(cx * 16 + (x & 15), y, cz * 16 + (z & 15)); }
		};
	}

	public Biome getBiome(int x, int z) {
		loadChunk(x >> 4, z >> 4);
		return getBiomeRaw(x, z);
	}

	public Location getSpawnLocation() { return spawn.clone(); }

	public boolean setSpawnLocation(int x, int y, int z) {
		spawn = new Location(this, x, y, z);
		return true;
	}

	/** Entities other than players; this server spawns none itself. */
	public synchronized List<Entity> getEntities() { return new ArrayList<Entity>(entities); }

	public List<Player> getPlayers() {
		List<Player> list = new ArrayList<Player>();
		for (Player p : server.getOnlinePlayers())
			if (p.getWorld() == this)
				list.add(p);
		return list;
	}

	public void setMonsterSpawnLimit(int limit) { monsterLimit = limit; }
	public int getMonsterSpawnLimit() { return monsterLimit; }
	public void setAmbientSpawnLimit(int limit) { ambientLimit = limit; }
	public int getAmbientSpawnLimit() { return ambientLimit; }
	public boolean hasStorm() { return storm; }
	public void setStorm(boolean storm) { this.storm = storm; }

	/**
	 * Bukkit sends the sound to players near the location. This stub sends nothing and only prints
	 * a line to standard output.
	 */
	public void playSound(Location l, Sound sound, float volume, float pitch) {
		System.out.println("[sound] " + sound + " in " + name + " at " + l.getX() + " " + l.getY() + " " + l.getZ());
	}

	/**
	 * Bukkit shows the effect to nearby players. This stub only prints a line to standard output.
	 */
	public void playEffect(Location l, Effect effect, int data) {
		System.out.println("[effect] " + effect + " in " + name + " at " + l.getX() + " " + l.getY() + " " + l.getZ());
	}

	@Override
	public String toString() { return "CraftWorld{name=" + name + "}"; }
}
