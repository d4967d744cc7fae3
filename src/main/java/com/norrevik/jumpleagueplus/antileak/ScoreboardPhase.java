package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.Leaderboard;

/**
 * The scoreboard phase. Each phase keys one sidebar layout in ScoreboardLayouts and fills that layout's
 * placeholders: LOBBY is the lobby, DISTANCE the jump phase, LIVES the deathmatch and END
 * the end of the round.
 */
public enum ScoreboardPhase {

	LOBBY("lobby"), DISTANCE("distance"), LIVES("lives"), END("end");

	private final String key;

	ScoreboardPhase(String key) {
		this.key = key;
	}

	/**
	 * The section of scoreboards.yml that holds this phase's layout.
	 */
	public String getSectionKey() {
		return key;
	}

	/**
	 * Fills %time% in a title with the jump-phase timer in the jump phase and with the deathmatch
	 * timer in the deathmatch. Other phases leave the title as it is.
	 */
	public String fillTitle(String title) {
		if (this == DISTANCE) {
			return title.replace("%time%", ScoreboardUtils.formatPrimaryTime());
		} else if (this == LIVES) {
			return title.replace("%time%", ScoreboardUtils.formatSecondaryTime());
		}
		return title;
	}

	/**
	 * Returns the filled, colorized lines as a new list, since the layout's list may be fixed-size.
	 * Each %player% line takes the next ranking line (distance in the jump phase, lives in the
	 * deathmatch); %player% lines without a ranking line are left out. %hidden_players% counts the
	 * ranking lines that found no %player% line and is left out when there are none.
	 */
	public List<String> fillLines(List<String> lines) {
		List<String> ranking = new ArrayList<String>();
		if (this == DISTANCE) {
			ranking = Leaderboard.distanceLines();
		} else if (this == LIVES) {
			ranking = Leaderboard.liveLines();
		}
		int slots = 0;
		for (String line : lines) {
			if (line.contains("%player%")) {
				slots++;
			}
		}
		int hidden = ranking.size() - slots;
		int next = 0;
		List<String> filled = new ArrayList<String>();
		for (String line : lines) {
			if (line.contains("%player%")) {
				if (next >= ranking.size()) {
					continue;
				}
				line = line.replace("%player%", ranking.get(next));
				next++;
			}
			if (line.contains("%hidden_players%")) {
				if (hidden <= 0) {
					continue;
				}
				line = line.replace("%hidden_players%", Messages.scoreboardPlayers.replace("%count%", "" + hidden));
			}
			line = line.replace("%team_state%", GameConfig.teams ? Messages.teamsAllowed : Messages.teamsForbidden);
			line = line.replace("%map%", GameManager.mapName);
			line = line.replace("%server%", Bukkit.getServerName());
			if (line.contains("%winner%")) {
				line = line.replace("%winner%", GameManager.winner == null ? "" : GameManager.winner.getName());
			}
			filled.add(Messages.colorize(line));
		}
		return filled;
	}

}
