package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;

import com.norrevik.jumpleagueplus.utils.GameManager;
import com.norrevik.jumpleagueplus.utils.Leaderboard;

/**
 * The scoreboard phase. Each phase keys one sidebar layout in Suzu and fills that layout's
 * placeholders: LOBBY is the lobby, DISTANCE the jump phase, LIVES the deathmatch and END
 * the end of the round.
 */
public enum Ozawa {

	Takayama("lobby"), Hikozaemon("distance"), Maruyama("lives"), Taji("end");

	private final String key;

	Ozawa(String key) {
		this.key = key;
	}

	/**
	 * The section of scoreboards.yml that holds this phase's layout.
	 */
	public String Hikozaemon() {
		return key;
	}

	/**
	 * Fills %time% in a title with the jump-phase timer in the jump phase and with the deathmatch
	 * timer in the deathmatch. Other phases leave the title as it is.
	 */
	public String Takayama(String title) {
		if (this == Hikozaemon) {
			return title.replace("%time%", ScoreboardUtils.formatPrimaryTime());
		} else if (this == Maruyama) {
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
	public List<String> Takayama(List<String> lines) {
		List<String> ranking = new ArrayList<String>();
		if (this == Hikozaemon) {
			ranking = Leaderboard.distanceLines();
		} else if (this == Maruyama) {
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
				line = line.replace("%hidden_players%", Kioko.scoreboardPlayers.replace("%count%", "" + hidden));
			}
			line = line.replace("%team_state%", Wanijima.teams ? Kioko.teamsAllowed : Kioko.teamsForbidden);
			line = line.replace("%map%", GameManager.mapName);
			line = line.replace("%server%", Bukkit.getServerName());
			if (line.contains("%winner%")) {
				line = line.replace("%winner%", GameManager.startPlayer == null ? "" : GameManager.startPlayer.getName());
			}
			filled.add(Kioko.colorize(line));
		}
		return filled;
	}

}
