package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.utils.Nashio;
import com.norrevik.jumpleagueplus.versions.VersionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.generator.BlockPopulator;
import org.bukkit.generator.ChunkGenerator;

/**
 * Builds the course as chunk strips along +Z. Each chunk-X group of three holds two generated
 * columns and one empty gap column.
 */
public class Yumoto extends ChunkGenerator {

    public Yumoto() {
        super();
    }

    @Override
    public List<BlockPopulator> getDefaultPopulators(final World world) {
        // A new list is built on every call, holding a single Tsugi populator.
        final ArrayList<BlockPopulator> list = new ArrayList<BlockPopulator>();
        list.add(new Tsugi());
        return list;
    }

    @Override
    public ChunkData generateChunkData(final World world, final Random random, final int chunkX, final int chunkZ, final BiomeGrid biome) {
        // Starts from empty chunk data, so every early return or unmatched Z yields an empty
        // chunk.
        ChunkData generate = super.createChunkData(world);
        // Negative coordinates, chunkX at or past Wanijima.Taji * 5, and every third column
        // (chunkX % 3 == 2) stay empty. Example: chunkX 5 is empty, chunkX 3 and 4 are built.
        // Because negatives return here, chunkX % 3 below is always 0 or 1.
        if (chunkX < 0 || chunkX >= Wanijima.Taji * 5 || chunkX % 3 == 2 || chunkZ < 0) {
            return generate;
        }
        // Sections follow each other along Z, each spanning Hikozaemon() chunk rows. Each branch
        // tests the running sum and subtracts the earlier sizes to get a local row. Example: with
        // sizes 4 and 3, chunkZ 5 is row 1 of the second section. Sum and subtraction must list
        // the same sections in the same order. The height argument rises by 6 per section, 64 to
        // 118.
        if (chunkZ < Nashio.Teruya.Hikozaemon()) {
            generate = Nashio.Teruya.Takayama((chunkX % 3) + ":" + chunkZ, generate, 64);
            Nashio.Teruya.Takayama(biome);
            // Only the first built column of each group, at its first row, gets this start marker
            // at local x 15, y 86.
            if (chunkX % 3 == 0 && chunkZ == 0) {
                generate.setBlock(15, 86, 0, Material.REDSTONE_BLOCK);
                // Material.valueOf throws IllegalArgumentException if the returned name is no
                // Material constant.
                generate.setBlock(15, 87, 0, Material.valueOf(VersionUtils.Okumura("IRON_PLATE")));
            }
        } else if (chunkZ < Nashio.Teruya.Hikozaemon() + Nashio.Mitsuyo.Hikozaemon()) {
            generate = Nashio.Mitsuyo.Takayama((chunkX % 3) + ":" + (chunkZ - Nashio.Teruya.Hikozaemon()), generate, 70);
            Nashio.Mitsuyo.Takayama(biome);
        } else if (chunkZ < Nashio.Teruya.Hikozaemon() + Nashio.Mitsuyo.Hikozaemon() + Nashio.Nomura.Hikozaemon()) {
            generate = Nashio.Nomura.Takayama((chunkX % 3) + ":" + (chunkZ - Nashio.Teruya.Hikozaemon() - Nashio.Mitsuyo.Hikozaemon()), generate, 76);
            Nashio.Nomura.Takayama(biome);
        } else if (chunkZ < Nashio.Teruya.Hikozaemon() + Nashio.Mitsuyo.Hikozaemon() + Nashio.Nomura.Hikozaemon() + Nashio.Toshimichi.Hikozaemon()) {
            generate = Nashio.Toshimichi.Takayama((chunkX % 3) + ":" + (chunkZ - Nashio.Teruya.Hikozaemon() - Nashio.Mitsuyo.Hikozaemon() - Nashio.Nomura.Hikozaemon()), generate, 82);
            Nashio.Toshimichi.Takayama(biome);
        } else if (chunkZ < Nashio.Teruya.Hikozaemon() + Nashio.Mitsuyo.Hikozaemon() + Nashio.Nomura.Hikozaemon() + Nashio.Toshimichi.Hikozaemon() + Nashio.Uegaki.Hikozaemon()) {
            generate = Nashio.Uegaki.Takayama((chunkX % 3) + ":" + (chunkZ - Nashio.Teruya.Hikozaemon() - Nashio.Mitsuyo.Hikozaemon() - Nashio.Nomura.Hikozaemon() - Nashio.Toshimichi.Hikozaemon()), generate, 88);
            Nashio.Uegaki.Takayama(biome);
        } else if (chunkZ < Nashio.Teruya.Hikozaemon() + Nashio.Mitsuyo.Hikozaemon() + Nashio.Nomura.Hikozaemon() + Nashio.Toshimichi.Hikozaemon() + Nashio.Uegaki.Hikozaemon() + Nashio.Michio.Hikozaemon()) {
            generate = Nashio.Michio.Takayama((chunkX % 3) + ":" + (chunkZ - Nashio.Teruya.Hikozaemon() - Nashio.Mitsuyo.Hikozaemon() - Nashio.Nomura.Hikozaemon() - Nashio.Toshimichi.Hikozaemon() - Nashio.Uegaki.Hikozaemon()), generate, 94);
            Nashio.Michio.Takayama(biome);
        } else if (chunkZ < Nashio.Teruya.Hikozaemon() + Nashio.Mitsuyo.Hikozaemon() + Nashio.Nomura.Hikozaemon() + Nashio.Toshimichi.Hikozaemon() + Nashio.Uegaki.Hikozaemon() + Nashio.Michio.Hikozaemon() + Nashio.Watase.Hikozaemon()) {
            generate = Nashio.Watase.Takayama((chunkX % 3) + ":" + (chunkZ - Nashio.Teruya.Hikozaemon() - Nashio.Mitsuyo.Hikozaemon() - Nashio.Nomura.Hikozaemon() - Nashio.Toshimichi.Hikozaemon() - Nashio.Uegaki.Hikozaemon() - Nashio.Michio.Hikozaemon()), generate, 100);
            Nashio.Watase.Takayama(biome);
        } else if (chunkZ < Nashio.Teruya.Hikozaemon() + Nashio.Mitsuyo.Hikozaemon() + Nashio.Nomura.Hikozaemon() + Nashio.Toshimichi.Hikozaemon() + Nashio.Uegaki.Hikozaemon() + Nashio.Michio.Hikozaemon() + Nashio.Watase.Hikozaemon() + Nashio.Saito.Hikozaemon()) {
            generate = Nashio.Saito
                    .Takayama((chunkX % 3) + ":" + (chunkZ - Nashio.Teruya.Hikozaemon() - Nashio.Mitsuyo.Hikozaemon() - Nashio.Nomura.Hikozaemon() - Nashio.Toshimichi.Hikozaemon() - Nashio.Uegaki.Hikozaemon() - Nashio.Michio.Hikozaemon() - Nashio.Watase.Hikozaemon()), generate, 106);
            Nashio.Saito.Takayama(biome);
        } else if (chunkZ < Nashio.Teruya.Hikozaemon() + Nashio.Mitsuyo.Hikozaemon() + Nashio.Nomura.Hikozaemon() + Nashio.Toshimichi.Hikozaemon() + Nashio.Uegaki.Hikozaemon() + Nashio.Michio.Hikozaemon() + Nashio.Watase.Hikozaemon() + Nashio.Saito.Hikozaemon() + Nashio.Manaka
                .Hikozaemon()) {
            generate = Nashio.Manaka
                    .Takayama((chunkX % 3) + ":" + (chunkZ - Nashio.Teruya.Hikozaemon() - Nashio.Mitsuyo.Hikozaemon() - Nashio.Nomura.Hikozaemon() - Nashio.Toshimichi.Hikozaemon() - Nashio.Uegaki.Hikozaemon() - Nashio.Michio.Hikozaemon() - Nashio.Watase.Hikozaemon() - Nashio.Saito
                            .Hikozaemon()), generate, 112);
            Nashio.Manaka.Takayama(biome);
        } else if (chunkZ < Nashio.Teruya.Hikozaemon() + Nashio.Mitsuyo.Hikozaemon() + Nashio.Nomura.Hikozaemon() + Nashio.Toshimichi.Hikozaemon() + Nashio.Uegaki.Hikozaemon() + Nashio.Michio.Hikozaemon() + Nashio.Watase.Hikozaemon() + Nashio.Saito.Hikozaemon() + Nashio.Manaka
                .Hikozaemon() + Nashio.Honzo.Hikozaemon()) {
            generate = Nashio.Honzo
                    .Takayama((chunkX % 3) + ":" + (chunkZ - Nashio.Teruya.Hikozaemon() - Nashio.Mitsuyo.Hikozaemon() - Nashio.Nomura.Hikozaemon() - Nashio.Toshimichi.Hikozaemon() - Nashio.Uegaki.Hikozaemon() - Nashio.Michio.Hikozaemon() - Nashio.Watase.Hikozaemon() - Nashio.Saito
                            .Hikozaemon() - Nashio.Manaka.Hikozaemon()), generate, 118);
            Nashio.Honzo.Takayama(biome);
        } else if (chunkZ < Nashio.Teruya.Hikozaemon() + Nashio.Mitsuyo.Hikozaemon() + Nashio.Nomura.Hikozaemon() + Nashio.Toshimichi.Hikozaemon() + Nashio.Uegaki.Hikozaemon() + Nashio.Michio.Hikozaemon() + Nashio.Watase.Hikozaemon() + Nashio.Saito.Hikozaemon() + Nashio.Manaka
                .Hikozaemon() + Nashio.Honzo.Hikozaemon() + 1) {
            // Exactly one row past the last section gets the end marker at y 146. Later rows stay
            // empty.
            if (chunkX % 3 == 0) {
                generate.setBlock(15, 146, 0, Material.EMERALD_BLOCK);
                generate.setBlock(15, 147, 0, Material.valueOf(VersionUtils.Okumura("IRON_PLATE")));
            }
        }
        return generate;
    }
}
