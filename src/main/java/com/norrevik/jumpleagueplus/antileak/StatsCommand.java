/*
 * Implements a stats command for players: it checks for the admin or stats permission and that
 * MySQL is enabled. It then shows either the sender's cached StatsDatabase entry or, for a named
 * player, stats loaded by UUID in a scheduled task. Both paths send the same header, nine value
 * lines and footer, built from Messages templates.
 */
package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class StatsCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Senders that are not players, such as the console, get no reply.
		if (sender instanceof Player) {
			Player player = (Player) sender;
			// Either permission is enough; only a player holding neither is refused.
			if (!player.hasPermission("jumpleagueplus.admin") && !player.hasPermission("jumpleagueplus.stats")) {
				player.sendMessage(Messages.prefix + Messages.permissionDenied);
			} else if (MysqlConfig.enabled) {
				// With no argument the sender's cached entry in StatsDatabase.stats is shown; a
				// player without an entry gets the statsErrorLoad message.
				if (args.length == 0) {
					if (StatsDatabase.stats.containsKey(player)) {
						PlayerStats stats = StatsDatabase.stats.get(player);
						player.sendMessage(Messages.statsHeader.replace("%PLAYER%", player.getName()));
						player.sendMessage(Messages.statsPosition.replace("%POSITION%", "" + stats.getPosition()));
						player.sendMessage(Messages.statsPoints.replace("%POINTS%", "" + stats.getPoints()));
						player.sendMessage(Messages.statsRounds.replace("%ROUNDS%", "" + stats.getRounds()));
						player.sendMessage(Messages.statsWins.replace("%WINS%", "" + stats.getWins()));
						player.sendMessage(Messages.statsKills.replace("%KILLS%", "" + stats.getKills()));
						player.sendMessage(Messages.statsDeaths.replace("%DEATHS%", "" + stats.getDeaths()));
						player.sendMessage(Messages.statsCheckpoints.replace("%CHECKPOINTS%", "" + stats.getCheckpoints()));
						player.sendMessage(Messages.statsFails.replace("%FAILS%", "" + stats.getJumpFails()));
						player.sendMessage(Messages.statsJumps.replace("%JUMPS%", "" + stats.getJumpWins()));
						player.sendMessage(Messages.statsFooter);
					} else {
						player.sendMessage(Messages.prefix + Messages.statsErrorLoad);
					}
				} else {
					// Only the first argument is used; any further ones are ignored.
					final String searched = args[0];
					// Naming yourself is answered with the statsErrorOwn message instead of a lookup;
					// the comparison ignores case.
					if (!searched.equalsIgnoreCase(player.getName())) {
						// Scheduled with no delay, so the lookup runs on the main server thread on
						// a later tick, and the reply reaches the sender from there.
						Bukkit.getScheduler().scheduleSyncDelayedTask(JumpLeaguePlus.plugin, new Runnable() {
							@Override
							public void run() {
								try {
									// A null UUID means the name is unknown, and the sender gets
									// the statsErrorUnknown message.
									final String uuid = UuidCache.getUuid(searched);
									if (uuid != null) {
										// The header shows the name returned for the UUID, not the
										// text the sender typed.
										String playerName = UuidCache.getUsername(uuid);
										PlayerStats stats = StatsDatabase.loadStats(uuid);
										player.sendMessage(Messages.statsHeader.replace("%PLAYER%", playerName));
										player.sendMessage(Messages.statsPosition.replace("%POSITION%", "" + stats.getPosition()));
										player.sendMessage(Messages.statsPoints.replace("%POINTS%", "" + stats.getPoints()));
										player.sendMessage(Messages.statsRounds.replace("%ROUNDS%", "" + stats.getRounds()));
										player.sendMessage(Messages.statsWins.replace("%WINS%", "" + stats.getWins()));
										player.sendMessage(Messages.statsKills.replace("%KILLS%", "" + stats.getKills()));
										player.sendMessage(Messages.statsDeaths.replace("%DEATHS%", "" + stats.getDeaths()));
										player.sendMessage(
												Messages.statsCheckpoints.replace("%CHECKPOINTS%", "" + stats.getCheckpoints()));
										player.sendMessage(Messages.statsFails.replace("%FAILS%", "" + stats.getJumpFails()));
										player.sendMessage(Messages.statsJumps.replace("%JUMPS%", "" + stats.getJumpWins()));
										player.sendMessage(Messages.statsFooter);
									} else {
										player.sendMessage(Messages.prefix + Messages.statsErrorUnknown);
									}
								} catch (SQLException e) {
									e.printStackTrace();
									player.sendMessage(Messages.prefix + Messages.statsErrorFailed);
								}
							}
						});
					} else {
						player.sendMessage(Messages.prefix + Messages.statsErrorOwn);
					}
				}
			} else {
				// With MySQL disabled no stats are shown at all, cached or not.
				player.sendMessage(Messages.prefix + Messages.statsErrorDisabled);
			}
		}
		// Returning true on every path means Bukkit never sends the command's usage text.
		return true;
	}

}
