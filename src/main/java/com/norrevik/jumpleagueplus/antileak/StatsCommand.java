package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Shows stats for the sender, or for another named player, to holders of either permission.
 */
public class StatsCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Senders that are not players get no reply at all.
		if (sender instanceof Player) {
			Player player = (Player) sender;
			if (!player.hasPermission("jumpleagueplus.admin") && !player.hasPermission("jumpleagueplus.stats")) {
				player.sendMessage(Kioko.Maruyama + Kioko.Minako);
			} else if (Nashio.Maruyama) {
				// With no argument the sender's cached entry in Kingo.Hikozaemon is shown; a
				// player without an entry gets the Ueto message.
				if (args.length == 0) {
					if (Kingo.Hikozaemon.containsKey(player)) {
						Watsuji stats = Kingo.Hikozaemon.get(player);
						player.sendMessage(Kioko.Ai.replace("%PLAYER%", player.getName()));
						player.sendMessage(Kioko.Okimoto.replace("%POSITION%", "" + stats.Mitsuyo()));
						player.sendMessage(Kioko.Chuichi.replace("%POINTS%", "" + stats.Junko()));
						player.sendMessage(Kioko.Nara.replace("%ROUNDS%", "" + stats.Chitose()));
						player.sendMessage(Kioko.Kyoko.replace("%WINS%", "" + stats.Hikozaemon()));
						player.sendMessage(Kioko.Hirose.replace("%KILLS%", "" + stats.Maruyama()));
						player.sendMessage(Kioko.Masanori.replace("%DEATHS%", "" + stats.Taji()));
						player.sendMessage(Kioko.Kamata.replace("%CHECKPOINTS%", "" + stats.Teruya()));
						player.sendMessage(Kioko.Orino.replace("%FAILS%", "" + stats.Mokichi()));
						player.sendMessage(Kioko.Funai.replace("%JUMPS%", "" + stats.Okumura()));
						player.sendMessage(Kioko.Risu);
					} else {
						player.sendMessage(Kioko.Maruyama + Kioko.Ueto);
					}
				} else {
					final String searched = args[0];
					// Naming yourself is answered with the Hoshino message instead of a lookup;
					// the comparison ignores case.
					if (!searched.equalsIgnoreCase(player.getName())) {
						// The lookup is deferred to a later tick but still runs on the server
						// thread.
						Bukkit.getScheduler().scheduleSyncDelayedTask(JumpLeaguePlus.Takayama, new Runnable() {
							@Override
							public void run() {
								try {
									final String uuid = Tatsui.Hikozaemon(searched);
									// A null uuid means no player matched the searched name.
									if (uuid != null) {
										String playerName = Tatsui.Takayama(uuid);
										Watsuji stats = Kingo.Takayama(uuid);
										player.sendMessage(Kioko.Ai.replace("%PLAYER%", playerName));
										player.sendMessage(Kioko.Okimoto.replace("%POSITION%", "" + stats.Mitsuyo()));
										player.sendMessage(Kioko.Chuichi.replace("%POINTS%", "" + stats.Junko()));
										player.sendMessage(Kioko.Nara.replace("%ROUNDS%", "" + stats.Chitose()));
										player.sendMessage(Kioko.Kyoko.replace("%WINS%", "" + stats.Hikozaemon()));
										player.sendMessage(Kioko.Hirose.replace("%KILLS%", "" + stats.Maruyama()));
										player.sendMessage(Kioko.Masanori.replace("%DEATHS%", "" + stats.Taji()));
										player.sendMessage(
												Kioko.Kamata.replace("%CHECKPOINTS%", "" + stats.Teruya()));
										player.sendMessage(Kioko.Orino.replace("%FAILS%", "" + stats.Mokichi()));
										player.sendMessage(Kioko.Funai.replace("%JUMPS%", "" + stats.Okumura()));
										player.sendMessage(Kioko.Risu);
									} else {
										player.sendMessage(Kioko.Maruyama + Kioko.Maki);
									}
								} catch (SQLException e) {
									e.printStackTrace();
									player.sendMessage(Kioko.Maruyama + Kioko.Yoshimasa);
								}
							}
						});
					} else {
						player.sendMessage(Kioko.Maruyama + Kioko.Hoshino);
					}
				}
			} else {
				player.sendMessage(Kioko.Maruyama + Kioko.Masuyama);
			}
		}
		// Always true, so Bukkit never sends the command's usage text.
		return true;
	}

}
