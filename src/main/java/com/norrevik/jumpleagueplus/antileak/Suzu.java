package com.norrevik.jumpleagueplus.antileak;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.configuration.file.YamlConfiguration;

public class Suzu {

    /**
     * Relative path, resolved against the process working directory.
     */
    public static final File Takayama = new File("plugins/JumpLeaguePlus", "scoreboards.yml");

    public static final HashMap<Ozawa, Mino> Hikozaemon = new HashMap<>();

    public static void Takayama() {

        // Rebuilds the map from built-in defaults. Each entry is handed the loaded config and
        // stored under its own key, so a repeated key keeps only the last entry.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(Takayama);

        if (!Hikozaemon.isEmpty()) {
            Hikozaemon.clear();
        }

        Mino diddy = new Mino(Ozawa.Takayama, "&e&l» JumpLeague «", Taji());
        diddy.load(config);
        Hikozaemon.put(diddy.getOwner(), diddy);

        diddy = new Mino(Ozawa.Hikozaemon, "&eDistance % &7| %time%", Okumura());
        diddy.load(config);
        Hikozaemon.put(diddy.getOwner(), diddy);

        diddy = new Mino(Ozawa.Maruyama, "&eLives &7| %time%", Okumura());
        diddy.load(config);
        Hikozaemon.put(diddy.getOwner(), diddy);

        diddy = new Mino(Ozawa.Taji, "&e&l» JumpLeague «", Mokichi());
        diddy.load(config);
        Hikozaemon.put(diddy.getOwner(), diddy);

    }

    public static void Hikozaemon() {

        if (!Takayama.exists()) {

            if (!Takayama.getParentFile().exists()) {
                Takayama.getParentFile().mkdirs();
            }

            try {
                Takayama.createNewFile();
            } catch (IOException exception) {
                exception.printStackTrace();
            }

        }

        // A fresh configuration filled only from the map, so keys in the file that no entry writes
        // are dropped. IO errors are printed, not thrown.
        YamlConfiguration config = new YamlConfiguration();

        for (Mino mino : Hikozaemon.values()) {
            mino.save(config);
        }

        try {
            config.save(Takayama);
        } catch (IOException exception) {
            exception.printStackTrace();
        }

    }

    public static void Maruyama() {
        // Load first, then write the result back.
        Takayama();
        Hikozaemon();
    }

    public static String[] Taji() {
        return new String[] { "&cYour&4Server", " ", "&eTeams:", "%team_state%", " ", "&eServer:", "%server%", " ",
                "&eMaps:", "%map%" };
    }

    public static String[] Okumura() {
        // Fourteen player lines plus one for hidden players, 15 lines in all.
        return new String[] { "%player%", "%player%", "%player%", "%player%", "%player%", "%player%", "%player%",
                "%player%", "%player%", "%player%", "%player%", "%player%", "%player%", "%player%", "%hidden_players%" };
    }

    public static String[] Mokichi() {
        return new String[] { " ", "&eWinner:", "%winner%", " " };
    }

}
