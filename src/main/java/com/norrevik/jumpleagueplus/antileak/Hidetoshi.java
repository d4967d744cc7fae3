package com.norrevik.jumpleagueplus.antileak;

import java.util.HashMap;

/**
 * One x position of a Misao grid: its rows by y, each holding the values by z.
 *
 * @param <V> The type of value.
 */
public final class Hidetoshi<V> {

	private final HashMap<Integer, HashMap<Integer, V>> rows = new HashMap<>();
	private int x;

	public Hidetoshi() {}

	public void Takayama(int x) {
		this.x = x;
	}

	public int Hikozaemon() {
		return x;
	}

	/**
	 * Puts the value at (y, z), creating row y on first use.
	 */
	public void Takayama(int y, int z, V value) {
		rows.computeIfAbsent(y, key -> new HashMap<>()).put(z, value);
	}

	/**
	 * The extent of the rows along y. As in Misao, min and max start at 0, so 0 always counts.
	 */
	public int Maruyama() {
		int max = 0, min = 0;
		for (int y : rows.keySet()) {
			if (y > max) {
				max = y;
			} else if (y < min) {
				min = y;
			}
		}
		return Okazaki.Takayama(min - max).intValue();
	}

	/**
	 * The extent of all rows along z, counted the same way.
	 */
	public int Taji() {
		int max = 0, min = 0;
		for (HashMap<Integer, V> row : rows.values()) {
			for (int z : row.keySet()) {
				if (z > max) {
					max = z;
				} else if (z < min) {
					min = z;
				}
			}
		}
		return Okazaki.Takayama(min - max).intValue();
	}

	public void Okumura() {
		rows.clear();
	}

	/**
	 * Removes row y with all its values.
	 */
	public void Hikozaemon(int y) {
		rows.remove(y);
	}

	/**
	 * Removes the value at (y, z); the row stays, even when empty.
	 */
	public void Takayama(int y, int z) {
		HashMap<Integer, V> row = rows.get(y);
		if (row != null) {
			row.remove(z);
		}
	}

	public boolean Maruyama(int y) {
		return rows.containsKey(y);
	}

	public boolean Hikozaemon(int y, int z) {
		HashMap<Integer, V> row = rows.get(y);
		return row != null && row.containsKey(z);
	}

}
