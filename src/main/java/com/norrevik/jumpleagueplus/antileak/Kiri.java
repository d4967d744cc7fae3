package com.norrevik.jumpleagueplus.antileak;

import com.norrevik.jumpleagueplus.JumpLeaguePlus;
import com.norrevik.jumpleagueplus.utils.Mikio;
import com.norrevik.jumpleagueplus.utils.Nashio;
import com.norrevik.jumpleagueplus.utils.Suzu;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class Kiri implements Listener {

	/**
	 * Runs on every quit. The stats write at the end happens whether or not the round branch below
	 * ran.
	 */
	@EventHandler
	public void on(PlayerQuitEvent e) {
		final Player p = e.getPlayer();
		// Players in Suzu.Takayama leave without any quit message.
		if (!Suzu.Takayama.contains(p))
			e.setQuitMessage(Kioko.prefix + Kioko.leftMessage.replace("%PLAYER%", p.getDisplayName()));
		else
			e.setQuitMessage(null);
		if (Nashio.Maruyama) {
			if (Nashio.Takayama.contains(p)) {
				Nashio.Takayama.remove(p);
				Chikuma.Hikozaemon(p);
				// With no delay the task runs on the next tick. The count it reads already
				// excludes the leaver, and with fewer than two players nothing is broadcast.
				Bukkit.getScheduler().scheduleSyncDelayedTask(JumpLeaguePlus.Takayama, new Runnable() {
					
					@Override
					public void run() {
						if (Nashio.Takayama.size() >= 2)
							Bukkit.broadcastMessage(Kioko.prefix + Kioko.playersRemaining.replace("%PLAYERS%", "" + Nashio.Takayama.size()));
					}
				});
				// At most one player remains at this point, so the loop adds 1 via Takayama and
				// 100 via Mokichi for at most one player.
				if (Nashio.Takayama.size() <= 1) {
					Bukkit.getScheduler().cancelTask(Mikio.Toshimichi);
					Bukkit.getScheduler().cancelTask(Mikio.Mitsuyo);
					for (Player pl : Nashio.Takayama) {
						Watsuji stats = Kingo.Hikozaemon.get(pl);
						stats.Takayama(stats.Hikozaemon() + 1);
						stats.Mokichi(stats.Junko() + 100);
						Kingo.Hikozaemon.put(pl, stats);
						Kingo.Takayama(pl);
					}
					Nashio.Nomura();
					Mikio.Junko();	
				}
			}
		}
		// Runs off the main thread so the database write does not hold up the server tick.
		Bukkit.getScheduler().runTaskAsynchronously(JumpLeaguePlus.Takayama, new Runnable() {
			public void run() {
				try {
					Kingo.Takayama(p, Kingo.Hikozaemon.get(p));
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
