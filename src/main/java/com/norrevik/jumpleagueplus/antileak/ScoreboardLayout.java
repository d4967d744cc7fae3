/*
 * Holds a title and up to 15 text lines for one ScoreboardPhase, writes them to an Objective, and
 * saves and loads them in a YAML section keyed by the phase. update diffs the filled lines against
 * previousEntries, so only lines that changed are reset and rewritten. Scores run from the highest
 * at the top down to 0.
 */
package com.norrevik.jumpleagueplus.antileak;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.scoreboard.Objective;

public class ScoreboardLayout {

	/**
	 * Static, so every ScoreboardLayout shares these. previousEntries keeps one entry per displayed line
	 * index.
	 */
	public static HashMap<String, Integer> cache = new HashMap<>();
	public static ArrayList<String> previousEntries = new ArrayList<>();
	private List<String> lines;
	private ScoreboardPhase phase;

	private String name;

	public ScoreboardLayout(ScoreboardPhase owner) {
		this.phase = owner;
		this.name = "";
		this.lines = new ArrayList<>();
	}

	public ScoreboardLayout(ScoreboardPhase owner, String name, String... lines) {
		this.phase = owner;
		this.name = name;
		this.lines = Arrays.asList(lines);
	}

	public ScoreboardPhase getPhase() {
		return phase;
	}

	public String getTitle() {
		return phase.fillTitle(Messages.colorize(name));
	}

	public String getName() {
		return name;
	} 

	/**
	 * size starts at the last line index and drops by one per line, so three lines get scores 2, 1
	 * and 0. siz1 is the line index and siz2 counts the blank lines seen so far.
	 */
	public void update(Objective board) {
		board.setDisplayName(getTitle());
		List<String> lines = phase.fillLines(this.lines);
		int size = lines.size() - 1;
		int siz1 = 0;
		int siz2 = 0;
		String c;
		if (!previousEntries.isEmpty()) {
			for (String s : (List<String>)previousEntries.clone()) {
				// Old entries past the end of the new lines are reset and dropped from
				// previousEntries.
				if (lines.size() <= siz1) {
					board.getScoreboard().resetScores(s);
					previousEntries.remove(s);
					siz1++;
					continue;
				}
				c = lines.get(siz1);
				// blank lines get padded so each one is a distinct score entry
				if (c.equals(" ")) {
					// The first blank stays one space, the second gets two spaces and the third
					// gets three.
					if (siz2 != 0) {
						for (int i3 = 0; i3 < siz2; i3++) {
							c = c + " ";
						}
					}
					siz2++;
				}
				if (!c.equals(s)) {
					if(GameConfig.useNewScoreboard) {
						board.getScoreboard().resetScores(s);
						board.getScore(c).setScore(size);
					} else {
						// In the old scoreboard mode, text of the form name.number writes name as
						// the entry and number as its score instead of size. Integer.parseInt
						// throws if the part after the first dot is not a number.
						String[] sp = new String[]{c};
						if(c.contains(".")) sp = c.split("\\.");
						if(sp.length == 1) {
							board.getScoreboard().resetScores(s);
							board.getScore(c).setScore(size);
						} else {
							String[] sp1 = new String[]{s};
							if(s.contains(".")) sp1 = s.split("\\.");
							// a name that moved to another line keeps its entry
							boolean kept = false;
							for (String l : lines) kept |= l.startsWith(sp1[0] + ".");
							if (!kept)
							board.getScoreboard().resetScores(sp1[0]);
							board.getScore(sp[0]).setScore(Integer.parseInt(sp[1]));
						}
					}
					// Stores the new text for this line so the next update compares against it.
					previousEntries.set(siz1, c);
				}
				size--;
				siz1++;
			}
		}
		// Lines beyond what previousEntries held are written fresh, and each is appended to
		// previousEntries.
		for (; siz1 < lines.size(); siz1++) {
			c = lines.get(siz1);
			if (c.equals(" ")) {
				if (siz2 != 0) {
					for (int i3 = 0; i3 < siz2; i3++) {
						c = c + " ";
					}
				}
				siz2++;
			}
			if(GameConfig.useNewScoreboard) {
				board.getScore(c).setScore(size);
			} else {
				String[] sp = new String[]{c};
				if(c.contains(".")) sp = c.split("\\.");
				if(sp.length == 1) {
					board.getScore(c).setScore(size);
				} else {
					board.getScore(sp[0]).setScore(Integer.parseInt(sp[1]));
				}
			}
			previousEntries.add(c);
			size--;
		}
	}

	/**
	 * An empty layout removes its section. Otherwise name and line1 to line15 are written, with
	 * empty strings after the last line.
	 */
	public void save(YamlConfiguration config) {
		if (lines.isEmpty()) {
			config.set(phase.getSectionKey(), null);
			return;
		}
		ConfigurationSection section = getSection(config);
		if (section == null) {
			section = config.createSection(phase.getSectionKey());
		}
		section.set("name", name);
		String a = "line";
		int b = lines.size();
		int c = 15;
		for (int i = 0; i < c; i++) {
			if (i >= b)
				section.set(a + (i + 1), "");
			else
				section.set(a + (i + 1), lines.get(i));
		}
	}

	/**
	 * Empty and missing lines are skipped, so blanks close up. If no line remains, the current
	 * lines are kept, and a missing name keeps the current name.
	 */
	public void load(YamlConfiguration config) {
		ConfigurationSection section = getSection(config);
		if (section == null)
			return;
		String a = "line";
		String b = section.getString("name");
		name = b == null ? name : b;
		List<String> line = new ArrayList<String>();
		for (int i = 0; i < 15; i++) {
			b = section.getString(a + (i + 1));
			if (b == null || b.equals(""))
				continue;
			line.add(b);
		}
		if (!line.isEmpty())
			lines = line;
	}

	private ConfigurationSection getSection(YamlConfiguration config) {
		if (!config.contains(phase.getSectionKey()))
			return null;
		if (!config.isConfigurationSection(phase.getSectionKey()))
			return null;
		return config.getConfigurationSection(phase.getSectionKey());
	}

}
