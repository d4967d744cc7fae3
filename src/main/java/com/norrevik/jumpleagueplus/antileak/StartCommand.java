package com.norrevik.jumpleagueplus.antileak;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.GameScheduler;

public class StartCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		
		// Other senders get no reply. Returning true always suppresses the usage message.
		if(sender instanceof Player) {
			Player player = (Player) sender;
			if(player.hasPermission("jumpleagueplus.admin") || player.hasPermission("jumpleagueplus.start")) {
				// While a round runs (GameManager.roundRunning is set), nothing happens and no message is sent.
				if(!GameManager.roundRunning) {
					if(Bukkit.getOnlinePlayers().size() >= GameConfig.minPlayers) {
						// GameScheduler.startCountdown is only lowered to 11 when it is at least 12, so the command
						// never raises it.
						if(GameScheduler.startCountdown >= 12) {
							GameScheduler.startCountdown = 11;
							player.sendMessage(Messages.prefix + Messages.startMessage);
						} else
							player.sendMessage(Messages.prefix + Messages.startStarted);
					} else
						player.sendMessage(Messages.prefix + Messages.startPlayers);
				}
			} else
				player.sendMessage(Messages.prefix + Messages.permissionDenied);
		}
		
		return true;
		
	}
	
}
