/*
 * Runs one round as a chain of one-second repeating tasks: waiting lobby, start countdown, lane
 * spawning, the main phase, the deathmatch and the end phase. On each tick a phase lowers its
 * static counter, refreshes sidebars or levels and broadcasts at fixed seconds. At zero it calls
 * the next method, and every phase but the last first cancels its own task by its stored id. The
 * lobby and the start countdown hand control back and forth as the online count crosses
 * GameConfig.minPlayers. State is shared through static fields here and in GameManager and
 * StatsDatabase, and loadSettings has to run before the phases start for configured durations to
 * replace the field defaults.
 */
package com.norrevik.jumpleagueplus.utils;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;
import com.norrevik.jumpleagueplus.antileak.ScoreboardUtils;
import com.norrevik.jumpleagueplus.antileak.StatsDatabase;
import com.norrevik.jumpleagueplus.antileak.Messages;
import com.norrevik.jumpleagueplus.antileak.RunStats;
import com.norrevik.jumpleagueplus.antileak.WorldUnloader;
import com.norrevik.jumpleagueplus.antileak.GameConfig;
import com.norrevik.jumpleagueplus.antileak.PlayerStats;
import com.norrevik.jumpleagueplus.antileak.BlockPlaceListener;
import com.norrevik.jumpleagueplus.antileak.Locations;
import com.norrevik.jumpleagueplus.versions.VersionCompability;
import com.norrevik.jumpleagueplus.versions.VersionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class GameScheduler {
 
    /**
     * Filled with every online player when the start countdown reaches zero, then drained by one
     * random player per spawn tick, so its size is the number still waiting for a lane.
     */
    public static List<Player> waitingPlayers = new ArrayList<Player>();
    /**
     * Each placed player's ten floor holograms, stored when the lane is built and read again by
     * the delayed task that shows them.
     */
    public static HashMap<Player, List<Hologram>> playerFloors = new HashMap<Player, List<Hologram>>();
    /**
     * Lane number for the next spawned player; lane n starts at x = 15.5 + 48n, so the third
     * player placed (index 2) lands at x = 111.5.
     */
    public static int spawnIndex = 0;
 
    /**
     * Each task field holds the id returned by the scheduler for its phase, which the phase passes
     * to cancelTask to stop itself.
     */
    public static int lobbyTask;
    public static int lobbyCountdown = 16;
 
    public static int startTask;
    /**
     * Counters are lowered before any check, so a start value of 61 reads 60 on the first tick and
     * fires the 60-second message; the other defaults are likewise one above their first announced
     * value.
     */
    public static int startCountdown = 61;
 
    public static int spawnTask;
    public static int spawnCountdown = 21;
 
    public static int preGameTask;
    public static int preGameCountdown = 601;
 
    public static int midTask;
    public static int midCountdown = 301;
 
    public static int endTask;
    public static int endCountdown = 16;
 
 
    /**
     * The config names are shifted by one phase: lobbyCountdown takes waitingTime, startCountdown
     * lobbyTime, spawnCountdown preGameTime, preGameCountdown gameTime and midCountdown
     * deathMatchTime.
     */
    public static void loadSettings() {
        lobbyCountdown = GameConfig.waitingTime;
 
        startCountdown = GameConfig.lobbyTime;
 
        spawnCountdown = GameConfig.preGameTime;
 
        preGameCountdown = GameConfig.gameTime;
 
        midCountdown = GameConfig.deathMatchTime;
 
        endCountdown = GameConfig.endTime;
    }
 
 
    public static void startLobby() {
        VersionCompability.setServerStatus(Messages.statusWaiting);
 
        // Runs every 20 ticks (one second) after a 15-tick delay, like every phase task in this
        // class.
        lobbyTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(JumpLeaguePlus.plugin, new Runnable() {
 
            public void run() {
                lobbyCountdown = lobbyCountdown - 1;

                for(Player p : Bukkit.getOnlinePlayers())
                    ScoreboardUtils.showSidebar(p);
 
                // enough players online: switch to the start countdown
                if (Bukkit.getOnlinePlayers().size() >= GameConfig.minPlayers) {
                    Bukkit.getScheduler().cancelTask(lobbyTask);
                    startCountdown();
                    // The lobby counter is reset on the switch, so a later return to startLobby
                    // begins from the full waiting time.
                    lobbyCountdown = GameConfig.waitingTime;
                }
 
                if (lobbyCountdown == 0) {
                    // After reaching 0, the counter restarts from GameConfig.waitingTime, so the
                    // player-count message repeats every that many seconds.
                    lobbyCountdown = GameConfig.waitingTime;
                 
                    // The reminder is skipped on an empty server, though the counter still cycles.
                    if (Bukkit.getOnlinePlayers().size() >= 1)
                        Bukkit.broadcastMessage(Messages.prefix + Messages.waitingMessage.replace("%NEED_PLAYERS%", GameConfig.minPlayers+""));
                }
            }
        }, 15L, 20L);
 
 
    }
 
    /**
     * Counts down to the round start; at zero it enrols every online player and hands over to
     * startSpawning, and it hands back to startLobby if the count falls below
     * GameConfig.minPlayers.
     */
    public static void startCountdown() {
        VersionCompability.setServerStatus(Messages.statusLobby);
 
        startTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(JumpLeaguePlus.plugin, new Runnable() {
 
            public void run() {
                startCountdown = startCountdown - 1;
 
                for(Player p : Bukkit.getOnlinePlayers())
                    ScoreboardUtils.showSidebar(p);
 
                for(Player p : Bukkit.getOnlinePlayers())
                    p.setLevel(startCountdown);
                 
                // too few players left: fall back to the lobby
                if (Bukkit.getOnlinePlayers().size() < GameConfig.minPlayers) {
                    Bukkit.getScheduler().cancelTask(startTask);
                    startLobby();
                    // Resetting here means a later switch back into this method restarts from the
                    // full lobby time rather than the value reached.
                    startCountdown = GameConfig.lobbyTime;
                }
 
                if ((startCountdown == 60) || (startCountdown == 30) || (startCountdown == 15) || (startCountdown == 10) || (startCountdown == 5) || (startCountdown == 4) || (startCountdown == 3) || (startCountdown == 2) || (startCountdown == 1)) {
 
                    Bukkit.broadcastMessage(Messages.prefix + Messages.lobbyMessage.replace("%TIME%", startCountdown+""));
 
 
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        // Sound.valueOf throws IllegalArgumentException unless
                        // GameConfig.lobbyEndSound exactly names a Sound constant, so the
                        // configured value must match one.
                        p.playSound(p.getLocation(), Sound.valueOf(GameConfig.lobbyEndSound), 1.0F, 1.0F);
                    }
                }
 
                if (startCountdown == 0) {
 
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        p.playSound(p.getLocation(), Sound.valueOf(GameConfig.lobbyEndSound), 1.0F, 1.0F);
                    }
 
                    for (Player p : Bukkit.getOnlinePlayers()) {

                        // Each online player joins both GameManager.players and waitingPlayers here.
                        // startSpawning then drains waitingPlayers.
                        GameManager.players.add(p);

                        // Any earlier RunStats for the player is replaced, so per-run values start
                        // fresh each round.
                        StatsDatabase.runs.put(p, new RunStats());
 
                        // update the player's stored stats for the new round
                        PlayerStats stats = StatsDatabase.stats.get(p);
                        // one more round, and 15 points for taking part
                        stats.setRounds(stats.getRounds() + 1);
                        stats.setPoints(stats.getPoints() + 15);
                        // The entry fetched above is used without a null check, so every online
                        // player needs a stats entry before this point; the put stores the same
                        // object back under its key.
                        StatsDatabase.stats.put(p, stats);
 
                        waitingPlayers.add(p);
                    }
 
       if(GameManager.apiEnabled)
                    EventUtils.sendGameStart();
 
                    GameManager.roundRunning = true;

                    Bukkit.broadcastMessage(Messages.prefix + Messages.pregameLength);

                    Bukkit.getScheduler().cancelTask(startTask);
                    startSpawning();
                }
            }
        }, 15L, 20L);
 
 
    }
 
    /**
     * Places waiting players one per second on separate lanes; at zero it unfreezes and equips
     * them and hands over to startPreGame.
     */
    public static void startSpawning() {
        VersionCompability.setServerStatus(Messages.statusInGame);
 
        spawnTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(JumpLeaguePlus.plugin, new Runnable() {
 
            public void run() {
                spawnCountdown = spawnCountdown - 1;
 
                for(Player p : Bukkit.getOnlinePlayers())
                    p.setLevel(spawnCountdown);
 
 
                // place one random waiting player per tick on their own lane
                if (waitingPlayers.size() > 0) {

                    // A random index picks who gets the next lane, so lane order does not follow
                    // join order.
                    int i = new Random().nextInt(waitingPlayers.size());
 
                    // The world named JL must be loaded, since Bukkit.getWorld returns null for an
                    // unknown name.
                    Location spawnLocation = Bukkit.getWorld("JL").getSpawnLocation();
 
                    // Only the world is taken from the spawn location; the lane start is fixed at
                    // y 88 and z 0.5, centred on block x 15 + 48 * spawnIndex.
                    Location pLocation = new Location(spawnLocation.getWorld(), 15.5D + (spawnIndex * 48), 88.0D, 0.5D);
                    final Player target = waitingPlayers.get(i);
                    target.teleport(pLocation);
                    target.getInventory().clear();

                    // The lane start becomes checkpoint 1 and the player is frozen; the freeze is
                    // lifted in this task's zero tick.
                    GameManager.checkpointLocations.put(waitingPlayers.get(i), pLocation);
                    GameManager.checkpointCounts.put(waitingPlayers.get(i), Integer.valueOf(1));
                    GameManager.frozenPlayers.add(waitingPlayers.get(i));
 
                    // Block x of the lane without the 0.5 centring; createFloor adds the half
                    // block back for the signs.
                    int xIndex = 15 + (spawnIndex * 48);
 
                    // Each floor sits 6 blocks above the previous one (87, 93, ... 141). Its z is
                    // a running sum of section lengths times 16, so if GameManager.easyModule4.getLength()
                    // returned 3, floor 2 would start at z = 48.
                    Location floor1_1 = new Location(Bukkit.getWorld("JL"), xIndex, 87.0D, 0.0D);
                    Location floor1_2 = new Location(Bukkit.getWorld("JL"), xIndex, 93.0D, GameManager.easyModule4.getLength() * 16);
                    Location floor1_3 = new Location(Bukkit.getWorld("JL"), xIndex, 99.0D, (GameManager.easyModule4.getLength() + GameManager.easyModule3.getLength()) * 16);
                    Location floor1_4 = new Location(Bukkit.getWorld("JL"), xIndex, 105.0D, (GameManager.easyModule4.getLength() + GameManager.easyModule3.getLength() + GameManager.easyModule2.getLength()) * 16);
 
                    // The normal and hard blocks start after the full easyLength (and
                    // normalLength) rather than a sum of module lengths; with easyLength 10 and a
                    // normalModule3 length of 2, floor 6 starts at z = (10 + 2) * 16 = 192.
                    Location floor2_1 = new Location(Bukkit.getWorld("JL"), xIndex, 111.0D, GameManager.easyLength * 16);
                    Location floor2_2 = new Location(Bukkit.getWorld("JL"), xIndex, 117.0D, (GameManager.easyLength + GameManager.normalModule3.getLength()) * 16);
                    Location floor2_3 = new Location(Bukkit.getWorld("JL"), xIndex, 123.0D, (GameManager.easyLength + GameManager.normalModule3.getLength() + GameManager.normalModule2.getLength()) * 16);
 
                    Location floor3_1 = new Location(Bukkit.getWorld("JL"), xIndex, 129.0D, (GameManager.easyLength + GameManager.normalLength) * 16);
                    Location floor3_2 = new Location(Bukkit.getWorld("JL"), xIndex, 135.0D, (GameManager.easyLength + GameManager.normalLength + GameManager.hardModule3.getLength()) * 16);
                    Location floor3_3 = new Location(Bukkit.getWorld("JL"), xIndex, 141.0D, (GameManager.easyLength + GameManager.normalLength + GameManager.hardModule3.getLength() + GameManager.hardModule2.getLength()) * 16);
 
                    // Floor numbers run 1 to 10 while modules are taken in reverse within each
                    // difficulty, so floor 1 uses easyModule4 and floor 4 easyModule1, matching
                    // the z order computed above.
                    List<Hologram> floors = new ArrayList<Hologram>();
                    floors.add(createFloor(floor1_1, GameManager.easyModule4.getAuthor(), Messages.easyName, 1));
                    floors.add(createFloor(floor1_2, GameManager.easyModule3.getAuthor(), Messages.easyName, 2));
                    floors.add(createFloor(floor1_3, GameManager.easyModule2.getAuthor(), Messages.easyName, 3));
                    floors.add(createFloor(floor1_4, GameManager.easyModule1.getAuthor(), Messages.easyName, 4));
 
                    floors.add(createFloor(floor2_1, GameManager.normalModule3.getAuthor(), Messages.normalName, 5));
                    floors.add(createFloor(floor2_2, GameManager.normalModule2.getAuthor(), Messages.normalName, 6));
                    floors.add(createFloor(floor2_3, GameManager.normalModule1.getAuthor(), Messages.normalName, 7));
 
                    floors.add(createFloor(floor3_1, GameManager.hardModule3.getAuthor(), Messages.hardName, 8));
                    floors.add(createFloor(floor3_2, GameManager.hardModule2.getAuthor(), Messages.hardName, 9));
                    floors.add(createFloor(floor3_3, GameManager.hardModule1.getAuthor(), Messages.hardName, 10));
 
                    playerFloors.put(waitingPlayers.get(i), floors);

                    // The holograms are shown only to the target, 40 ticks (two seconds) after the
                    // teleport; target is held in a final variable because the list entry at i is
                    // removed before this runs.
                    Bukkit.getScheduler().scheduleSyncDelayedTask(JumpLeaguePlus.plugin, new Runnable() {
                        public void run() {
                            for (Hologram floor : playerFloors.get(target))
                                floor.show(target);
                        }
                    }, 40L);
 
                    // Removal by index must come after every get(i) above, or those lookups would
                    // hit a different player.
                    waitingPlayers.remove(i);
                    spawnIndex = spawnIndex + 1;
                }
 
                if ((spawnCountdown == 10) || (spawnCountdown == 5) || (spawnCountdown == 4) || (spawnCountdown == 3) || (spawnCountdown == 2) || (spawnCountdown == 1))
                    Bukkit.broadcastMessage(Messages.prefix + Messages.pregameMessage.replace("%TIME%", spawnCountdown+""));
 
                if (spawnCountdown == 0) {
                    Bukkit.getScheduler().cancelTask(spawnTask);
 
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        // GameConfig.preGameEndSound must also name a Sound constant for valueOf
                        // to succeed.
                        p.playSound(p.getLocation(), Sound.valueOf(GameConfig.preGameEndSound), 1.0F, 1.0F);
                    }
 
                    ScoreboardUtils.applySidebar((List) Bukkit.getOnlinePlayers());
 
                    // Players were added to GameManager.frozenPlayers when they were placed on a lane.
                    // They are removed again here once the spawn phase ends.
                    for (Player p : GameManager.players) {
                        GameManager.frozenPlayers.remove(p);

                        // Armour and a wooden axe go only to GameManager.players; the axe name
                        // passes through VersionUtils.getMaterialName before Material.valueOf,
                        // which throws if the result names no Material.
                        p.getInventory().setHelmet(new ItemStack(Material.LEATHER_HELMET));
                        p.getInventory().setChestplate(new ItemStack(Material.LEATHER_CHESTPLATE));
                        p.getInventory().setLeggings(new ItemStack(Material.LEATHER_LEGGINGS));
                        p.getInventory().setBoots(new ItemStack(Material.LEATHER_BOOTS));
                        p.getInventory().addItem(new ItemStack[] { new ItemStack(Material.valueOf(VersionUtils.getMaterialName("WOOD_AXE"))) });
                    }

                    startPreGame();
                }
            }

 
        }, 15L, 20L);
    }
 
    /**
     * Counts down the main phase; at zero it resets lives, records each run's distance and moves
     * players into the arena before starting the deathmatch timer.
     */
    public static void startPreGame() {
        preGameTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(JumpLeaguePlus.plugin, new Runnable() {
 
            public void run() {
                preGameCountdown = preGameCountdown - 1;

                for (Player p : Bukkit.getOnlinePlayers())
                    ScoreboardUtils.showSidebar(p);
 
                if ((preGameCountdown == 5) || (preGameCountdown == 4) || (preGameCountdown == 3) || (preGameCountdown == 2) || (preGameCountdown == 1)) {
                    for (Player p : Bukkit.getOnlinePlayers()) {
                        p.playSound(p.getLocation(), Sound.valueOf(GameConfig.gameEndSound), 1.0F, 1.0F);
                    }
                }
 
                if (preGameCountdown == 0) {
                    Bukkit.getScheduler().cancelTask(preGameTask);
                    int i=0;
 
                    for (Player p : Bukkit.getOnlinePlayers())
                        p.playSound(p.getLocation(), Sound.valueOf(GameConfig.gameEndSound), 1.0F, 1.0F);

                    // move every player to their numbered arena spawn
                    for (Player p : GameManager.players) {
                        // The counter starts at 1, so spawn keys run "<mapName>.spawn.1",
                        // ".spawn.2" and so on, in the iteration order of GameManager.players.
                        i=i+1;
                        // Every player begins the deathmatch with 3 lives.
                        GameManager.lives.put(p, Integer.valueOf(3));
 
                        RunStats pClass = StatsDatabase.runs.get(p);
                        // The distance stored is the bucket Leaderboard.distanceBucket returns at
                        // this moment, widened to double.
                        pClass.setDistance((double) com.norrevik.jumpleagueplus.utils.Leaderboard.distanceBucket(p));
                        StatsDatabase.runs.put(p, pClass);
 
                        // One saved spawn is needed per player under the map name; with three
                        // players the keys used are .spawn.1 to .spawn.3.
                        p.teleport(Locations.getLocation(GameManager.mapName + ".spawn." + i));
                    }
 
                    GameManager.deathmatchRunning = true;
                    startMid();
 
                }
            }
        }, 15L, 20L);
    }
 
    public static void startMid() {
        // The mid location is read once, before the task starts, and reused by the beacon build
        // later.
        final Location middle = Locations.getLocation(GameManager.mapName + ".mid");
 
        midTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(JumpLeaguePlus.plugin, new Runnable() {
 
            public void run() {
                midCountdown = midCountdown - 1;
 
                for (Player p : Bukkit.getOnlinePlayers()) {
                    ScoreboardUtils.showSidebar(p);
                }

                // At 60 seconds left the beacon is built on the same tick as the 60-second
                // broadcast.
                if (midCountdown == 60)
                    BeaconBuilder.build(middle);
 
                if ((midCountdown == 60) || (midCountdown == 30) || (midCountdown == 15) || (midCountdown == 10) || (midCountdown == 5) || (midCountdown == 4) || (midCountdown == 3) || (midCountdown == 2) || (midCountdown == 1))
                    Bukkit.broadcastMessage(Messages.prefix + Messages.deathmatchMessage.replace("%TIME%", midCountdown+""));
 
                if (midCountdown == 0) {
                    Bukkit.getScheduler().cancelTask(midTask);
 
                    for (Player p : Bukkit.getOnlinePlayers())
                        p.playSound(p.getLocation(), Sound.valueOf(GameConfig.deathMatchEndSound), 1.0F, 1.0F);
 
                    // Both flags are set before pickWinner runs, so anything it reads already
                    // shows the round ended and the deathmatch over.
                    GameManager.roundEnded = true;
                    GameManager.deathmatchRunning = false;
 
                    GameManager.pickWinner();
 
                    startEnd();
                }
            }
 
        }, 15L, 20L);
 
    }
 
    /**
     * Clears placed blocks and marks the round ended at once, then counts down to sending players
     * away and resetting the world.
     */
    public static void startEnd() {
        ScoreboardUtils.applySidebar((List) Bukkit.getOnlinePlayers());
 
        // Every position recorded in BlockPlaceListener.placedBlocks is set back to air before the
        // countdown begins.
        for (Location l : BlockPlaceListener.placedBlocks)
            l.getBlock().setType(Material.AIR);
 
        GameManager.roundEnded = true;
        endTask = Bukkit.getScheduler().scheduleSyncRepeatingTask(JumpLeaguePlus.plugin, new Runnable() {
 
            public void run() {
                endCountdown = endCountdown - 1;

                for (Player p : Bukkit.getOnlinePlayers())
                    ScoreboardUtils.showSidebar(p);

                if ((endCountdown == 15) || (endCountdown == 10) || (endCountdown == 5) || (endCountdown == 4) || (endCountdown == 3) || (endCountdown == 2) || (endCountdown == 1)) {
                    Bukkit.broadcastMessage(Messages.prefix + Messages.endMessage.replace("%TIME%", endCountdown+""));
                }
 
                if (endCountdown == 0) {
                    // With BungeeCord enabled each player is sent to the configured lobby server;
                    // otherwise they are kicked with the kick message.
                    for (Player p : Bukkit.getOnlinePlayers()) {

       if(GameConfig.bungeecordEnabled)
                        GameManager.sendToServer(GameConfig.lobbyName, p);
                    else
                  p.kickPlayer(Messages.prefix + Messages.kickMessage);
                    }
 
                    // Entities are removed from every loaded world, not only from the game world.
                    for (World world : Bukkit.getWorlds()) {
                        for (Entity ent : world.getEntities()) {
                            ent.remove();
                        }
                    }

                    // The loop walks a copy, so close() may change GameManager.deathChests without
                    // breaking the iteration. Null entries are skipped.
                    for (SharedChest gens : new ArrayList<SharedChest>(GameManager.deathChests)) {
                        if (gens != null) {
                            gens.close();
                        }
                    }
 
                    // The beacon built at the mid location during the deathmatch is restored once
                    // players and entities are gone.
                    BeaconBuilder.restore();
                }
 
                // shortly after the round ended, reset the game world
                if (endCountdown == -3) {
                    // This task is not cancelled in this method, so it keeps counting past zero;
                    // the reset starts on the third tick after zero, three seconds later.
                    new WorldUnloader("JL").start();
                }
 
            }
 
        }, 15L, 20L);
 
    }
 
 
    // builds the floor sign, shifted from the floor origin to the sign position
    public static Hologram createFloor(Location location, String extension, String text, int floorNum) {
        // The Location passed in is changed in place: floor 1 of lane 0 at (15, 87, 0) becomes a
        // sign at (15.5, 88, 3), so the caller's object no longer holds the floor origin.
        location.setY(location.getY() + 1.0D);
        location.setX(location.getX() + 0.5D);
        location.setZ(location.getZ() + 3.0D);
        // Three lines hold the floor number, the module author and the difficulty name, each after
        // its title from Messages.
        String[] lines = { Messages.moduleTitle + floorNum, Messages.creatorTitle + extension, Messages.difficultyTitle + text };
        return new Hologram(lines, location);
    }
}
