package com.norrevik.jumpleagueplus.antileak;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import com.norrevik.jumpleagueplus.utils.Mikio;
import com.norrevik.jumpleagueplus.utils.Nashio;

public class Yoshikuni implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// Other senders get no reply. Returning true always suppresses the usage message.
		if(sender instanceof Player) {
			Player player = (Player) sender;
			if(player.hasPermission("jumpleagueplus.admin") || player.hasPermission("jumpleagueplus.start")) {
				// While Nashio.Maruyama is set, nothing happens and no message is sent.
				if(!Nashio.Maruyama) {
					if(Bukkit.getOnlinePlayers().size() >= Wanijima.Maruyama) {
						// Mikio.Junko is only lowered to 11 when it is at least 12, so the command
						// never raises it.
						if(Mikio.Junko >= 12) {
							Mikio.Junko = 11;
							player.sendMessage(Kioko.Maruyama + Kioko.Usui);
						} else
							player.sendMessage(Kioko.Maruyama + Kioko.Toru);
					} else
						player.sendMessage(Kioko.Maruyama + Kioko.Toda);
				}
			} else
				player.sendMessage(Kioko.Maruyama + Kioko.Minako);
		}
		
		return true;
		
	}
	
}
