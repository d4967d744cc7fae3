package org.bukkit.craftbukkit.v1_8_R3;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/** The server's Scoreboard: objectives by name, the slot each is shown in and their scores. */
public class CraftScoreboard implements Scoreboard {

	private final Map<String, CraftObjective> objectives = new LinkedHashMap<String, CraftObjective>();
	private final Map<DisplaySlot, CraftObjective> slots = new EnumMap<DisplaySlot, CraftObjective>(DisplaySlot.class);

	/**
	 * Any name length is accepted; CraftBukkit throws IllegalArgumentException for objective names
	 * longer than 16 characters.
	 */
	public synchronized Objective registerNewObjective(String name, String criteria) {
		if (objectives.containsKey(name))
			throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		CraftObjective o = new CraftObjective(name, criteria);
		objectives.put(name, o);
		return o;
	}

	public synchronized Objective getObjective(String name) { return objectives.get(name); }
	public synchronized Objective getObjective(DisplaySlot slot) { return slots.get(slot); }
	public synchronized Set<Objective> getObjectives() { return new LinkedHashSet<Objective>(objectives.values()); }

	public synchronized Set<String> getEntries() {
		Set<String> entries = new LinkedHashSet<String>();
		for (CraftObjective o : objectives.values())
			entries.addAll(o.scores.keySet());
		return entries;
	}

	public synchronized void resetScores(String entry) {
		for (CraftObjective o : objectives.values())
			o.scores.remove(entry);
	}

	@Override
	public synchronized String toString() { return "CraftScoreboard" + objectives.values(); }

	/** An objective of this scoreboard. */
	public class CraftObjective implements Objective {
		private final String name, criteria;
		private String displayName;
		private DisplaySlot slot;
		private boolean registered = true;
		final Map<String, Integer> scores = new LinkedHashMap<String, Integer>();

		CraftObjective(String name, String criteria) {
			this.name = name;
			this.criteria = criteria;
			displayName = name;
		}

		private void check() {
			if (!registered)
				throw new IllegalStateException("Unregistered scoreboard component");
		}

		public String getName() { check(); return name; }
		public String getCriteria() { check(); return criteria; }
		public String getDisplayName() { check(); return displayName; }
		public void setDisplayName(String displayName) { check(); this.displayName = displayName; }
		public DisplaySlot getDisplaySlot() { check(); return slot; }
		public Scoreboard getScoreboard() { check(); return CraftScoreboard.this; }
		public Score getScore(OfflinePlayer player) { return getScore(player.getName()); }

		public void setDisplaySlot(DisplaySlot newSlot) {
			check();
			synchronized (CraftScoreboard.this) {
				if (slot != null)
					slots.remove(slot);
				if (newSlot != null) {
					CraftObjective old = slots.put(newSlot, this);
					if (old != null)
						old.slot = null;
				}
				slot = newSlot;
			}
		}

		/** A copy of the scores, entry to value, in the order they were first set. */
		public Map<String, Integer> getScores() {
			synchronized (CraftScoreboard.this) {
				return new LinkedHashMap<String, Integer>(scores);
			}
		}

		public Score getScore(final String entry) {
			check();
			return new Score() {
				public String getEntry() { return entry; }
				public Objective getObjective() { return CraftObjective.this; }

				public int getScore() {
					check();
					synchronized (CraftScoreboard.this) {
						Integer v = scores.get(entry);
						return v == null ? 0 : v;
					}
				}

				public void setScore(int score) {
					check();
					synchronized (CraftScoreboard.this) {
						scores.put(entry, score);
					}
				}

				// Answers even after unregister, where Bukkit's isScoreSet throws
				// IllegalStateException for an unregistered objective.
				public boolean isScoreSet() {
					synchronized (CraftScoreboard.this) {
						return scores.containsKey(entry);
					}
				}
			};
		}

		public void unregister() {
			check();
			synchronized (CraftScoreboard.this) {
				objectives.remove(name);
				if (slot != null)
					slots.remove(slot);
				registered = false;
			}
		}

		@Override
		public String toString() { return name + "(" + displayName + ", " + slot + ")" + scores; }
	}

	/** The server's ScoreboardManager. */
	static class Manager implements ScoreboardManager {
		private final CraftScoreboard main = new CraftScoreboard();

		public Scoreboard getMainScoreboard() { return main; }
		public Scoreboard getNewScoreboard() { return new CraftScoreboard(); }
	}
}
