/*
 * Handles the /jl command for players in a single if-else chain on args[0], compared
 * case-insensitively. Each subcommand first checks a permission. It then stores the player's
 * position or a targeted block under a string key through Locations, changes static game state in
 * GameManager, GameScheduler and GameConfig, or passes the work to SchematicUtils, SetupChecker or
 * ScoreboardLayouts. Location keys are built from arguments, such as lobby, stats.skull.<pos>,
 * <map>.mid and <map>.spawn.<id>. A sender that is not a player only gets a line on standard
 * output. onCommand returns false on every path.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.GameScheduler;
import com.norrevik.jumpleagueplus.utils.SchematicUtils;
import com.norrevik.jumpleagueplus.utils.SetupChecker;
import com.norrevik.jumpleagueplus.versions.VersionUtils;

import java.io.File;
import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.WorldCreator;
import org.bukkit.block.Biome;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Holds no fields, so the outcome of each command depends only on the current values of static
 * members in GameManager, GameScheduler, GameConfig, Locations and Messages.
 */
public class JumpLeagueCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender cs, Command c, String s, String[] args) {

		if (cs instanceof Player) {
			Player p = (Player) cs;
			if (args.length == 0) {
				p.sendMessage(Messages.prefix + "Please use §e/jl help §7for help");
			} else if (args.length >= 1) {
				if (args[0].equalsIgnoreCase("setlobby")) {
					if (!p.hasPermission("jumpleagueplus.admin") && !p.hasPermission("jumpleagueplus.position.lobby")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {

						// The stored Location is the player's full position, so it carries their
						// facing direction as well as the coordinates.
						Location loc = p.getLocation();
						Locations.setLocation("lobby", loc);
						p.sendMessage(Messages.prefix + "§eLobby-Location §aset§7.");
					}
				} else if (args[0].equalsIgnoreCase("setskull")) {
					if (!p.hasPermission("jumpleagueplus.admin") && !p.hasPermission("jumpleagueplus.position.skull")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {
						if(args.length == 2) {
							// Takes the block the player looks at within 10 blocks. The null set
							// lets Bukkit use its default set of blocks that the sight line passes
							// through.
							Location loc = p.getTargetBlock((HashSet<Byte>) null, 10).getLocation();
							// The skull material name goes through VersionUtils.getMaterialName before
							// Material.valueOf. An unknown name makes valueOf throw
							// IllegalArgumentException.
							if ((loc.getBlock() != null) && (loc.getBlock().getType() == Material.valueOf(VersionUtils.getMaterialName("SKULL")))) {

								// args[1] is used as the last key segment without checks, so /jl
								// setskull 1 stores the location under stats.skull.1.
								Locations.setLocation("stats.skull." + args[1], loc);

								p.sendMessage(Messages.prefix + "§eSkull-Location §a" + args[1] + " §eset§7.");
							} else {
								p.sendMessage(Messages.prefix + "§cPlease look at a Skull");
							}
						} else {
							p.sendMessage(Messages.prefix + "§cPlease enter §7/jl setskull <Position>");
						}
					}
				} else if (args[0].equalsIgnoreCase("setsign")) {
					if (!p.hasPermission("jumpleagueplus.admin") && !p.hasPermission("jumpleagueplus.position.sign")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {
						if(args.length == 2) {
							Location loc = p.getTargetBlock((HashSet<Byte>) null, 10).getLocation();
							// Only Material.WALL_SIGN passes, so a standing sign gets the same
							// reply as looking at no sign at all.
							if ((loc.getBlock() != null) && (loc.getBlock().getType() == Material.WALL_SIGN)) {

								// Stored under stats.sign.<pos>, in parallel to the skull keys
								// above.
								Locations.setLocation("stats.sign." + args[1], loc);

								p.sendMessage(Messages.prefix + "§eSign-Location §a" + args[1] + " §eset§7.");
							} else {
								p.sendMessage(Messages.prefix + "§cPlease look at a Sign");
							}
						} else {
							p.sendMessage(Messages.prefix + "§cPlease enter §7/jl setsign <Position>");
						}
					}
				} else if (args[0].equalsIgnoreCase("help")) {
					if (!p.hasPermission("jumpleagueplus.admin") && !p.hasPermission("jumpleagueplus.help")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {
						// The help text is fixed and is shown in full, whichever of these
						// subcommands the player is allowed to use.
						p.sendMessage("§b/jl showstatus §7- §eShows the current state of the plugin and informs about errors in configuration");
						p.sendMessage("§b/jl reload §7- §eReloads the scoreboard");
						p.sendMessage("§b/jl setLobby §7- §eSet the Lobby-SpawnLocation");
						p.sendMessage("§b/jl teleport <MapName> §7- §eTeleports User to given Map, if Map is not loaded, it generates it first");
						p.sendMessage("§b/jl addMap <MapName> §7- §eAdds a DM-Arena to Map-Pool");
						p.sendMessage("§b/jl setSpecSpawn <MapName> §7- §eSet the Spectator-Spawn for the Map <Map>");
						p.sendMessage("§b/jl setMid <MapName> §7- §eSet the Mid of the given DM-Map");
						p.sendMessage("§b/jl setSpawn <MapName> <Spawn-ID>§7- §eSets the SpawnPoint for the DM-Arena");
						p.sendMessage("§b/jl schematic <Size> §7- §ePlace a schematic-box to build the schematic with <Size>-Chunks in length");
						p.sendMessage("§b/jl rework §7- §eReactivates area to build. Before using select both emerald with gold-axe(left/right-click)");
						p.sendMessage("§b/jl save <Difficulty> <Name> <Creator> [Biome] ['--force'] §7- §eSaves the Schematic to file");
						p.sendMessage("§b/jl setready (true/false) §7- §eSet Ready-Mode to true/false to activate build/game-mode");
						p.sendMessage("§b/jl moduleinfo §7- §eInfo about all Modules laoded");
					}
				} else if (args[0].equalsIgnoreCase("start")) {
					if (!p.hasPermission("jumpleagueplus.admin") && !p.hasPermission("jumpleagueplus.start")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {
						// While no round runs (GameManager.roundRunning is false), a start needs at least GameConfig.minPlayers
						// players online. Then a GameScheduler.startCountdown of 12 or more is lowered to 11, and
						// anything below 12 gets the Messages.startStarted reply.
						if (!GameManager.roundRunning) {
							// For example, with GameConfig.minPlayers at 2 and one player online,
							// the reply is Messages.startPlayers and the countdown is left
							// unchanged.
							if (Bukkit.getOnlinePlayers().size() >= GameConfig.minPlayers) {
								if (GameScheduler.startCountdown >= 12) {
									// For example, a countdown at 60 drops to 11, while one
									// already at 8 stays at 8.
									GameScheduler.startCountdown = 11;

									p.sendMessage(Messages.prefix + Messages.startMessage);
								} else {
									p.sendMessage(Messages.prefix + Messages.startStarted);
								}
							} else {
								p.sendMessage(Messages.prefix + Messages.startPlayers);
							}
						} else if (!GameManager.deathmatchRunning && !GameManager.roundEnded) {
							// This branch demands the admin node even though jumpleagueplus.start
							// was enough to get past the check above.
							if (p.hasPermission("jumpleagueplus.admin")) {
								if (GameConfig.debug) {
									// Setting the pre-game countdown to 11 skips the rest of the
									// waiting time for the next phase.
									GameScheduler.preGameCountdown = 11;
									p.sendMessage(Messages.prefix + "§eYou forced the next Game-Phase");
								} else {
									p.sendMessage(Messages.prefix + Messages.debugModeFeature);
								}
							} else {
								p.sendMessage(Messages.prefix + Messages.permissionDenied);
							}
						}
					}

				} else if (args[0].equalsIgnoreCase("teleport")) {
					if (!p.hasPermission("jumpleagueplus.admin") && !p.hasPermission("jumpleagueplus.teleport")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {
						// Teleport needs a map name, and only args[1] is read.
						if (args.length < 2) {
							p.sendMessage(Messages.prefix + "§cPlease enter §7/jl teleport <MapName>");
							return false;
						}
						// When no loaded world has this name, WorldCreator.createWorld loads it
						// from its folder or generates a new one with default settings. This
						// happens on the calling thread before the teleport.
						if (Bukkit.getWorld(args[1]) == null) {
							WorldCreator wc = new WorldCreator(args[1]);
							p.sendMessage(Messages.prefix + "§cCreating world, you will be teleported in some seconds");
							wc.createWorld();
						}
						// The second getWorld call finds the world loaded or created above, and
						// the player is sent to its spawn location.
						p.teleport(Bukkit.getWorld(args[1]).getSpawnLocation());
					}
				} else if (args[0].equalsIgnoreCase("moduleinfo")) {
					if (!p.hasPermission("jumpleagueplus.admin") && !p.hasPermission("jumpleagueplus.moduleInfo")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {
						p.sendMessage("\u00a77\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013");
						// The ten modules are listed from easyModule4 down to hardModule1. Each
						// one must be set before this runs, since getName is called on it.
						p.sendMessage("§e1§7. §8" + GameManager.easyModule4.getName());
						p.sendMessage("§e2§7. §8" + GameManager.easyModule3.getName());
						p.sendMessage("§e3§7. §8" + GameManager.easyModule2.getName());
						p.sendMessage("§e4§7. §8" + GameManager.easyModule1.getName());
						p.sendMessage("§e5§7. §8" + GameManager.normalModule3.getName());
						p.sendMessage("§e6§7. §8" + GameManager.normalModule2.getName());
						p.sendMessage("§e7§7. §8" + GameManager.normalModule1.getName());
						p.sendMessage("§e8§7. §8" + GameManager.hardModule3.getName());
						p.sendMessage("§e9§7. §8" + GameManager.hardModule2.getName());
						p.sendMessage("§e10§7. §8" + GameManager.hardModule1.getName());
						p.sendMessage("\u00a77\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013");
					}
				} else if (args[0].equalsIgnoreCase("setReady")) {
					if (!p.hasPermission("jumpleagueplus.admin")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {
						if (args.length < 2) {
							p.sendMessage(Messages.prefix + "§cPlease enter §7/jl setReady (true/false)");
							return false;
						}
						// Any second argument other than true, in any case, writes false, so /jl
						// setReady yes turns ready mode off.
						if (args[1].equalsIgnoreCase("true")) {

							// Only the config file changes here and GameConfig.ready stays as it
							// is, which is why the reply asks for a restart.
							GameConfig.config.set("settings.ready", true);
							GameConfig.saveConfig();

							p.sendMessage(Messages.prefix + "§eYou had set §bReady §eto §btrue §e, please restart the server!");
						} else {
							GameConfig.config.set("settings.ready", false);
							GameConfig.saveConfig();

							p.sendMessage(Messages.prefix + "§eYou had set §bReady §eto §bfalse §e, please restart the server!");
						}
						GameConfig.saveConfig();
					}
				} else if (args[0].equalsIgnoreCase("schematic")) {
					if (!p.hasPermission("jumpleagueplus.admin")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {
						// GameConfig.ready blocks schematic and rework while set; the reply calls
						// that state ready mode.
						if (!GameConfig.ready) {
							if (args.length == 2) {
								// Integer.valueOf throws NumberFormatException for a length such
								// as abc, and nothing here catches it.
								int size = Integer.valueOf(args[1]);

								// The box is placed at the player's current location, with size
								// chunks in length according to the help text.
								SchematicUtils.buildSchematic(p, p.getLocation(), size);

							} else {
								p.sendMessage(Messages.prefix + "§cPlease enter §7/jl schematic <Length>");
							}
						} else {
							p.sendMessage(Messages.prefix + "§cThis command can only be used, when Server is not in readyMode");
						}
					}
				} else if (args[0].equalsIgnoreCase("rework")) {
					if (!p.hasPermission("jumpleagueplus.admin")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {
						if (!GameConfig.ready) {
							// Rework takes no extra arguments. According to the help text, the
							// area comes from the two emerald corners selected earlier with the
							// gold axe.
							if (args.length == 1) {
								SchematicUtils.finishSelection(p);
							} else {
								p.sendMessage(Messages.prefix + "§cPlease enter §7/jl rework");
							}
						} else {
							p.sendMessage(Messages.prefix + "§cThis command can only be used, when Server is not in ready-Mode");
						}
					}
				} else if (args[0].equalsIgnoreCase("showstatus")) {

					if (!p.hasPermission("jumpleagueplus.admin")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {
						// The report goes only to the player who sent the command.
						SetupChecker.sendReport(p);
					}
				} else if (args[0].equalsIgnoreCase("reload")) {
					if (!p.hasPermission("jumpleagueplus.admin")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {
						p.sendMessage(Messages.prefix + Messages.reloadMessage);

						// The reply is sent before the reload runs.
						ScoreboardLayouts.reload();
					}
				} else if (args[0].equalsIgnoreCase("save")) {
					if (!p.hasPermission("jumpleagueplus.admin")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {
						// Accepts save, difficulty, name and creator, then an optional biome and
						// an optional --force. For example, /jl save easy Tower Builder --force
						// has length 5, so args[4] is the flag and the biome stays PLAINS.
						if (args.length == 4 || args.length == 5 || args.length == 6) {
							String difficulty = args[1];
							if (!difficulty.equalsIgnoreCase("hard") && !difficulty.equalsIgnoreCase("normal") && !difficulty.equalsIgnoreCase("easy")) {
								p.sendMessage(Messages.prefix + "§cThe given difficulty is not valid: Use §7hard§c, §7normal§c, §7easy");

							} else {
								String arena = args[2];
								// --force is recognised only as the last argument, so with six
								// arguments it must come after the biome. Existence is checked
								// against <name>.schem in the plugin's Schematics folder.
								if (!args[args.length - 1].equalsIgnoreCase("--force") && new File("plugins/JumpLeaguePlus/Schematics", arena + ".schem").exists()) {
									p.sendMessage(Messages.prefix + "§cA Schematic with this name already exists. Please add --force to rewrite the schematic");
								} else {
									Biome biom = Biome.PLAINS;

									// The biome is checked before the old file is deleted, so an
									// invalid biome leaves an existing schematic and its
									// difficulty entries untouched.
									if (args.length >= 5) {
										if (!args[4].equalsIgnoreCase("--force")) {
											try {
												// Biome.valueOf needs the exact constant name, such
												// as DESERT. A lower-case or unknown name ends the
												// command with the biome reply.
												biom = Biome.valueOf(args[4]);
											} catch (Exception e) {
												p.sendMessage(Messages.prefix + "§cPlease enter a valid biome");
												return false;
											}
										}
									}

									File f = new File("plugins/JumpLeaguePlus/Schematics", arena + ".schem");
									// When the old file exists, it is deleted and the arena passed
									// to GameConfig.removeEasy, removeNormal and removeHard before the new
									// save. The reply says this removes it from the difficulties.
									if (f.exists()) {
										p.sendMessage(Messages.prefix + "§aAutomaticly §cdelete old files and remove from Difficulties.");
										f.delete();
										GameConfig.removeEasy(arena);
										GameConfig.removeNormal(arena);
										GameConfig.removeHard(arena);
									}
									// args[3] is passed through as the creator name with no
									// checks.
									String creator = args[3];

									// All three difficulties save the same way. Only the list call
									// differs: addHard for hard, addNormal for normal, addEasy for
									// easy.
									if (difficulty.equalsIgnoreCase("hard")) {

										// The arena joins a difficulty list only when
										// saveSchematic returns true. After a forced overwrite
										// whose save fails, the old file is gone and the arena is
										// in no list.
										if (SchematicUtils.saveSchematic(p, creator, arena, biom))
											GameConfig.addHard(arena);
									} else if (difficulty.equalsIgnoreCase("normal")) {
										if (SchematicUtils.saveSchematic(p, creator, arena, biom))
											GameConfig.addNormal(arena);
									} else if (difficulty.equalsIgnoreCase("easy")) {
										if (SchematicUtils.saveSchematic(p, creator, arena, biom))
											GameConfig.addEasy(arena);
									}

								}
							}
						} else {
							p.sendMessage(Messages.prefix + "§cPlease enter §7/jl save <Difficulty> <Name> <Creator>");
						}
					}
				} else if (args[0].equalsIgnoreCase("addMap")) {
					if (!p.hasPermission("jumpleagueplus.admin")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {
						if (args.length < 2) {
							p.sendMessage(Messages.prefix + "§cPlease enter §7/jl addMap <MapName>");
							return false;
						}
						String arena = args[1];
						// The name is passed to GameConfig.addMap with no check that a world by
						// that name exists.
						GameConfig.addMap(arena);
						p.sendMessage(Messages.prefix + "§eYou had added successfully §b" + arena + " §eto the map-pool.");
					}
				} else if (args[0].equalsIgnoreCase("setSpecSpawn")) {
					if (!p.hasPermission("jumpleagueplus.admin")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {
						if (args.length < 2) {
							p.sendMessage(Messages.prefix + "§cPlease enter §7/jl setSpecSpawn <MapName>");
							return false;
						}
						String arena = args[1];

						Location loc = p.getLocation();
						// The map name is the key prefix, so setSpecSpawn, setMid and setSpawn for
						// one map all store entries under <map>.
						Locations.setLocation(arena + ".spec_spawn", loc);

						p.sendMessage(Messages.prefix + "§bSpectaor-Spawn §efor map §b" + arena + " §eset.");
					}
				} else if (args[0].equalsIgnoreCase("setMid")) {
					if (!p.hasPermission("jumpleagueplus.admin")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {
						if (args.length < 2) {
							p.sendMessage(Messages.prefix + "§cPlease enter §7/jl setMid <MapName>");
							return false;
						}
						String arena = args[1];

						Location loc = p.getLocation();
						// Stored under <map>.mid at the player's current position.
						Locations.setLocation(arena + ".mid", loc);

						p.sendMessage(Messages.prefix + "§bMid §efor map §b" + arena + " §eset.");
					}
				} else if (args[0].equalsIgnoreCase("setSpawn")) {
					if (!p.hasPermission("jumpleagueplus.admin")) {
						p.sendMessage(Messages.prefix + Messages.permissionDenied);
					} else {
						if (args.length < 3) {
							p.sendMessage(Messages.prefix + "§cPlease enter §7/jl setSpawn <MapName> <Spawn-ID>");
							return false;
						}
						String arena = args[1];
						String id = args[2];

						Location loc = p.getLocation();
						// Spawn IDs are free text, so /jl setSpawn Arena 3 stores the location
						// under Arena.spawn.3.
						Locations.setLocation(arena + ".spawn." + id, loc);

						p.sendMessage(Messages.prefix + "§eSpawn §b" + id + "§e set in Map §b" + arena + "§e.");
					}
				} else {
					// Any unmatched first argument gets this pointer to help instead of an error.
					p.sendMessage(Messages.prefix + "§cPlease enter §7/jl help §cfor help");
				}
			}
		} else {
			// Console and command-block senders get no reply in game, only this line on standard
			// output.
			System.out.println("You have to be instanceof Player");
		}
		// Every subcommand that runs to the end arrives here and returns false, just as the early
		// returns above do.
		return false;
	}

}
