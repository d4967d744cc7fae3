package com.norrevik.jumpleagueplus.antileak;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import com.norrevik.jumpleagueplus.utils.GameManager;

public class ChatListener implements Listener {

    /**
     * Applies only while a round runs (GameManager.roundRunning) and the sender is not one of
     * GameManager.players. Those players are dropped from the recipients, so they do not see the message.
     */
    @EventHandler
    public void on(final AsyncPlayerChatEvent ev) {
        final Player sender = ev.getPlayer();
        if (!GameManager.players.contains(sender) && GameManager.roundRunning) {
            for (final Player player : GameManager.players) {
                ev.getRecipients().remove(player);
            }
            // Bukkit fills the two %s in order with the display name, then the message. deathChatFormat
            // must therefore have %PLAYER% before %MESSAGE%, or the two swap.
            ev.setFormat(Messages.deathChatFormat.replace("%PLAYER%", "%s").replace("%MESSAGE%", "%s"));
        }
    }

}
