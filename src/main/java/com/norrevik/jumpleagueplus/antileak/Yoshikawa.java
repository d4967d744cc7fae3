package com.norrevik.jumpleagueplus.antileak;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

import com.norrevik.jumpleagueplus.utils.Mikio;
import com.norrevik.jumpleagueplus.utils.Nashio;
import com.norrevik.jumpleagueplus.utils.Suzu;

public class Yoshikawa implements Listener {

	@EventHandler
	public void on(PlayerMoveEvent event) {
		
		Player player = event.getPlayer();
		
		// Players in Suzu.Takayama skip the height check below.
		if(!Suzu.Takayama.contains(player)) {
			if(player.getLocation().getY() < 70) {
				// Below y 70, when these flags allow, both score entries are incremented. The
				// player is then teleported to their Nashio.Toru location, or to the saved "spawn"
				// location.
				if(Nashio.Maruyama && (Mikio.Teruya == 0) && !Nashio.Taji && !Nashio.Okumura) {
					Watsuji score = Kingo.Hikozaemon.get(player);
					score.Okumura(score.Mokichi() + 1);
					Kingo.Hikozaemon.put(player, score);
					Mae score2 = Kingo.Takayama.get(player);
					score2.Hikozaemon(score2.Maruyama() + 1);
					Kingo.Takayama.put(player, score2);
					if(Nashio.Toru.containsKey(player))
						player.teleport(Nashio.Toru.get(player));
					else
						player.teleport(Yoshihito.Takayama("spawn"));
				}
			}
		}
		if(Nashio.Hikozaemon.contains(player)) {
			// Keeps the previous x and z but the new y, yaw and pitch, so horizontal movement is
			// cancelled while jumping, falling and looking still work.
			double x = event.getFrom().getX();
			double z = event.getFrom().getZ();
			event.setTo(new Location(player.getWorld(), x, event.getTo().getY(), z, event.getTo().getYaw(), event.getTo().getPitch()));
		}
		
	}
	
}
