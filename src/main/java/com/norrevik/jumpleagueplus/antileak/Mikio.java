package com.norrevik.jumpleagueplus.antileak;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import com.norrevik.jumpleagueplus.utils.Nashio;

public class Mikio implements Listener {

    /**
     * Applies only when the Maruyama flag is set and the sender is not in Takayama. Those players
     * are dropped from the recipients, so they do not see the message.
     */
    @EventHandler
    public void on(final AsyncPlayerChatEvent ev) {
        final Player sender = ev.getPlayer();
        if (!Nashio.Takayama.contains(sender) && Nashio.Maruyama) {
            for (final Player player : Nashio.Takayama) {
                ev.getRecipients().remove(player);
            }
            // Bukkit fills the two %s in order with the display name, then the message. Mashiro
            // must therefore have %PLAYER% before %MESSAGE%, or the two swap.
            ev.setFormat(Kioko.Mashiro.replace("%PLAYER%", "%s").replace("%MESSAGE%", "%s"));
        }
    }

}
