/*
 * Keeps a module's layout (width, length, biome, author and block entries per chunk) and moves it
 * between a YAML file in plugins/JumpLeaguePlus/Schematics and world generation. The name-only
 * constructor reads name.schem when it exists. The other constructor builds a schematic in memory,
 * which save then writes to that same file. During generation, applyBiomes gives a chunk one biome
 * and applyChunk passes the chunk to the ChunkLayers stored under its key.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.versions.VersionAlert;
import com.norrevik.jumpleagueplus.versions.VersionUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.block.Biome;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.generator.ChunkGenerator;

public class Schematic {

    /**
     * These initializers run before either constructor body, which then points file and config at
     * the schematic's own name.
     */
    private File file = new File("plugins/JumpLeaguePlus/Schematics", "test.schem");
    private FileConfiguration config = YamlConfiguration.loadConfiguration(file);

    private HashMap<String, ChunkLayers> chunks = new HashMap<String, ChunkLayers>();
    private int width;
    private int length;
    private String name;
    private String author;
    private Biome biome = Biome.PLAINS;
    private String minecraftVersion = VersionUtils.serverVersion;
    private String schematicVersion = "1.0";

    public Schematic(String name) {
        this.name = name;
        this.file = new File("plugins/JumpLeaguePlus/Schematics", this.name + ".schem");
        config = YamlConfiguration.loadConfiguration(file);
        // When the file is missing, width and length stay 0, author stays null and chunks stays
        // empty.
        if (file.exists()) {
            loadFromConfig();
        } else {
            System.out.println("[JumpLeaguePlus] Error: Module " + this.name + " is not a file");
        }
    }

    public Schematic(String author, String name, int width, int length, HashMap<String, ChunkLayers> chunks,
            Biome biome) {
        this.author = author;
        this.name = name;
        this.width = width;
        this.length = length;
        // The caller's map is kept rather than copied, so later changes to it show up here.
        this.chunks = chunks;
        this.biome = biome;
        this.file = new File("plugins/JumpLeaguePlus/Schematics", this.name + ".schem");
        config = YamlConfiguration.loadConfiguration(file);
    }

    public int getWidth() {
        return width;
    }

    public int getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public Biome getBiome() {
        return biome;
    }

    public String getMinecraftVersion() {
        return minecraftVersion;
    }

    private void loadFromConfig() {
        ConsoleCommandSender sender = Bukkit.getConsoleSender();
        schematicVersion = config.getString("schematicVersion");
        minecraftVersion = config.getString("minecraftVersion");
        // The version is checked before anything else is read. On DANGER, loading stops with biome
        // PLAINS, size 0 and no chunks, so applyChunk then leaves every chunk unchanged. On
        // WARNING, a message is printed and loading goes on.
        VersionAlert alert = VersionUtils.compareVersion(minecraftVersion);
        if (alert == VersionAlert.DANGER) {
            sender.sendMessage("§7[§eJumpLeaguePlus§7] §cThe schematic §e" + name + " §cis not supported by your server!");
            return;
        } else if (alert == VersionAlert.WARNING) {
            sender.sendMessage("§7[§eJumpLeaguePlus§7] §6The schematic §e" + name
                    + " §6was written on a different version. Some blocks might disappear");
        }
        // Biome.valueOf throws IllegalArgumentException if the stored name is not a biome of the
        // running server.
        biome = Biome.valueOf(config.getString("biome"));
        author = config.getString("author");
        width = config.getInt("width");
        length = config.getInt("length");
        // The layout read here is chunks.<chunk key>.<x:y:z> mapping to an entry string. For
        // example, chunks.k.3:64:-2 becomes BlockPosition(3, 64, -2) with a ChunkWrapper built
        // from its value, grouped into one ChunkLayers per chunk key.
        for (String key : config.getConfigurationSection("chunks").getKeys(false)) {
            HashMap<BlockPosition, ChunkWrapper> blocks = new HashMap<BlockPosition, ChunkWrapper>();
            for (String pos : config.getConfigurationSection("chunks." + key).getKeys(false)) {
                blocks.put(parseKey(pos), parseEntry(config.getString("chunks." + key + "." + pos)));
            }
            chunks.put(key, new ChunkLayers(blocks, key));
        }

    }

    public void save() {
        config.set("schematicVersion", schematicVersion);
        config.set("minecraftVersion", minecraftVersion);
        config.set("author", author);
        config.set("name", name);
        config.set("length", length);
        config.set("width", width);
        config.set("biome", biome.toString());
        // Writes each block under chunks.<chunk>.<position>, using the toString of its position
        // and entry, in the same layout loadFromConfig reads.
        for (String chunk : chunks.keySet()) {
            for (BlockPosition key : chunks.get(chunk).getBlocks().keySet()) {
                config.set("chunks." + chunk + "." + key.toString(),
                        chunks.get(chunk).getBlocks().get(key).toString());
            }
        }
        try {
            // An IOException is only printed, so callers are not told that saving failed.
            config.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ChunkGenerator.BiomeGrid applyBiomes(ChunkGenerator.BiomeGrid grid) {
        // x and z run over a chunk's 16 by 16 local columns, so the whole chunk gets one biome.
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                grid.setBiome(x, z, biome);
            }
        }
        return grid;
    }

    public ChunkGenerator.ChunkData applyChunk(String key, ChunkGenerator.ChunkData chunk, int id) {
        // Keys with no stored layers return the chunk as it came in; id is passed through to
        // generate.
        if (chunks.containsKey(key))
            chunk = chunks.get(key).generate(chunk, id);
        return chunk;
    }

    private ChunkWrapper parseEntry(String string) {
        return new ChunkWrapper(string);
    }

    /**
     * "3:64:-2" gives BlockPosition(3, 64, -2). Fewer than three parts or non-numeric parts throw.
     */
    private BlockPosition parseKey(String string) {
        String[] splits = string.split(":");
        return new BlockPosition(Integer.valueOf(splits[0]), Integer.valueOf(splits[1]), Integer.valueOf(splits[2]));
    }

}
