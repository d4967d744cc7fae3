/*
 * Builds and refreshes one sidebar scoreboard that is shared by all players through the static
 * scoreboard field, which showSidebar and removeScores create on first use. showSidebar picks a
 * ScoreboardLayouts entry from the GameManager flags and GameScheduler.spawnCountdown, lets it
 * update the JumpLeaguePlus objective, and gives the scoreboard to the player. resetSidebar and
 * applySidebar replace the sidebar objective with a fresh empty one. applySidebar reads the static
 * field, so that field must already exist and hold a sidebar objective.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

import com.norrevik.jumpleagueplus.utils.GameScheduler;
import com.norrevik.jumpleagueplus.utils.GameManager;

public class ScoreboardUtils {

    /**
     * For example, 125 gives "02" and "05". Minutes above 99 print all their digits. The results
     * replace mm and ss in Messages.scoreboardTime.
     */
    public static String formatTime(int seconds) {
        int minutes = 0;
        // Repeated subtraction splits the total into whole minutes and remaining seconds.
        while (seconds >= 60) {
            seconds -= 60;
            minutes += 1;
        }
        String min = "00";
        String sec = "00";
        // Values under 10 get a leading zero, so each field is at least two digits.
        if (minutes < 10) {
            min = "0" + minutes;
        } else {
            min = minutes + "";
        }
        if (seconds < 10) {
            sec = "0" + seconds;
        } else {
            sec = seconds + "";
        }
        return Messages.scoreboardTime.replace("mm", min).replace("ss", sec);
    }

    public static String formatPrimaryTime() {
        return formatTime(GameScheduler.preGameCountdown);
    }

    public static String formatSecondaryTime() {
        return formatTime(GameScheduler.midCountdown);
    }

    /**
     * Unregisters the objective in the sidebar slot and registers a new dummy one, so all earlier
     * lines vanish; the given scoreboard must already have a sidebar objective.
     */
    public static void resetSidebar(final Player player, Scoreboard scoreboard) {
        scoreboard.getObjective(DisplaySlot.SIDEBAR).unregister();
        scoreboard.registerNewObjective("JumpLeaguePlus", "dummy").setDisplaySlot(DisplaySlot.SIDEBAR);
        player.setScoreboard(scoreboard);
    }

    /**
     * Same reset as resetSidebar, but applied to the shared field, which is then given to each
     * listed player.
     */
    public static void applySidebar(final List<Player> players) {
        scoreboard.getObjective(DisplaySlot.SIDEBAR).unregister();
        scoreboard.registerNewObjective("JumpLeaguePlus", "dummy").setDisplaySlot(DisplaySlot.SIDEBAR);
        for (Player p : players) {
            p.setScoreboard(scoreboard);
        }
    }

    /**
     * All players hold this same object, so a layout update made for one player appears for
     * everyone who has it.
     */
    public static Scoreboard scoreboard = null;

    public static void showSidebar(final Player player) {
        if (scoreboard == null) {
            scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        }
        Objective objective;
        boolean newObjective = false;

        // The objective is registered once and reused afterwards; only a newly registered one
        // needs its display slot set.
        if (scoreboard.getObjective("JumpLeaguePlus") == null) {
            objective = scoreboard.registerNewObjective("JumpLeaguePlus", "dummy");
            newObjective = true;
        } else {
            objective = scoreboard.getObjective("JumpLeaguePlus");
        }

        // Order matters: an ended round shows END whatever the other flags are. A running round
        // with a nonzero spawnCountdown and no deathmatch matches no branch and leaves the
        // objective as it was.
        if (GameManager.roundEnded) {
            ScoreboardLayouts.layouts.get(ScoreboardPhase.END).update(objective);
        } else if (GameManager.roundRunning && GameScheduler.spawnCountdown == 0 && !GameManager.deathmatchRunning) {
            ScoreboardLayouts.layouts.get(ScoreboardPhase.DISTANCE).update(objective);
        } else if (GameManager.deathmatchRunning) {
            ScoreboardLayouts.layouts.get(ScoreboardPhase.LIVES).update(objective);
        } else if (!GameManager.roundRunning) {
            ScoreboardLayouts.layouts.get(ScoreboardPhase.LOBBY).update(objective);
        }

        if (newObjective) {
            objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        }
        player.setScoreboard(scoreboard);
    }

    public static void removeScores(Player player) {
        if (scoreboard == null) {
            scoreboard = Bukkit.getScoreboardManager().getNewScoreboard();
        }
        // Clears every score entry stored under the player's display name on the shared
        // scoreboard.
        scoreboard.resetScores(player.getDisplayName());
    }

}
