/*
 * Holds the plugin's settings as static fields with built-in defaults and keeps them in step with
 * a YAML file. loadConfig first picks sound defaults by server version and builds the two gadget
 * items, then routes every setting through a getOrSet overload, which returns the stored value
 * when the key exists and otherwise writes the default and saves. The add and remove methods edit
 * an in-memory map list, write the whole list back under its key and save at once. The config
 * object is loaded when the class initializes, so loadConfig reads that snapshot of the file.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.versions.VersionUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GameConfig {

    /**
     * The relative path resolves against the server process's working directory.
     */
    public static File configFile = new File("plugins/JumpLeaguePlus", "config.yml");
    public static FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);

    /**
     * Defaults in effect until loadConfig runs; each is then replaced by the stored value or
     * written to the file unchanged.
     */
    public static int minPlayers = 3, maxPlayers = 10, waitingTime = 16, lobbyTime = 61, preGameTime = 21, gameTime = 601, deathMatchTime = 301, endTime = 16;

    public static List<String> maps = new ArrayList<>(), easyDifficulty = new ArrayList<>(), normalDifficulty = new ArrayList<>(), hardDifficulty = new ArrayList<>();

    public static boolean ready = false, debug = false, bungeecordEnabled = false;

    public static String lobbyName = "lobby";

    public static boolean lobbyGadgetEnabled = false;

    public static ItemStack lobbyItem, navigatorItem;

    public static String language = "en";

    public static boolean teams = false;

    public static boolean useNewScoreboard = false;

    /**
     * Names for older servers; loadConfig swaps in newer names when VersionUtils.above8 holds,
     * before reading the file, so a value already stored under the sounds keys still wins.
     */
    public static String deathChestCloseSound = "ANVIL_BREAK",
            deathMatchEndSound = "LEVEL_UP",
            gameEndSound = "PISTON_EXTEND",
            preGameEndSound = "NOTE_PLING",
            lobbyEndSound = "NOTE_PLING",
            jumpsFinishSound = "ENDERDRAGON_GROWL";


    public static void loadConfig() {
        // default sound names for newer server versions
        if(VersionUtils.above8) {
            deathChestCloseSound = "BLOCK_ANVIL_BREAK";
            deathMatchEndSound = "ENTITY_PLAYER_LEVELUP";
            gameEndSound = "BLOCK_DISPENSER_DISPENSE";
            preGameEndSound = "BLOCK_NOTE_PLING";
            lobbyEndSound = "BLOCK_NOTE_PLING";
            jumpsFinishSound = "ENTITY_ENDERDRAGON_GROWL";
        }

        // The gadget items are built before the getOrSet calls so they can serve as the defaults
        // written on first run; once "gadget.lobby" or "gadget.navigator" exists, the stored stack
        // replaces the built one entirely.
        lobbyItem = new ItemStack(Material.MAGMA_CREAM);
        ItemMeta lmeta = lobbyItem.getItemMeta();
        lmeta.setDisplayName("§6Back to Lobby");
        List<String> llore = new ArrayList<>();
        llore.add("§7Teleports you back");
        llore.add("§7to the lobby");
        lmeta.setLore(llore);
        lobbyItem.setItemMeta(lmeta);
        navigatorItem = new ItemStack(Material.NETHER_STAR);
        ItemMeta nmeta = navigatorItem.getItemMeta();
        nmeta.setDisplayName("§6Teleporter");
        List<String> nlore = new ArrayList<>();
        nlore.add("§7Teleports you to");
        nlore.add("§6any player you want");
        nmeta.setLore(nlore);
        navigatorItem.setItemMeta(nmeta);

        // A missing key is written and saved on its own, so a first run with an empty file saves
        // once per setting.
        bungeecordEnabled = getOrSet("bungeecord.enabled", bungeecordEnabled);
        lobbyName = getOrSet("bungeecord.lobby.name", lobbyName);
        lobbyGadgetEnabled = getOrSet("bungeecord.lobby.gadget.enabled", lobbyGadgetEnabled);

        lobbyItem = getOrSet("gadget.lobby", lobbyItem);
        navigatorItem = getOrSet("gadget.navigator", navigatorItem);

        waitingTime = getOrSet("times.waiting", waitingTime);
        lobbyTime = getOrSet("times.lobby", lobbyTime);
        preGameTime = getOrSet("times.preGame", preGameTime);
        gameTime = getOrSet("times.game", gameTime);
        deathMatchTime = getOrSet("times.deathMatch", deathMatchTime);
        endTime = getOrSet("times.end", endTime);


        teams = getOrSet("settings.teams", teams);

        minPlayers = getOrSet("settings.players.need", minPlayers);
        maxPlayers = getOrSet("settings.players.max", maxPlayers);

        ready = getOrSet("settings.ready", ready);
        debug = getOrSet("settings.debug", debug);
        useNewScoreboard = getOrSet("settings.scoreboard.useNew", useNewScoreboard);

        language = getOrSet("settings.language", language);

        // On first run the default list object itself is stored and kept, so later addMap or
        // addEasy calls edit that same list before writing it back.
        maps = getOrSet("maps", maps);

        easyDifficulty = getOrSet("difficulty.easy", easyDifficulty);
        normalDifficulty = getOrSet("difficulty.normal", normalDifficulty);
        hardDifficulty = getOrSet("difficulty.hard", hardDifficulty);

        deathChestCloseSound = getOrSet("sounds.deathchest.close", deathChestCloseSound);
        deathMatchEndSound = getOrSet("sounds.deathMatch.end", deathMatchEndSound);
        gameEndSound = getOrSet("sounds.game.end", gameEndSound);
        preGameEndSound = getOrSet("sounds.preGame.end", preGameEndSound);
        lobbyEndSound = getOrSet("sounds.lobby.end", lobbyEndSound);
        jumpsFinishSound = getOrSet("sounds.jumps.finish", jumpsFinishSound);
    }

    /**
     * Duplicates are not checked, so adding a name twice stores it twice in the file.
     */
    public static void addMap(String map) {
        maps.add(map);
        config.set("maps", maps);
        saveConfig();
    }

    /**
     * List.remove drops only the first matching entry and does nothing if the name is absent, but
     * the list is still written and saved.
     */
    public static void removeHard(String map) {
        hardDifficulty.remove(map);
        config.set("difficulty.hard", hardDifficulty);
        saveConfig();
    }

    public static void removeNormal(String map) {
        normalDifficulty.remove(map);
        config.set("difficulty.normal", normalDifficulty);
        saveConfig();
    }

    public static void removeEasy(String map) {
        easyDifficulty.remove(map);
        config.set("difficulty.easy", easyDifficulty);
        saveConfig();
    }

    public static void addHard(String map) {
        hardDifficulty.add(map);
        config.set("difficulty.hard", hardDifficulty);
        saveConfig();
    }

    public static void addNormal(String map) {
        normalDifficulty.add(map);
        config.set("difficulty.normal", normalDifficulty);
        saveConfig();
    }

    public static void addEasy(String map) {
        easyDifficulty.add(map);
        config.set("difficulty.easy", easyDifficulty);
        saveConfig();
    }

    /**
     * A failed save only prints the stack trace; callers go on with in-memory values the file may
     * not hold.
     */
    public static void saveConfig() {
        try {
            config.save(configFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example for these overloads: with "times.game" absent, getOrSet("times.game", 601) stores
     * 601, saves and returns 601; with 300 stored, it returns 300 and the default is ignored.
     */
    public static List<String> getOrSet(String key, List<String> value) {
        if(config.contains(key))
            return config.getStringList(key);
        config.set(key, value);
        saveConfig();
        return value;
    }

    public static ItemStack getOrSet(String key, ItemStack itemStack) {
        if(config.contains(key))
            return config.getItemStack(key);
        config.set(key, itemStack);
        saveConfig();
        return itemStack;
    }

    public static int getOrSet(String key, int i) {
        if(config.contains(key))
            return config.getInt(key);
        config.set(key, i);
        saveConfig();
        return i;
    }

    public static boolean getOrSet(String key, boolean b) {
        if(config.contains(key))
            return config.getBoolean(key);
        config.set(key, b);
        saveConfig();
        return b;
    }

    public static String getOrSet(String key, String value) {
        if(config.contains(key))
            return config.getString(key);
        config.set(key, value);
        saveConfig();
        return value;
    }
}
