/*
 * Keeps one scoreboard layout for each game phase in a shared static map, filled from
 * plugins/JumpLeaguePlus/scoreboards.yml. load builds the four layouts from built-in titles and
 * line arrays, then hands each the parsed config. save has every layout write itself into a new
 * configuration, which then replaces the file. reload runs load before save, so what was read is
 * written back.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.bukkit.configuration.file.YamlConfiguration;

public class ScoreboardLayouts {

    public static final File scoreboardsFile = new File("plugins/JumpLeaguePlus", "scoreboards.yml");

    public static final HashMap<ScoreboardPhase, ScoreboardLayout> layouts = new HashMap<>();

    public static void load() {

        YamlConfiguration config = YamlConfiguration.loadConfiguration(scoreboardsFile);

        // Emptying the map first means a second load replaces the layouts instead of keeping stale
        // ones.
        if (!layouts.isEmpty()) {
            layouts.clear();
        }

        // Defaults are passed in first and load(config) runs after. The map key comes from
        // getPhase, so a layout reporting an already used phase would replace the earlier entry.
        ScoreboardLayout diddy = new ScoreboardLayout(ScoreboardPhase.LOBBY, "&e&l» JumpLeague «", lobbyLines());
        diddy.load(config);
        layouts.put(diddy.getPhase(), diddy);

        diddy = new ScoreboardLayout(ScoreboardPhase.DISTANCE, "&eDistance % &7| %time%", rankingLines());
        diddy.load(config);
        layouts.put(diddy.getPhase(), diddy);

        diddy = new ScoreboardLayout(ScoreboardPhase.LIVES, "&eLives &7| %time%", rankingLines());
        diddy.load(config);
        layouts.put(diddy.getPhase(), diddy);

        diddy = new ScoreboardLayout(ScoreboardPhase.END, "&e&l» JumpLeague «", endLines());
        diddy.load(config);
        layouts.put(diddy.getPhase(), diddy);

    }

    public static void save() {

        if (!scoreboardsFile.exists()) {

            if (!scoreboardsFile.getParentFile().exists()) {
                scoreboardsFile.getParentFile().mkdirs();
            }

            try {
                scoreboardsFile.createNewFile();
            } catch (IOException exception) {
                exception.printStackTrace();
            }

        }

        // Starting from an empty configuration means the saved file holds only what the layouts
        // write.
        YamlConfiguration config = new YamlConfiguration();

        for (ScoreboardLayout mino : layouts.values()) {
            mino.save(config);
        }

        try {
            config.save(scoreboardsFile);
        } catch (IOException exception) {
            exception.printStackTrace();
        }

    }

    public static void reload() {
        load();
        save();
    }

    public static String[] lobbyLines() {
        return new String[] { "&cYour&4Server", " ", "&eTeams:", "%team_state%", " ", "&eServer:", "%server%", " ",
                "&eMaps:", "%map%" };
    }

    public static String[] rankingLines() {
        // Fourteen identical player slots followed by one hidden-players line.
        return new String[] { "%player%", "%player%", "%player%", "%player%", "%player%", "%player%", "%player%",
                "%player%", "%player%", "%player%", "%player%", "%player%", "%player%", "%player%", "%hidden_players%" };
    }

    public static String[] endLines() {
        return new String[] { " ", "&eWinner:", "%winner%", " " };
    }

}
