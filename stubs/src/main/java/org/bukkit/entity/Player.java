package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

/** Stand-in for the Bukkit server API's Player: only the members the plugin calls. */
public interface Player extends HumanEntity, CommandSender, OfflinePlayer {

	String getName();

	String getDisplayName();

	void setDisplayName(String name);

	void setPlayerTime(long time, boolean relative);

	long getPlayerTime();

	int getLevel();

	void setLevel(int level);

	float getExp();

	void setExp(float exp);

	int getFoodLevel();

	void setFoodLevel(int level);

	float getSaturation();

	void setSaturation(float saturation);

	boolean getAllowFlight();

	void setAllowFlight(boolean flight);

	boolean isFlying();

	void setFlying(boolean flying);

	void hidePlayer(Player player);

	void showPlayer(Player player);

	boolean canSee(Player player);

	Scoreboard getScoreboard();

	void setScoreboard(Scoreboard scoreboard);

	void playSound(Location location, Sound sound, float volume, float pitch);

	/** Disconnects the player with the message; the quit event follows. */
	void kickPlayer(String message);

	void sendPluginMessage(Plugin source, String channel, byte[] message);

	/** The block the player looks at (transparent = ids seen through; null means air only). */
	Block getTargetBlock(HashSet<Byte> transparent, int maxDistance);

	Spigot spigot();

	/** Stand-in for the Spigot additions to Player. */
	interface Spigot {

		/** Respawns a dead player at once. */
		void respawn();
	}
}
