/*
 * Builds the terrain of a course world chunk by chunk. For each chunk, generateChunkData uses its
 * coordinates to pick which of ten course sections held in GameManager fills it. It passes that
 * section a column:row key, the chunk data and a height, then lets the same section apply its
 * biomes. Columns come in groups of three chunks along X, with the third left empty, and the
 * sections follow one another along Z. Marker blocks are set on the first row of each group and on
 * one extra row after the last section, while later work on the world is left to CoursePopulator.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.versions.VersionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;

/**
 * Has no fields of its own; the layout is read on every call from the static GameManager sections
 * and GameConfig.maxPlayers, so the values they hold when a chunk is generated decide its content.
 */
public class CourseGenerator extends ChunkGenerator {

    public CourseGenerator() {
        super();
    }

    /**
     * Bukkit asks for these populators when the world is set up with this generator, and they run
     * on chunks after generateChunkData has filled them.
     */
    @Override
    public List<BlockPopulator> getDefaultPopulators(final World world) {
        // A new list is built on every call, holding a single CoursePopulator populator.
        final ArrayList<BlockPopulator> list = new ArrayList<BlockPopulator>();
        list.add(new CoursePopulator());
        return list;
    }

    /**
     * The result for a built chunk is whatever the matched section's applyChunk returns, so that
     * method must hand back chunk data that can be used again by the marker code in the first and
     * last branches.
     */
    @Override
    public ChunkData generateChunkData(final World world, final Random random, final int chunkX, final int chunkZ, final BiomeGrid biome) {
        // Starts as empty chunk data from the server and is returned untouched for every chunk
        // that the checks below leave out.
        ChunkData generate = super.createChunkData(world);
        // Negative coordinates, chunkX at or past GameConfig.maxPlayers * 5, and every third column
        // (chunkX % 3 == 2) stay empty. Example: chunkX 5 is empty, chunkX 3 and 4 are built.
        // Because negatives return here, chunkX % 3 below is always 0 or 1.
        if (chunkX < 0 || chunkX >= GameConfig.maxPlayers * 5 || chunkX % 3 == 2 || chunkZ < 0) {
            return generate;
        }
        // Sections follow each other along Z, each spanning getLength() chunk rows. Each branch
        // tests the running sum and subtracts the earlier sizes to get a local row. Example: with
        // sizes 4 and 3, chunkZ 5 is row 1 of the second section. Sum and subtraction must list
        // the same sections in the same order. The height argument rises by 6 per section, 64 to
        // 118.
        if (chunkZ < GameManager.easyModule4.getLength()) {
            // The key joins the column within its group and the local row. For example, chunkX 4
            // and chunkZ 2 inside the first section give "1:2".
            generate = GameManager.easyModule4.applyChunk((chunkX % 3) + ":" + chunkZ, generate, 64);
            GameManager.easyModule4.applyBiomes(biome);
            // Only the first row of the left column in each group gets this marker, so it appears
            // once per group, at block x 15, z 0 of that chunk.
            if (chunkX % 3 == 0 && chunkZ == 0) {
                // The plate sits one block above the redstone block. Material.valueOf throws
                // IllegalArgumentException if the name returned by VersionUtils is not a Material
                // constant on the running server, which would fail generation of this chunk.
                generate.setBlock(15, 86, 0, Material.REDSTONE_BLOCK);
                generate.setBlock(15, 87, 0, Material.valueOf(VersionUtils.getMaterialName("IRON_PLATE")));
            }
        } else if (chunkZ < GameManager.easyModule4.getLength() + GameManager.easyModule3.getLength()) {
            // Every later branch repeats this pattern. A section whose getLength() is 0 adds
            // nothing to the running sum, so its branch can never match and that section takes no
            // rows.
            generate = GameManager.easyModule3.applyChunk((chunkX % 3) + ":" + (chunkZ - GameManager.easyModule4.getLength()), generate, 70);
            GameManager.easyModule3.applyBiomes(biome);
        } else if (chunkZ < GameManager.easyModule4.getLength() + GameManager.easyModule3.getLength() + GameManager.easyModule2.getLength()) {
            generate = GameManager.easyModule2.applyChunk((chunkX % 3) + ":" + (chunkZ - GameManager.easyModule4.getLength() - GameManager.easyModule3.getLength()), generate, 76);
            GameManager.easyModule2.applyBiomes(biome);
        } else if (chunkZ < GameManager.easyModule4.getLength() + GameManager.easyModule3.getLength() + GameManager.easyModule2.getLength() + GameManager.easyModule1.getLength()) {
            generate = GameManager.easyModule1.applyChunk((chunkX % 3) + ":" + (chunkZ - GameManager.easyModule4.getLength() - GameManager.easyModule3.getLength() - GameManager.easyModule2.getLength()), generate, 82);
            GameManager.easyModule1.applyBiomes(biome);
        } else if (chunkZ < GameManager.easyModule4.getLength() + GameManager.easyModule3.getLength() + GameManager.easyModule2.getLength() + GameManager.easyModule1.getLength() + GameManager.normalModule3.getLength()) {
            generate = GameManager.normalModule3.applyChunk((chunkX % 3) + ":" + (chunkZ - GameManager.easyModule4.getLength() - GameManager.easyModule3.getLength() - GameManager.easyModule2.getLength() - GameManager.easyModule1.getLength()), generate, 88);
            GameManager.normalModule3.applyBiomes(biome);
        } else if (chunkZ < GameManager.easyModule4.getLength() + GameManager.easyModule3.getLength() + GameManager.easyModule2.getLength() + GameManager.easyModule1.getLength() + GameManager.normalModule3.getLength() + GameManager.normalModule2.getLength()) {
            generate = GameManager.normalModule2.applyChunk((chunkX % 3) + ":" + (chunkZ - GameManager.easyModule4.getLength() - GameManager.easyModule3.getLength() - GameManager.easyModule2.getLength() - GameManager.easyModule1.getLength() - GameManager.normalModule3.getLength()), generate, 94);
            GameManager.normalModule2.applyBiomes(biome);
        } else if (chunkZ < GameManager.easyModule4.getLength() + GameManager.easyModule3.getLength() + GameManager.easyModule2.getLength() + GameManager.easyModule1.getLength() + GameManager.normalModule3.getLength() + GameManager.normalModule2.getLength() + GameManager.normalModule1.getLength()) {
            generate = GameManager.normalModule1.applyChunk((chunkX % 3) + ":" + (chunkZ - GameManager.easyModule4.getLength() - GameManager.easyModule3.getLength() - GameManager.easyModule2.getLength() - GameManager.easyModule1.getLength() - GameManager.normalModule3.getLength() - GameManager.normalModule2.getLength()), generate, 100);
            GameManager.normalModule1.applyBiomes(biome);
        } else if (chunkZ < GameManager.easyModule4.getLength() + GameManager.easyModule3.getLength() + GameManager.easyModule2.getLength() + GameManager.easyModule1.getLength() + GameManager.normalModule3.getLength() + GameManager.normalModule2.getLength() + GameManager.normalModule1.getLength() + GameManager.hardModule3.getLength()) {
            generate = GameManager.hardModule3
                    .applyChunk((chunkX % 3) + ":" + (chunkZ - GameManager.easyModule4.getLength() - GameManager.easyModule3.getLength() - GameManager.easyModule2.getLength() - GameManager.easyModule1.getLength() - GameManager.normalModule3.getLength() - GameManager.normalModule2.getLength() - GameManager.normalModule1.getLength()), generate, 106);
            GameManager.hardModule3.applyBiomes(biome);
        } else if (chunkZ < GameManager.easyModule4.getLength() + GameManager.easyModule3.getLength() + GameManager.easyModule2.getLength() + GameManager.easyModule1.getLength() + GameManager.normalModule3.getLength() + GameManager.normalModule2.getLength() + GameManager.normalModule1.getLength() + GameManager.hardModule3.getLength() + GameManager.hardModule2
                .getLength()) {
            generate = GameManager.hardModule2
                    .applyChunk((chunkX % 3) + ":" + (chunkZ - GameManager.easyModule4.getLength() - GameManager.easyModule3.getLength() - GameManager.easyModule2.getLength() - GameManager.easyModule1.getLength() - GameManager.normalModule3.getLength() - GameManager.normalModule2.getLength() - GameManager.normalModule1.getLength() - GameManager.hardModule3
                            .getLength()), generate, 112);
            GameManager.hardModule2.applyBiomes(biome);
        } else if (chunkZ < GameManager.easyModule4.getLength() + GameManager.easyModule3.getLength() + GameManager.easyModule2.getLength() + GameManager.easyModule1.getLength() + GameManager.normalModule3.getLength() + GameManager.normalModule2.getLength() + GameManager.normalModule1.getLength() + GameManager.hardModule3.getLength() + GameManager.hardModule2
                .getLength() + GameManager.hardModule1.getLength()) {
            generate = GameManager.hardModule1
                    .applyChunk((chunkX % 3) + ":" + (chunkZ - GameManager.easyModule4.getLength() - GameManager.easyModule3.getLength() - GameManager.easyModule2.getLength() - GameManager.easyModule1.getLength() - GameManager.normalModule3.getLength() - GameManager.normalModule2.getLength() - GameManager.normalModule1.getLength() - GameManager.hardModule3
                            .getLength() - GameManager.hardModule2.getLength()), generate, 118);
            GameManager.hardModule1.applyBiomes(biome);
        } else if (chunkZ < GameManager.easyModule4.getLength() + GameManager.easyModule3.getLength() + GameManager.easyModule2.getLength() + GameManager.easyModule1.getLength() + GameManager.normalModule3.getLength() + GameManager.normalModule2.getLength() + GameManager.normalModule1.getLength() + GameManager.hardModule3.getLength() + GameManager.hardModule2
                .getLength() + GameManager.hardModule1.getLength() + 1) {
            // The + 1 in the condition above gives exactly one row after the last section. With
            // section lengths summing to 30, that row is chunkZ 30, and chunkZ 31 or higher
            // matches no branch and stays empty.
            if (chunkX % 3 == 0) {
                // Uses the same two-block marker pattern as the start, but with an emerald block
                // at y 146, placed in the left column of each group only.
                generate.setBlock(15, 146, 0, Material.EMERALD_BLOCK);
                generate.setBlock(15, 147, 0, Material.valueOf(VersionUtils.getMaterialName("IRON_PLATE")));
            }
        }
        // Returns the same object for built chunks and for rows past the final marker row, the
        // latter still holding only what createChunkData gave.
        return generate;
    }
}
